/*
 * Lists the recipients chosen for a multi-donation, each row with a photo, name, letter title, the
 * missing sum in roubles and an editable amount. The switch passed in decides whether amounts can
 * be edited. When it is on, typing writes the amount into the Destitute and asks MultipayFragment
 * to recalculate. When it is off, tapping the field makes the fragment shake the switch. A long
 * press removes the recipient through the fragment. Subscriptions live in three composites, one of
 * them owned by the caller, and all three are disposed when the adapter leaves its RecyclerView.
 */
package org.valtevan.mobileapp.android.adapter

import android.content.Context
import android.icu.text.DecimalFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.model.Destitute
import org.valtevan.mobileapp.android.screens.payment.MultipayFragment

class MultidonationCellAdapter(donateeList: List<Destitute>, parentFragment:Fragment,
    disposable: CompositeDisposable,
    switchControl: SwitchMaterial): RecyclerView.Adapter<MultidonationCellAdapter.ViewHolder>() {

    private var mDonateeList = donateeList
    /**
     * The cast throws ClassCastException at construction if the parent fragment is not a
     * MultipayFragment.
     */
    private val mParentFragment = parentFragment as MultipayFragment
    /**
     * Set in onCreateViewHolder, which runs before any bind reads it for drawables.
     */
    private var mContext: Context? = null
    private val mSwitch = switchControl
    private var mDisposableCellClicks = CompositeDisposable()
    private var mDisposableEditTextClicks = CompositeDisposable()
    /**
     * The caller owns this composite. Text-change subscriptions go into it, and the adapter itself
     * clears or disposes it.
     */
    private var mDisposable = disposable
    private val mDecimalFormat: NumberFormat

    init {
        val df = NumberFormat.getInstance(Locale("ru"))
        if (df is DecimalFormat) {
            df.isDecimalSeparatorAlwaysShown = true
            df.groupingSize = 3
            mDecimalFormat = df
        } else {
            mDecimalFormat = df
        }
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val mDestituteName = view.findViewById(R.id.destitute_name) as TextView
        private val mDiagnosis = view.findViewById(R.id.destitute_diagnosis) as TextView
        private val mCustomAmount: EditText = view.findViewById(R.id.multi_amount_input_cell)
        private val mNotEnoughMoney = view.findViewById(R.id.minimal_sum) as TextView
        private val mImage = view.findViewById(R.id.iv_destitute) as ImageView
        private var mLongClickDisposable: Disposable? = null
        private var mTextChangeDisposable: Disposable? = null

        private fun setBackgroundColorForInput(it: CharSequence) {
            // Empty or zero input gets the filled background, and any other amount gets the
            // bordered one. Text that does not parse as an Int gets the bordered one.
            if (it.isEmpty() || it.toString().toIntOrNull() == 0) {
                mCustomAmount.background = mContext?.resources?.getDrawable(R.drawable.rounder_corner_with_background, mContext?.theme)
            } else {
                mCustomAmount.background = mContext?.resources?.getDrawable(R.drawable.rounded_corner_with_border, mContext?.theme)
            }
        }

        fun bind(destitute: Destitute) {
            // The holder's earlier long-press and text subscriptions are dropped first, so a
            // reused holder stops acting on the Destitute it showed before.
            mLongClickDisposable?.let { mDisposableCellClicks.remove(it) }
            mTextChangeDisposable?.let { mDisposable.remove(it) }
            // A long press removes the recipient. throttleFirst ignores further long presses
            // within two seconds of one, and the stream ends when the row detaches from the
            // window.
            mDisposableCellClicks.add(RxView.longClicks(itemView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil(RxView.detaches(itemView))
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe {
                        mParentFragment.removeItem(destitute)
                    }.also { mLongClickDisposable = it }
            )
            // A spinning drawable serves as the placeholder while Glide loads the image,
            // centre-cropped into the row.
            val circularProgressDrawable = CircularProgressDrawable(itemView.context)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()

            Glide.with(itemView)
                .load(destitute.image400X400Url)
                .centerCrop()
                .placeholder(circularProgressDrawable)
                .into(mImage)
            mDestituteName.text = destitute.childName
            mDiagnosis.text = destitute.letterTitle
            mNotEnoughMoney.text = """${mDecimalFormat.format(destitute.notEnoughMoney)} ₽"""

            // The field is filled before the watcher below subscribes. Because textChanges emits
            // the current text on subscribe, the first emission stores this same value again and
            // triggers one recalculation.
            mCustomAmount.setText(destitute.customPrice.toString())
            mCustomAmount.isEnabled = true
            // The switch is read at bind time, so flipping it only changes rows once they are
            // bound again.
            mCustomAmount.isSelected = mSwitch.isChecked
            setBackgroundColorForInput(mCustomAmount.text.toString())
            if (mCustomAmount.isSelected) {
                mCustomAmount.isFocusable = true
                mCustomAmount.isFocusableInTouchMode = true
                // Each non-empty edit writes the amount back into destitute.customPrice and asks
                // the fragment to recalculate. Clearing the field leaves the last value, and text
                // that does not parse as an Int is skipped the same way.
                val disposable = RxTextView.textChanges(mCustomAmount)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe ({
                        setBackgroundColorForInput(it)
                        val amount = it.toString().toIntOrNull()
                        if (amount != null) {
                            destitute.customPrice = amount
                            mParentFragment.recalculateFromCell(destitute)
                        }
                    },{
                    })
                mDisposable.add(disposable)
                mTextChangeDisposable = disposable
                // Editing is allowed, so the taps that shake the switch are no longer watched.
                // Since this composite is shared by every row, clear drops those taps for other
                // rows too.
                mDisposableEditTextClicks.clear()

            } else {
                mCustomAmount.isFocusable = false
                mCustomAmount.isFocusableInTouchMode = false
                // clear disposes every text watcher in the caller's composite, other rows'
                // watchers included, so no field keeps writing amounts while editing is off.
                mDisposable.clear()

                // Taps on the locked field ask the fragment to shake the switch.
                mDisposableEditTextClicks.add(
                    RxView.clicks(mCustomAmount)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            mParentFragment.shakeSwitch()
                        })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.destitute_row_multiselect, parent, false)
        mContext = parent.context
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDonateeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mDonateeList[position])
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Unlike clear, dispose leaves these composites unusable: anything added later, even by a
        // rebind after reattaching, is disposed at once.
        mDisposable.dispose()
        mDisposableCellClicks.dispose()
        mDisposableEditTextClicks.dispose()
    }

}
