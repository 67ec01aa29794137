/*
 * Splits one donation amount among several selected recipients and then opens the payment screen
 * with the total. The recipient list comes from TempDataSingleton.selectionTracker, and a reactive
 * listener on the amount field spreads any total of 10 or more evenly across the recipients.
 * Turning the regular switch on removes that listener and disables the field, so per-recipient
 * prices are summed back into the field by recalculateFromCell instead. Leaving the screen keeps
 * its state in TempDataSingleton.multipayBundle: onPause fills it, and onViewCreated reads it only
 * after the list and listeners are set up.
 */
package org.valtevan.mobileapp.android.screens.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bugfender.sdk.Bugfender
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.reflect.KFunction0
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.adapter.MultidonationCellAdapter
import org.valtevan.mobileapp.android.hideKeyboard
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.model.Destitute

class MultipayFragment : Fragment() {
    /**
     * Holds only the amount-field subscription. onCreateView builds a new one because
     * onDestroyView disposes it, and a disposed composite would dispose anything added to it later
     * straight away.
     */
    private lateinit var mCompositeDisposable_multi_amount_input: CompositeDisposable
    private var mRecyclerView: RecyclerView? = null
    /**
     * Assigned in onActivityCreated, so the navigation in removeItem and
     * navigateToPaysystemsScreen depends on that having run.
     */
    private lateinit var mNavController : NavController
    /**
     * Passed to the cell adapter built in initRecyclerView.
     */
    private val mCompositeDisposableForCells = CompositeDisposable()

    /**
     * Current total. It is null only until setupIntentParams runs, which then leaves a non-null
     * value alone.
     */
    private var amount : Int? = null
    /**
     * Filled from the tracker's selection. It stays uninitialized when there is no tracker or
     * selection, which is why saving and recycler setup check isInitialized.
     */
    private lateinit var donateeList: MutableList<Destitute>

    private fun processIncomingBundle() {
        val zz = TempDataSingleton
        val restoredList = zz.multipayBundle!!.getParcelableArray("donateeList") as Array<Destitute>
        // contentEquals compares element by element, so any change in order or content makes the
        // saved amount and switch stale. In that case the amount is split again and the bundle is
        // left uncleared.
        if (!donateeList.toTypedArray().contentEquals(restoredList)) {
            // если в сессии список отличается от восстановленного, то просто перезапустить пересчёт и заново выставить
            performLogic()
            return
        }

        amount = zz.multipayBundle!!.getInt("amount")
        requireView().findViewById<TextInputEditText>(R.id.multi_amount_input)?.setText(amount.toString())
        // Setting the switch fires its change listener, so restoring true also clears the amount
        // subscription and disables the field.
        requireView().findViewById<SwitchCompat>(R.id.multi_amount_regular_switch).isChecked = zz.multipayBundle!!.getBoolean("switch")
        // Cleared only after a successful restore, so a later onViewCreated without a pause in
        // between does not apply it again.
        zz.multipayBundle = null
    }

