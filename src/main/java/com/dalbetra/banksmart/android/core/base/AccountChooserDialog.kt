/*
 * Shows a bottom sheet that lists bank accounts and reports the one the user taps. getInstance
 * packs the accounts and two display flags into the fragment arguments, and onViewCreated reads
 * them back to bind one row per account through GenericRecyclerAdapter. Each row decides on its
 * own whether to show the balance, the primary badge and the holder name. Tapping a row posts that
 * account to bankAccountInformationMutableLiveData and closes the sheet, so callers observe that
 * field to get the choice. Closing with the close button posts nothing.
 */
package com.dalbetra.banksmart.android.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.databinding.FragmentAccountChooserBinding
import com.dalbetra.banksmart.android.core.databinding.RowFromAccountChooserBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.extensions.setBalance
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AccountChooserDialog : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentAccountChooserBinding
    /**
     * Gets a value only from a row tap; callers must observe it to learn which account was picked.
     */
    val bankAccountInformationMutableLiveData = MutableLiveData<BankAccountInformation>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_account_chooser,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.crBtmShtLstClose.setOnClickListener { dismiss() }

        val args = arguments

        // Without the account list there is nothing to show, so the sheet closes right away and no
        // rows are bound.
        if (args == null || !args.containsKey(BANK_ACCOUNTS)) {
            dismiss()
            return
        }

        val bankAccountInformationList =
            args.getParcelableArrayList<BankAccountInformation>(BANK_ACCOUNTS) ?: listOf()
        // A missing key reads as false, the same as when getInstance was given a null
        // multipleAccount.
        val balanceShown = args.getBoolean(BALANCE_SHOWN, false)
        val multipleAccount = args.getBoolean(MULTIPLE_ACCOUNT_IN_SCAN_2_PAY, false)
        binding.crBtmRvFromAccount.setHasFixedSize(true)
        binding.crBtmRvFromAccount.layoutManager = LinearLayoutManager(requireContext())
        binding.crBtmRvFromAccount.adapter = GenericRecyclerAdapter(
            bankAccountInformationList, R.layout.row_from_account_chooser
        ) { rowBinding: RowFromAccountChooserBinding, bankAccountInformation: BankAccountInformation, _: List<Any> ->
            if (bankAccountInformation.availableBalance.isNotEmpty()) {
                rowBinding.fromAccountBalanceValue.visibility = View.VISIBLE
                rowBinding.rlChooserView.visibility = View.VISIBLE
                rowBinding.fromAccountBalanceValue.setBalance(
                    rowBinding.fromAccountVisibility,
                    bankAccountInformation.availableBalance, balanceShown,
                    bankAccountInformation.currencyCode
                )
            } else {
                rowBinding.fromAccountVisibility.visibility = View.GONE
                rowBinding.fromAccountBalanceValue.visibility = View.GONE
                rowBinding.rlChooserView.visibility = View.GONE
            }
            // This runs after both branches above, so the visibility toggle ends GONE on every
            // row, whichever branch ran.
            rowBinding.fromAccountVisibility.visibility = View.GONE
            rowBinding.fromAccountAccountNumberValue.text =
                bankAccountInformation.accountNumber
            rowBinding.fromAccountType.text =
                bankAccountInformation.accountType
            rowBinding.fromAccountHolderName.text =
                bankAccountInformation.accountHolderName
            rowBinding.fromAccountPrimaryType.visibility =
                if (!bankAccountInformation.primary.equals("y", ignoreCase = true)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            // Both the global flag and the per-call argument must be true; the balance is then
            // hidden even if the branch above showed it.
            if (ApplicationConfiguration.enableMultipleAccountsInScanAndShare && multipleAccount) {
                rowBinding.fromAccountBalanceValue.visibility = View.GONE
                rowBinding.fromAccountVisibility.visibility = View.GONE
                rowBinding.fromAccountHolderName.visibility = View.VISIBLE
            }
            rowBinding.rowFromAccount.setOnClickListener {
                // The value is posted before dismiss so observers get the account even though the
                // sheet closes next.
                bankAccountInformationMutableLiveData.value = bankAccountInformation
                dismiss()
            }
        }
    }

    companion object {
        private const val BANK_ACCOUNTS = "BANK_ACCOUNTS"
        private const val BALANCE_SHOWN = "BALANCE_SHOWN"
        private const val MULTIPLE_ACCOUNT_IN_SCAN_2_PAY = "MULTIPLE_ACCOUNT_IN_SCAN_2_PAY"
        fun getInstance(
            bankAccountInformationList: List<BankAccountInformation>,
            balanceShown: Boolean, multipleAccount: Boolean? = false
        ): AccountChooserDialog {
            val dialog = AccountChooserDialog()
            val arg = Bundle()
            arg.putParcelableArrayList(
                BANK_ACCOUNTS,
                ArrayList(bankAccountInformationList)
            )
            arg.putBoolean(BALANCE_SHOWN, balanceShown)
            // A null multipleAccount writes no key, and onViewCreated then treats it as false.
            multipleAccount?.let { arg.putBoolean(MULTIPLE_ACCOUNT_IN_SCAN_2_PAY, it) }
            dialog.arguments = arg
            return dialog
        }
    }
}
