/*
 * Collects the cheques for an e-voucher deposit. Each cheque is a ChequeInfoFragment child added
 * to a container and kept in a map keyed by a rising tag. LiveData from each child reports deletes
 * and balance changes, which remove entries and recompute the grand total. On continue, every
 * child must validate and the total must equal the saved "depositAmount". The cheque details and
 * total are then appended to SaveDataVm and chequeDetailsSuccess is set. The cheque limit arrives
 * from initial data after onViewCreated starts loading it.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher.chequedetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import java.math.BigDecimal

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.save_data.SaveDataVm
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentChequeDetailsBinding

import org.koin.android.ext.android.inject

class ChequeDetailsFragment : BaseFragment<FragmentChequeDetailsBinding>() {

    private val saveDataVm: SaveDataVm by inject()
    private val initialDataVm: InitialDataVm by inject()

    private val chequeDetailsSuccess = MutableLiveData<Boolean>()
    private val chequeDetailsCanceled = MutableLiveData<Boolean>()

    /**
     * mutableMapOf keeps insertion order, so the deposit list built on continue lists cheques in
     * the order they were added.
     */
    private val chequeInfoDataMap: MutableMap<Int, ChequeInfoFragment> = mutableMapOf()

    /**
     * Tags only grow and are not reused: add 1, 2, 3, delete 2, and the next cheque gets tag 4
     * while the keys are 1 and 3.
     */
    private var chequeInfoTag = 0
    private var mTotalAmount: String = "0"
    /**
     * Counts live cheques apart from the map size; the delete observer lowers it.
     */
    private var addChequeCount = 0

    /**
     * Stays 0 until initial data arrives, and 0 skips the limit check in addChequeValidation.
     */
    private var maxEvoucherChequeDepositCount: Int = 0


    private fun addCheckInfoView() {
        // Pre-increment makes the first tag 1, which matches the tag >= 1 check in
        // onDeleteButtonPressed.
        val tag = ++chequeInfoTag
        addChequeCount += 1
        val childFragment = ChequeInfoFragment.getInstance(tag)

        childFragmentManager.beginTransaction()
            .add(mBinding.llChequeDetailsContainer.id, childFragment, tag.toString())
            .commit()

        chequeInfoDataMap[chequeInfoTag] = childFragment

        // Delete and balance observers are attached only after the child reports its view as
        // loaded.
        childFragment.viewLoaded.observe(viewLifecycleOwner) { mHasBeenLoaded ->
            if (mHasBeenLoaded) {
                // The count is lowered after onDeleteButtonPressed returns.
                childFragment.deletePressed.observe(viewLifecycleOwner) { onDeleteButtonPressed(it); addChequeCount -= 1 }
                childFragment.balanceUpdated.observe(viewLifecycleOwner) { updateTotalBalance(it) }

                // Delete buttons appear only with two or more cheques, so a lone cheque cannot be
                // removed.
                if (chequeInfoDataMap.size > 1) {
                    // show delete buttons
                    chequeInfoDataMap.forEach { chequeInfoFragment -> chequeInfoFragment.value.showDeleteButton() }
                }
            }
        }

    }

    @SuppressLint("StringFormatMatches")
    private fun addChequeValidation(): Boolean {
        if (maxEvoucherChequeDepositCount > 0) {
            // With a limit of 3 and 3 cheques present, the error shows and no cheque is added.
            if (addChequeCount >= maxEvoucherChequeDepositCount) {
                requireContext().getString(
                    R.string.fe_di_error_msg_you_cannot_add_more_than_cheque,
                    maxEvoucherChequeDepositCount
                )
                    .let { errorMsg ->
                        NotificationUtils.showErrorInfo(requireContext(), errorMsg)
                        // This return exits addChequeValidation from inside the let block.
                        return false
                    }

            }
        }
        return true
    }

    private fun onDeleteButtonPressed(tag: Int?) {
        // A null tag or a tag below 1 goes to the error dialog.
        if (tag != null && tag >= 1) {
            if (chequeInfoDataMap.containsKey(tag) && chequeInfoDataMap[tag] != null) {
                childFragmentManager.beginTransaction().remove(chequeInfoDataMap[tag]!!).commit()
                chequeInfoDataMap.remove(tag)

                // Once one cheque remains, its delete button is hidden again.
                if (chequeInfoDataMap.size < 2) {
                    chequeInfoDataMap.forEach { chequeInfoFragment -> chequeInfoFragment.value.hideDeleteButton() }
                }
                // Recomputes the total so the removed cheque no longer counts.
                updateTotalBalance(true)
            }
        } else {
            NotificationUtils.errorDialog(requireContext(), "You cannot delete this item!")
        }
    }

    private fun updateTotalBalance(update: Boolean?) {
        // A null or false signal leaves the total unchanged.
        if (update != null && update) {
            var totalAmount = BigDecimal.ZERO
            chequeInfoDataMap.forEach { chequeInfoFragment ->
                totalAmount += chequeInfoFragment.value.balance.toString().toBigDecimal()
            }
            // Goes through Double, so 100.50 + 200 gives the string "300.5", which is also what
            // gets saved as totalAmount.
            mTotalAmount = totalAmount.toDouble().toString()
            mBinding.tvGrandTotal.text = AmountFormatUtil.formatAmount(mTotalAmount)
        }
    }

    private fun validateForm(): Boolean {
        // Stops at the first child that fails, so later children are not validated.
        chequeInfoDataMap.forEach { chequeInfoFragment ->
            val validated = chequeInfoFragment.value.validateFields()
            if (!validated) {
                return false
            }
        }
        // Compares as doubles, so "300.5" matches a saved "300.50".
        if (mTotalAmount.toDouble() != saveDataVm.getSavedData("depositAmount").toString().toDouble()) {
            NotificationUtils.errorDialog(
                requireContext(),
                getString(R.string.fe_di_ba_balance_total_must_be_equal_to) + saveDataVm.getSavedData("depositAmount")
                    .toString()
            )
            return false
        }

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Reset cheque entries and counters
        chequeInfoTag = 0
        // Resets state so a recreated view starts again at tag 1 with a count of 0.
        chequeInfoDataMap.clear()
        addChequeCount = 0
        childFragmentManager.beginTransaction().apply {
            // Removes leftover ChequeInfoFragment children so they do not sit beside the new one
            // added in onViewCreated.
            childFragmentManager.fragments.filterIsInstance<ChequeInfoFragment>().forEach { remove(it) }
        }.commit()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result reaches the initialData observer, which sets the cheque limit.
        initialDataVm.executeInitialData()
        addCheckInfoView()
    }

    override fun setupEventListeners() {
        mBinding.apply {
            rlAddAnotherCheque.setOnClickListener {
                if (addChequeValidation())
                    addCheckInfoView()
            }

            btnBack.setOnClickListener {
                chequeDetailsCanceled.value = true
            }

            btnContinue.setOnClickListener {
                hideKeyboard()


                if (validateForm()) {
                    val data: MutableMap<String, Any> = mutableMapOf()
                    val chequeDepositList = mutableListOf<Any>()
                    chequeInfoDataMap.forEach { chequeInfoFragment ->
                        chequeDepositList.add(chequeInfoFragment.value.getChequeDetails())
                    }

                    // Remove saved Data
                    saveDataVm.apply {
                        // Clears older totals and cash data before the new cheque data is
                        // appended.
                        clearData<Any>("totalAmount")
                        clearData<Any>("cashDeposit")
                    }

                    data["totalAmount"] = mTotalAmount
                    data["chequeDeposit"] = chequeDepositList

                    saveDataVm.appendData(data)

                    chequeDetailsSuccess.value = true
                }
            }
        }
    }

    override fun setupViews() {

    }

    override fun setupObservers() {
        // Runs on each emission and parses the config value with toInt.
        initialDataVm.initialData.observe(viewLifecycleOwner) { data ->
            maxEvoucherChequeDepositCount =
                data.getDynamicConfigData("MAX_EVOUCHER_CHEQUE_DEPOSIT_COUNT").toString().toInt()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cheque_details

    /**
     * The host observes this to leave the screen without saving.
     */
    fun getChequeDetailsCanceled(): MutableLiveData<Boolean> = chequeDetailsCanceled

    /**
     * The host observes this after the data has been appended.
     */
    fun getChequeDetailsSuccess(): MutableLiveData<Boolean> = chequeDetailsSuccess

    companion object {
        @JvmStatic
        fun getInstance(): ChequeDetailsFragment = ChequeDetailsFragment()
    }
}
