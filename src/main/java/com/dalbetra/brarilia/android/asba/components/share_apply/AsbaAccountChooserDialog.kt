/*
 * Bottom sheet that lists the bank accounts given to it and publishes the tapped one through
 * bankAccountInformationMutableLiveData, then closes. getInstance packs the accounts, a
 * balance-shown flag and an optional multi-account flag into the arguments Bundle. onViewCreated
 * reads them back and binds one row per account through GenericRecyclerAdapter. The sheet
 * dismisses itself if it has no arguments or no account list. Callers observe the LiveData to
 * receive the choice.
 */
package com.dalbetra.brarilia.android.asba.components.share_apply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.databinding.FragmentAccountChooserBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.extensions.setBalance
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.databinding.RowAsbaFromAccountChooserBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AsbaAccountChooserDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentAccountChooserBinding
    /**
     * Set only from a row click, on the main thread. Observers get the chosen account.
     */
    val bankAccountInformationMutableLiveData = MutableLiveData<BankAccountInformation>()

    companion object {
        private const val BANK_ACCOUNTS = "BANK_ACCOUNTS"
        private const val BALANCE_SHOWN = "BALANCE_SHOWN"
        private const val MULTIPLE_ACCOUNT_IN_SCAN_2_PAY = "MULTIPLE_ACCOUNT_IN_SCAN_2_PAY"


        // If multipleAccountInScan is null, its key is left out, and onViewCreated then reads
        // false.
        fun getInstance(
            bankAccountInformationList: List<BankAccountInformation>,
            balanceShown: Boolean,
            multipleAccountInScan: Boolean? = false
        ): AsbaAccountChooserDialog {
            val asbaAccountChooserDialog = AsbaAccountChooserDialog()
            val args = Bundle()
            // The list is copied because putParcelableArrayList takes an ArrayList.
            args.putParcelableArrayList(BANK_ACCOUNTS, ArrayList(bankAccountInformationList))
            args.putBoolean(BALANCE_SHOWN, balanceShown)
            multipleAccountInScan?.run { args.putBoolean(MULTIPLE_ACCOUNT_IN_SCAN_2_PAY, multipleAccountInScan) }
            asbaAccountChooserDialog.arguments = args
            return asbaAccountChooserDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is ignored; the returned view comes from the data binding.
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
        binding.crBtmShtLstClose.setOnClickListener {
            dismiss()
        }

        // The elvis branch runs only when arguments is null, because the let block always yields
        // Unit.
        arguments?.let {
            if (!it.containsKey(BANK_ACCOUNTS)) {
                dismiss()
                return@let
            }
            val bankAccounts: List<BankAccountInformation> =
                it.getParcelableArrayList(BANK_ACCOUNTS) ?: emptyList()
            val balanceShown = it.getBoolean(BALANCE_SHOWN, false)
            val multipleAccountInScan = it.getBoolean(MULTIPLE_ACCOUNT_IN_SCAN_2_PAY, false)
            binding.crBtmRvFromAccount.setHasFixedSize(true)
            binding.crBtmRvFromAccount.layoutManager = LinearLayoutManager(requireContext())
            val adapter = GenericRecyclerAdapter(
                bankAccounts,
                R.layout.row_asba_from_account_chooser
            ) { rowBinding: RowAsbaFromAccountChooserBinding, model: BankAccountInformation, _ ->
                rowBinding.fromAccountBalanceValue.setBalance(
                    rowBinding.fromAccountVisibility,
                    model.availableBalance,
                    balanceShown,
                    model.currencyCode
                )
                // Runs after setBalance, so this visibility view ends up hidden whatever
                // setBalance did with it.
                rowBinding.fromAccountVisibility.visibility = View.GONE
                rowBinding.fromAccountAccountNumberValue.text =
                    model.accountNumber
                rowBinding.fromAccountType.text = model.accountType
                rowBinding.fromAccountHolderName.text = model.accountHolderName
                // Shown only when primary equals "y", in any case. INVISIBLE keeps the row layout
                // stable.
                rowBinding.fromAccountPrimaryType.visibility =
                    if (model.primary.equals("y", true)) {
                        View.VISIBLE
                    } else
                        View.INVISIBLE

                rowBinding.fromCrnNumberValue.text = model.crnNumber

                // Needs both the global switch and the argument flag. Only then is the balance
                // hidden and the holder name shown.
                if (ApplicationConfiguration.enableMultipleAccountsInScanAndShare && multipleAccountInScan) {
                    rowBinding.fromAccountBalanceValue.visibility = View.GONE
                    rowBinding.fromAccountVisibility.visibility = View.GONE
                    rowBinding.fromAccountHolderName.visibility = View.VISIBLE
                }

                // The value is set before dismiss so observers get the account as the sheet
                // closes.
                rowBinding.rowFromAccount.setOnClickListener {
                    bankAccountInformationMutableLiveData.value = model
                    dismiss()
                }
            }
            binding.crBtmRvFromAccount.adapter = adapter
        } ?: dismiss()
    }
}
