/*
 * One cheque's entry form (amount, bank, branch, cheque number) that reports to its owner through
 * three LiveData fields. viewLoaded is set once the view exists. balanceUpdated is set on each
 * change to the balance text. deletePressed carries the index given to getInstance. The owner
 * reads the form through balance and getChequeDetails, and checks it with validateFields. Customer
 * info is fetched only when the configuration flag is off, and the observer then fills the bank
 * field.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher.chequedetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ChequeRequest
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentChequeInfoBinding
import org.koin.android.ext.android.inject

class ChequeInfoFragment : BaseFragment<FragmentChequeInfoBinding>() {

    val viewLoaded = MutableLiveData<Boolean>()

    val balanceUpdated = MutableLiveData<Boolean>()

    val deletePressed = MutableLiveData<Int>()

    private val customerInfoVm: CustomerInfoVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_cheque_info
    }

    override fun setupViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, so a recreated view reports again to whatever observes
        // viewLoaded.
        viewLoaded.value = true
        // When the flag is on, no fetch is started here, and the bank field is filled only if
        // customerInfo already holds a value.
        if (!ApplicationConfiguration.allowIBFTInChequeDepositEvoucher)
            customerInfoVm.fetchCustomerInfo()
    }

    override fun setupEventListeners() {
        mBinding.etBalance.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Fires on every keystroke without looking at the text, so balanceUpdated only says
            // something changed; the owner reads the value through balance.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                balanceUpdated.value = true
            }

        })
        // Reports this fragment's index so the owner can remove it
        mBinding.btnDelete.setOnClickListener {
            arguments?.let {
                if (it.containsKey(TAG)) {
                    // The default of 1 is not reached because containsKey is checked first, so the
                    // index is always the one stored by getInstance.
                    val index = it.getInt(TAG,1)
                    deletePressed.value = index
                }
            }
        }
    }

    override fun setupObservers() {
        // Tied to viewLifecycleOwner, so the bank field is only touched while this view exists.
        customerInfoVm.customerInfo.observe(viewLifecycleOwner, {
            manageDraweeBankField(it.bankName)
        })
    }

    // Prefills the bank field with the customer's bank and locks it
    private fun manageDraweeBankField(bankName: String?) {
        bankName?.let {
            if (it.isNotEmpty()) {
                mBinding.etBank.setText(bankName)
                mBinding.etBank.isEnabled = false
            }
        }
    }

    /**
     * Gives "0" for an empty field and the raw text otherwise; for example, an untouched form
     * yields "0" rather than an empty string.
     */
    val balance: String
        get() = if (mBinding != null && mBinding.etBalance.text != null && mBinding.etBalance.text
                .toString().isNotEmpty()
        ) {
            mBinding.etBalance.text.toString()
        } else {
            "0"
        }

    /**
     * Unlike balance, passes raw text, so an empty field becomes an empty string here; call
     * validateFields first to rule that out.
     */
    fun getChequeDetails(): ChequeRequest {
        return ChequeRequest(
            mBinding.etBalance.text.toString(),
            mBinding.etBank.text.toString(),
            mBinding.etBranch.text.toString(),
            mBinding.etChequeNumber.text.toString()
        )
    }

    fun hideDeleteButton() {
        if (mBinding != null) {
            mBinding.btnDelete.visibility = View.GONE
        }
    }

    fun showDeleteButton() {
        if (mBinding != null) {
            mBinding.btnDelete.visibility = View.VISIBLE
        }
    }

    /**
     * Checks cheque number, bank, branch and then balance, stopping at the first empty field to
     * show its error and focus it. Only emptiness is tested, so a field holding just spaces
     * passes.
     */
    fun validateFields(): Boolean {
        when {
            mBinding.etChequeNumber.text.toString().isEmpty() -> {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.fe_di_ba_cheque_number_is_required))
                mBinding.etChequeNumber.requestFocus()
                return false
            }

            mBinding.etBank.text.toString().isEmpty() -> {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.fe_di_ba_bank_is_required))
                mBinding.etBank.requestFocus()
                return false
            }
            mBinding.etBranch.text.toString().isEmpty() -> {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.fe_di_ba_error_branch_is_required))
                mBinding.etBranch.requestFocus()
                return false
            }
            mBinding.etBalance.text.toString().isEmpty() -> {
                NotificationUtils.errorDialog(requireContext(), getString(R.string.fe_di_ba__error_balance_is_required))
                mBinding.etBalance.requestFocus()
                return false
            }
            else -> {
                return true
            }
        }

    }

    companion object {

        private const val TAG = "TAG"

        /**
         * The index is kept under TAG in the arguments so it survives fragment recreation and is
         * read back when delete is pressed.
         */
        fun getInstance(index: Int): ChequeInfoFragment {
            val instance = ChequeInfoFragment()
            val bundle = Bundle()
            bundle.putInt(TAG, index)
            instance.arguments = bundle
            return instance
        }
    }
}