    /**
     * Runs both for the system and from onPause, which passes the shared bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (amount != null) {
            outState.putInt("amount", amount!!)
        }
        // With no view, the switch is saved as off.
        view?.findViewById<com.google.android.material.switchmaterial.SwitchMaterial>(R.id.multi_amount_regular_switch)?.let {
            outState?.putBoolean("switch", it.isChecked)
        } ?: outState?.putBoolean("switch", false)

        if (::donateeList.isInitialized) {
            outState.putParcelableArray("donateeList", donateeList.toTypedArray())
        }

        Log.i("zzz", "onSaveInstanceState final bundle=$outState")
        super.onSaveInstanceState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).also {
            // This block sets up the activity chrome for this screen and marks multi mode on.
            it.initSpeedDial(false)
            TempDataSingleton.isMulti = true
            it.setupToolbarControls(useShare = false, useSearch = false, useFAB = true)
            it.stopActionMode()

            // onViewCreated has already run, so donateeList is filled by now if a selection
            // existed. Without a selection, no adapter is attached.
            if (::donateeList.isInitialized) {
                initRecyclerView()
            }
        }

        val mActivity = requireActivity()
        mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mCompositeDisposable_multi_amount_input = CompositeDisposable()

        val rootView = inflater.inflate(R.layout.multipay_fragment, container, false)
        mRecyclerView = rootView.findViewById<RecyclerView>(R.id.multipay_recycler)

        return rootView
    }

    override fun onResume() {
        super.onResume()
        Bugfender.i("PAYMENT", "Resumed " + this.javaClass.simpleName)
        TempDataSingleton.isMulti = true
        val amainActivity = activity as MainActivity
        amainActivity.initSpeedDial(false)
        val toolbar = amainActivity.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = amainActivity.getString(R.string.menu__destitute_list)
        toolbar.subtitle = null

        Log.i("zzz", "onResume isMulti=" + TempDataSingleton.isMulti + " hasSelection=" + TempDataSingleton.selectionTracker?.hasSelection())
    }

    override fun onPause() {
        super.onPause()
        TempDataSingleton.isMulti = false
        // A fresh bundle on every pause, so the restore never sees values left from an earlier
        // pause.
        TempDataSingleton.multipayBundle = Bundle()
        onSaveInstanceState(TempDataSingleton.multipayBundle!!)
        Log.i("zzz", "onPause isMulti=" + TempDataSingleton.isMulti + " hasSelection=" + TempDataSingleton.selectionTracker?.hasSelection())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCompositeDisposable_multi_amount_input.dispose()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TempDataSingleton.isMulti = true
        setupIntentParams()
        // The text is set before setupUIControls subscribes. The subscription then emits this text
        // once, which runs performLogic on the starting amount.
        requireView().findViewById<TextInputEditText>(R.id.multi_amount_input)?.setText(amount.toString())
        setupDonateeList()
        setupUIControls()

         // Runs last so that the restored amount and switch replace the defaults set above.
         if (TempDataSingleton.multipayBundle != null) {
             processIncomingBundle()
         }
    }

    private fun setupDonateeList() {
        // If the tracker or its selection is null, the list is left untouched.
        TempDataSingleton.selectionTracker?.selection?.let {
            donateeList = it.toMutableList()
        }
    }

    //region chain of functions from custom payment button
    // + следом переход к платежным системам
    fun shakeSwitch() {
        var hShake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        requireView().findViewById<SwitchMaterial>(R.id.multi_amount_regular_switch).startAnimation(hShake)
    }

    fun removeItem(item: Destitute) {
        var idx = -1
        // Recipients are matched by destituteId, not by object equality.
        for (i in donateeList.withIndex()) {
            if (i.value.destituteId == item.destituteId) {
                idx = i.index
                break
            }
        }
        donateeList.removeAt(idx)
        requireView().findViewById<RecyclerView>(R.id.multipay_recycler)?.adapter?.notifyDataSetChanged()

        // Keeps the shared selection in step with the list, so a later restore compares matching
        // contents.
        TempDataSingleton.selectionTracker?.deselect(item)

        // The item is no longer in the list, so this only sums the remaining prices. For example,
        // removing 34 from 33, 33, 34 gives 66.
        recalculateFromCell(item)

        // The screen closes once the last recipient is removed.
        if (donateeList.size == 0) {
            mNavController.popBackStack()
        }

    }

    fun recalculateFromCell(item: Destitute) {
        // сеттить, а не удалять
        var idx = -1
        for (ditem in donateeList.withIndex()) {
            if (ditem.value.destituteId == item.destituteId) {
                idx = ditem.index
                break
            }
        }
        // An item that is not found is only left out of the replacement; the total is still
        // computed.
        if (idx != -1) {
            donateeList[idx] = item
        }

        Log.i("zzz", "item idx=" + idx + ' ' + item.destituteId + ' ' + item.customPrice + " updated in donateeList")
        // перепосчитать массив
        var total = 0
        donateeList.forEach() {
            total += it.customPrice
        }
        // While the switch is off, this text change reaches the field listener, and a total of 10
        // or more is split evenly again.
        requireView().findViewById<TextInputEditText>(R.id.multi_amount_input)?.setText(total.toString())
        amount = total
    }

    fun navigateToPaysystemsScreen(appBarCloseCallback: () -> Unit) {
        val finalAmt = requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).text.toString()
        Bugfender.i("PAYMENT", "finalAmt=" + finalAmt)
        // Rejects an empty field or a total below 10 before the per-recipient check.
        if (finalAmt.isEmpty() || finalAmt.toInt() < 10) {
            Toast.makeText(context, R.string.minimal_amount, Toast.LENGTH_SHORT).show()
            return
        }
        // у каждого получателя должна быть ненулевая сумма
        if (donateeList.find { it.customPrice == 0 } != null) {
            Toast.makeText(context, R.string.minimal_amount_custon, Toast.LENGTH_SHORT).show()
            return
        }
        // The callback runs only after both checks pass, just before navigating.
        appBarCloseCallback()
        // The amount is read again from the field, not taken from the amount property.
        var bundle = Bundle().apply {
            putInt("amount", requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).text.toString().toInt())
        }
        TempDataSingleton.isMulti = true
        mNavController.navigate(R.id.action_multipayFragment_to_paymentFragment, bundle)
    }
    //endregion

    //region multi logic functions

    private fun performLogic() {
        // разделить сумму на все выбранные и равно между ними распределить, остаток отдать последнему
        val res: Iterable<Destitute> = TempDataSingleton.selectionTracker?.selection ?: return
        // Counting the selection walks its whole iterable.
        val count: Int = res.count()

        if (count == 0) {
            Bugfender.w("PAYMENT", "divisor 0 due to zero selection count")
            return
        }
        val tmpSum = amount ?: run {
            Bugfender.e("PAYMENT", "amount is NULL")
            return
        }
        // For example, 100 among 3 gives 33 each with a remainder of 1, so the prices become 33,
        // 33 and 34.
        var divider = tmpSum / count
        val left = tmpSum % count
        // The explicit iterator lets hasNext detect the last element, which receives the
        // remainder.
        res.iterator().let { iterator ->
            iterator.forEach {
                it.customPrice = divider
                if (!iterator.hasNext()) {
                    it.customPrice += left
                }
            }
        }
    }

    //endregion

    private fun setupUIControls() {
        // Tapping the outer layout only hides the keyboard.
        requireView().findViewById<ConstraintLayout>(R.id.multi_button_all_layout)?.apply {
            setOnClickListener{
                hideKeyboard()
            }
        }

        // Each toggle goes through processSwitchState, including toggles caused by setting
        // isChecked in code.
        requireView().findViewById<com.google.android.material.switchmaterial.SwitchMaterial>(R.id.multi_amount_regular_switch)
            .setOnCheckedChangeListener { b, isChecked ->
                Log.i("zzz", "switch changed to $isChecked")
                processSwitchState(isChecked)

            }

        addMultiAmountInputListener()
        // Each preset sets the amount and the text, then turns the switch off. If the switch was
        // on, this brings the field listener back, and that listener splits the preset evenly.
        requireView().findViewById<Button>(R.id.button_500).setOnClickListener {
            amount = 500
            requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).setText(amount.toString())
            requireView().findViewById<SwitchMaterial>(R.id.multi_amount_regular_switch).isChecked = false
        }
        requireView().findViewById<Button>(R.id.button_1000).setOnClickListener {
            amount = 1000
            requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).setText(amount.toString())
            requireView().findViewById<SwitchMaterial>(R.id.multi_amount_regular_switch).isChecked = false
        }
        requireView().findViewById<Button>(R.id.button_3000).setOnClickListener {
            amount = 3000
            requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).setText(amount.toString())
            requireView().findViewById<SwitchMaterial>(R.id.multi_amount_regular_switch).isChecked = false
        }
        requireView().findViewById<Button>(R.id.button_5000).setOnClickListener {
            amount = 5000
            requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).setText(amount.toString())
            requireView().findViewById<SwitchMaterial>(R.id.multi_amount_regular_switch).isChecked = false
        }
    }

    private fun processSwitchState(isChecked: Boolean) {
        if (isChecked) {
            Log.d("zzz", "CLEAR RX listener on totalAmount")
            // clear() keeps the composite usable, so addMultiAmountInputListener can subscribe
            // again when the switch is turned off.
            mCompositeDisposable_multi_amount_input.clear()

            // проверяем сумму 10 руб в listener'e!
            requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).isEnabled = false
            // clear viewpool to not cache invisible layouts
            mRecyclerView?.recycledViewPool?.clear()
        } else {
            Log.d("zzz", "ADD RX listener on totalAmount")
            requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).isEnabled = true
            // The new subscription emits the current text at once, so switching off spreads the
            // shown amount evenly again.
            addMultiAmountInputListener()
        }
        // Rebinds the cells in both cases.
        requireView().findViewById<RecyclerView>(R.id.multipay_recycler).adapter?.notifyDataSetChanged()
    }

    private fun addMultiAmountInputListener() {
        // при вводе суммы не меньше 10 пересчитать распределение между получателями
        mCompositeDisposable_multi_amount_input.add(
            RxTextView.textChanges(requireView().findViewById<TextInputEditText>(R.id.multi_amount_input))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    if (t.isNotEmpty() && (t.toString().toIntOrNull() ?: 0) >= 10) {
                        // Text that is not numeric counts as 0. For example, "5" or "abc" only
                        // changes the background, while "250" with 2 recipients sets 125 each.
                        requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).background = resources.getDrawable(R.drawable.rounded_corner_with_border, context?.theme)
                        amount = t.toString().toInt()
                        // performLogic changes the prices on the selection items, so the adapter
                        // is told to redraw afterwards.
                        performLogic()

                        requireView().findViewById<RecyclerView>(R.id.multipay_recycler).adapter?.notifyDataSetChanged()
                    } else {
                        requireView().findViewById<TextInputEditText>(R.id.multi_amount_input).background = resources.getDrawable(R.drawable.rounder_corner_with_background, context?.theme)
                    }
                }, { e ->
                    Log.e("zzz", e.toString())
                })
        )
    }

    private fun setupIntentParams() {
        if (amount == null) {
            // Bundle.getInt gives 0 for a missing key, so 100 is used only when there are no
            // arguments at all.
            arguments?.getInt("amount")?.apply {
                amount = this
            } ?: run { amount = 100 }
        }
    }

    private fun initRecyclerView() {
        // The lambda parameter shadows the field of the same name. The field keeps the reference
        // taken in onCreateView.
        requireView().findViewById<RecyclerView>(R.id.multipay_recycler)?.let { mRecyclerView ->
            mRecyclerView.setHasFixedSize(true)

            val mLayoutManager = LinearLayoutManager(context)
            mRecyclerView.layoutManager = mLayoutManager

            // The adapter gets the live list, this fragment, the cell disposables and the switch
            // view itself.
            val mAdapter = MultidonationCellAdapter(
                donateeList,
                this@MultipayFragment,
                mCompositeDisposableForCells,
                requireView().findViewById<com.google.android.material.switchmaterial.SwitchMaterial>(R.id.multi_amount_regular_switch)
            )
            mRecyclerView.adapter = mAdapter
        }
    }

}
