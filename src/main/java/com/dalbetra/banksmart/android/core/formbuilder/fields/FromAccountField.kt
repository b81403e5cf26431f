/*
 * Builds the "from account" row of a dynamic form from a list of BankAccountInformation, using one
 * of two layouts chosen by formField.enableAccountInfoInFromAccount. build picks a starting
 * account, inflates the matching row, wraps it in a FormFieldView passed to onFieldBuilt, and
 * returns the view. Tapping the row opens a chooser, and the account picked there rewrites the
 * row's labels. In the balance layout the shown balance also follows the HideShowBalanceVm flag.
 * The chosen account number is kept only in the row's TextView, and getAccountNumber reads it back
 * from there.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.AccountChooserDialog
import com.dalbetra.banksmart.android.core.databinding.RowFromAccountChooserBinding
import com.dalbetra.banksmart.android.core.databinding.RowFromAccountNoInfoChooserBinding
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.extensions.setBalance
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm

class FromAccountField(
    private val formField: FormField,
    private val layoutInflater: LayoutInflater,
    private val container: ViewGroup,
    private val hideShowBalanceVm: HideShowBalanceVm,
    private val activity: AppCompatActivity,
    private val viewMargin: Float,
    private val onFieldBuilt: (FormFieldView) -> Unit
) {

    /**
     * Set only by picks from AccountChooserDialog in the balance layout; null means the default
     * account is still shown.
     */
    private var selectedAccount: BankAccountInformation? = null

    fun build(): View {
        // The unchecked cast needs fieldDataValues to be a list of BankAccountInformation items;
        // the list may be empty.
        val data =
            formField.fieldDataValues as List<BankAccountInformation>
        var accountInformation =
            BankAccountInformation()
        // Reset an out-of-range default position to the first account
        if (data.isNotEmpty()) {
            // defaultItemPosition is 1-based. With 3 accounts, 0 or 4 becomes 1 and data[0] is
            // used, while 3 selects data[2]. With an empty list the position stays as it is, and
            // an empty BankAccountInformation becomes the default.
            if (formField.defaultItemPosition < 1 || formField.defaultItemPosition > formField.fieldDataValues!!.size) {
                formField.defaultItemPosition = 1
            }
        }
        if (data.isNotEmpty())
            accountInformation = data[formField.defaultItemPosition - 1]
        var defaultSelectValue = accountInformation
        // A non-empty defaultValue takes precedence over the position when it matches an account
        // number ignoring case, so "ab12" matches "AB12". With no match the positional account
        // stays.
        val nnDefaultValue = formField.defaultValue
        if (!nnDefaultValue.isNullOrEmpty()) {
            data.find { it.accountNumber.equals(nnDefaultValue, true) }?.let {
                defaultSelectValue = it
            }
        }
        val view = if (formField.enableAccountInfoInFromAccount) {
            getAccountRowView(
                defaultSelectValue,
                data
            )
        } else {
            getAccountRowWithOutBalance(
                defaultSelectValue,
                data
            )
        }
        // The caller receives the FormFieldView before build returns, so it can keep it for
        // getAccountNumber.
        val fieldView = FormFieldView()
        fieldView.formField = formField
        fieldView.view = view
        onFieldBuilt(fieldView)
        return view
    }

    /**
     * Fills type, number and primary marker from defaultSelectValue. In this layout each call adds
     * another showBalance observer tied to the activity.
     */
    private fun getAccountRowView(
        defaultSelectValue: BankAccountInformation,
        data: List<BankAccountInformation>
    ): View {
        val binding: RowFromAccountChooserBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.row_from_account_chooser,
            container,
            false
        )
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Only the bottom margin is set, with viewMargin converted from dp to pixels.
        params.setMargins(
            0,
            0,
            0,
            FormHelper.dpToPx(activity, viewMargin)
        )
        binding.rowFromAccount.layoutParams = params
        // The observer reads the account currently shown, so a later toggle of showBalance redraws
        // the balance of the account last picked in the dialog, or of the default account.
        hideShowBalanceVm.showBalance.observe(activity) { t ->
            val account = selectedAccount ?: defaultSelectValue
            // LiveData calls this for each showBalance change while the activity is started, so t
            // is the latest visibility flag.
            binding.fromAccountBalanceValue.setBalance(
                binding.fromAccountVisibility,
                account.availableBalance,
                t,
                account.currencyCode
            )
        }
        // The control only flips the shared flag; the observer above does the redraw.
        binding.fromAccountVisibility.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
        binding.fromAccountAccountNumberValue.text = defaultSelectValue.accountNumber
        binding.fromAccountType.text = defaultSelectValue.accountType
        // The marker shows only when primary is "Y" in any case. INVISIBLE keeps the marker's
        // space, so the row does not reflow.
        binding.fromAccountPrimaryType.visibility =
            if (defaultSelectValue.primary.equals("Y", true)) View.VISIBLE else View.INVISIBLE
        binding.rowFromAccount.setOnClickListener {
            fromAccountFieldSelected(
                data,
                binding,
                hideShowBalanceVm.showBalance.value ?: false
            )
        }
        return binding.root
    }

    /**
     * Picks made in this layout update only the labels and never selectedAccount.
     */
    private fun getAccountRowWithOutBalance(
        defaultSelectValue: BankAccountInformation,
        data: List<BankAccountInformation>
    ): View {
        val binding =
            RowFromAccountNoInfoChooserBinding.inflate(layoutInflater, container, false)
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            0,
            0,
            0,
            FormHelper.dpToPx(activity, viewMargin)
        )
        binding.root.layoutParams = params
        binding.rwFaNicType.text = defaultSelectValue.accountType
        binding.rwFaNicAccountNumberValue.text = defaultSelectValue.accountNumber
        binding.rwFaNicPrimaryType.visibility =
            if (defaultSelectValue.isAccountPrimary) View.VISIBLE else View.INVISIBLE

        binding.root.setOnClickListener {
            // The chooser opens only with two or more accounts; with zero or one, a tap does
            // nothing.
            data.takeIf { item -> item.size > 1 }?.let { item ->
                AccountChooserBS(item) {
                    binding.rwFaNicType.text = it.accountType
                    binding.rwFaNicAccountNumberValue.text = it.accountNumber
                    binding.rwFaNicPrimaryType.visibility =
                        if (it.isAccountPrimary) View.VISIBLE else View.INVISIBLE
                }.showNow(this.activity.supportFragmentManager, AccountChooserBS::class.java.simpleName)
            }
        }
        return binding.root
    }

    /**
     * value is the visibility flag at the moment of the tap, and it is used for the balance drawn
     * after a pick.
     */
    private fun fromAccountFieldSelected(
        list: List<BankAccountInformation>,
        binding: RowFromAccountChooserBinding,
        value: Boolean
    ) {
        val accountChooserDialog = AccountChooserDialog.getInstance(list, value)
        accountChooserDialog.show(activity.supportFragmentManager, AccountChooserDialog::class.java.name)
        // Each tap shows a new dialog and adds a new observer bound to that dialog's lifecycle, so
        // the observer is removed when the dialog is destroyed.
        accountChooserDialog.bankAccountInformationMutableLiveData.observe(accountChooserDialog) { bankAccountInformation ->
            if (bankAccountInformation.accountNumber.isNotEmpty()) {
                // Stored so that later showBalance toggles redraw this account's balance instead
                // of the default's.
                selectedAccount = bankAccountInformation
                binding.fromAccountAccountNumberValue.text = bankAccountInformation.accountNumber
                binding.fromAccountBalanceValue.setBalance(
                    binding.fromAccountVisibility,
                    bankAccountInformation.availableBalance,
                    value,
                    bankAccountInformation.currencyCode
                )
                binding.fromAccountType.text = bankAccountInformation.accountType
                binding.fromAccountPrimaryType.visibility =
                    if (bankAccountInformation.primary.equals("Y", true)) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    companion object {
        /**
         * Returns the number currently shown in a row made by build, choosing the TextView id by
         * the same flag that build used. For a view from elsewhere, findViewById returns null and
         * the !! throws.
         */
        fun getAccountNumber(fieldView: FormFieldView): String {
            return if (fieldView.formField.enableAccountInfoInFromAccount) {
                fieldView.view.findViewById<TextView>(R.id.from_account_account_number_value)!!.text.toString()
            } else {
                fieldView.view.findViewById<TextView>(R.id.rw_fa_nic_account_number_value)!!.text.toString()
            }
        }
    }
}
