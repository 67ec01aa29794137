/*
 * Shows the user's linked cards as buttons, each labelled with its card mask. Tapping a card that
 * has a token logs the event and asks the host fragment to charge by that token. The host type is
 * checked at click time, and only a PaysystemsFragment or AmountFragment host acts on the tap. Any
 * other host gets only the log entry.
 */
package org.valtevan.mobileapp.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.network.SSO.response.CardInfo
import org.valtevan.mobileapp.android.screens.payment.AmountFragment
import org.valtevan.mobileapp.android.screens.payment.PaysystemsFragment

class LinkedCardCellAdapter(cardsList: List<CardInfo>, context: Fragment): RecyclerView.Adapter<LinkedCardCellAdapter.ViewHolder>() {

    private var mCardsList = cardsList
    private var mContext = context

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        internal val mPaymentSystemButton: Button = view.findViewById(R.id.payment_system_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_card_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mCardsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = mCardsList[position]
        // The card mask is substituted into the paysystems_card_info format string.
        holder.mPaymentSystemButton.text = mContext.getString(R.string.paysystems_card_info, card.mask)
        // Cards with a null or blank token get no click listener here, so tapping them starts no
        // charge.
        if (!card.token.isNullOrBlank()) {
            holder.mPaymentSystemButton.setOnClickListener {
                TempDataSingleton.logEvent("Клик по кнопке привязанной карты")
                if (mContext is PaysystemsFragment) {
                    (mContext as PaysystemsFragment).chargeByToken(card.token?:"")
                } else if (mContext is AmountFragment) {
                    (mContext as AmountFragment).chargeByToken(card.token?:"")
                }
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Removing the listener stops a reused holder, later bound to a card without a token, from
        // charging the token of the card it showed before.
        holder.mPaymentSystemButton.setOnClickListener(null)
    }

}
