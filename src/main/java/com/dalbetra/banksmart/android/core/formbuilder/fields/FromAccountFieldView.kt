/*
 * Builds the form row that shows the account money is taken from, and lets the user pick another
 * account from a dialog. render picks the starting account from the field's data list, first by
 * one-based position and then by a matching account number. It inflates the row, adds it to the
 * shared form list and tag map, and links its balance display to the HideShowBalanceVm showBalance
 * LiveData. When the row is selectable, a tap opens AccountChooserDialog. A chosen account with a
 * number is passed to the callback and rewrites the row, and balanceObservers swaps the row's
 * balance observer so only the latest account reacts to toggles.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.AccountChooserDialog
import com.dalbetra.banksmart.android.core.databinding.RowFromAccountChooserBinding
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.extensions.setBalance
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm

/**
 * Each render call adds one row to formFieldList and, when the field has a tag, to
 * formFieldViewMap; the caller owns both collections.
 */
class FromAccountFieldView(private val ctx: AppCompatActivity,
                           private val formFieldList: MutableList<FormFieldView>,
                           private val formFieldViewMap: MutableMap<String, FormFieldView>,
                           private val hideShowBalanceVm: HideShowBalanceVm,
                           private val onSelectedAccountCallback: (bankAccountInformation: BankAccountInformation) -> Unit
) : FieldRenderer {

    // The show/hide balance observer currently attached for each rendered row.
    private val balanceObservers = mutableMapOf<RowFromAccountChooserBinding, Observer<Boolean>>()

    /**
     * Shows the chooser and updates the given row for each account it emits; showBalance is the
     * balance visibility at tap time, used both by the dialog and for the first balance draw.
     */
    private fun fromAccountFieldSelected(accountInfoList: List<BankAccountInformation>, binding: RowFromAccountChooserBinding, showBalance: Boolean) {
        val accountChooserDialogFragment = AccountChooserDialog.getInstance(accountInfoList, showBalance)
        accountChooserDialogFragment.show(ctx.supportFragmentManager, AccountChooserDialog::class.java.name)
        // The dialog is the lifecycle owner here, so updates stop once the dialog is destroyed.
        accountChooserDialogFragment.bankAccountInformationMutableLiveData.observe(accountChooserDialogFragment, {
            // An account with no number is ignored, and neither the row nor the callback is
            // touched.
            if (!it.accountNumber.isNullOrEmpty()) {
                onSelectedAccountCallback.invoke(it)
                val balanceObserver = Observer<Boolean> { isShown ->
                    binding.apply {
                        fromAccountBalanceValue.setBalance(fromAccountVisibility, it.availableBalance, isShown, it.currencyCode)
                    }
                }
                // put returns the observer stored earlier for this row, which is then detached so
                // the older account's balance is no longer redrawn when showBalance changes.
                balanceObservers.put(binding, balanceObserver)?.let { hideShowBalanceVm.showBalance.removeObserver(it) }
                hideShowBalanceVm.showBalance.observe(ctx, balanceObserver)
                binding.fromAccountVisibility.setOnClickListener {
                    hideShowBalanceVm.changeBalanceShowHideStatus()
                }
                binding.fromAccountAccountNumberValue.text = it.accountNumber
                if (!it.availableBalance.isNullOrEmpty()) {
                    binding.fromAccountBalanceValue.setBalance(binding.fromAccountVisibility, it.availableBalance, showBalance, it.currencyCode)
                } else {
                    // With no balance to show, the toggle, the amount and the chooser container
                    // are all hidden.
                    binding.fromAccountVisibility.isVisible = false
                    binding.fromAccountBalanceValue.isVisible = false
                    binding.rlChooserView.isVisible = false
                }
                binding.fromAccountType.text = it.accountType

                // isInvisible keeps the badge's layout space; "Y" in any case, such as "y", shows
                // it, while any other value or null hides it.
                binding.fromAccountPrimaryType.isInvisible = !it.primary.equals("Y", true)

            }
        })
    }

    /**
     * Returns the row's root view after adding it to the form; field.defaultItemPosition may be
     * rewritten along the way.
     */
    override fun render(field: FormField): View {
        // as? gives null when the data is not a List; the element types are not checked.
        val futureBankAccountInfoList = field.fieldDataValues as? List<BankAccountInformation>
        // This object stays in use when the list is null or empty, so the row then shows its
        // values.
        var bankAccountInformation = BankAccountInformation()

        if ((futureBankAccountInfoList?.isNotEmpty() == true) &&
            field.defaultItemPosition > 0) {
            bankAccountInformation = futureBankAccountInfoList[field.defaultItemPosition - 1]
        } else {
            // Falls back to the first account when the position is out of range
            if (futureBankAccountInfoList?.isEmpty() == false) {
                // Here the position is zero or negative, so a non-empty list sets it to 1; for
                // example, position 0 with three accounts becomes 1, which selects index 0, the
                // first account.
                field.defaultItemPosition = if (field.defaultItemPosition in 1..futureBankAccountInfoList.size) {
                    field.defaultItemPosition
                } else {
                    1
                }
            }

            if (futureBankAccountInfoList?.isNotEmpty() == true) {
                bankAccountInformation = futureBankAccountInfoList[field.defaultItemPosition - 1]
            }
        }

        // A case-insensitive match on account number overrides the positional choice; with no
        // match, the positional account stays.
        if (!field.defaultValue.isNullOrEmpty()) {
            val defaultValue = field.defaultValue
            for (information in futureBankAccountInfoList!!) {
                if (information.accountNumber.equals(defaultValue, true)) {
                    bankAccountInformation = information
                    break
                }
            }
        }

        val binding = DataBindingUtil.inflate<RowFromAccountChooserBinding>(ctx.layoutInflater, R.layout.row_from_account_chooser, null, false)

        // LiveData calls this on each showBalance change, and with the current value once it
        // becomes active, so the balance is masked or shown without a separate first draw.
        val initialBalanceObserver = Observer<Boolean> {
            if (!bankAccountInformation.availableBalance.isNullOrEmpty()) {
                binding.fromAccountBalanceValue.setBalance(binding.fromAccountVisibility, bankAccountInformation.availableBalance, it, bankAccountInformation.currencyCode)
            } else {
                binding.fromAccountVisibility.isVisible = false
                binding.fromAccountBalanceValue.isVisible = false
                binding.rlChooserView.isVisible = false
            }
        }
        // Stored so that a later dialog selection can remove this observer.
        balanceObservers[binding] = initialBalanceObserver
        hideShowBalanceVm.showBalance.observe(ctx, initialBalanceObserver)

        binding.fromAccountVisibility.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }

        binding.fromAccountAccountNumberValue.text = bankAccountInformation.accountNumber
        binding.fromAccountType.text = bankAccountInformation.accountType

        binding.fromAccountPrimaryType.isInvisible = !bankAccountInformation.primary.equals("Y", true)

        if (field.enableAccountSelectable) {
            binding.rowFromAccount.setOnClickListener {
                // A null showBalance value counts as hidden.
                fromAccountFieldSelected(futureBankAccountInfoList!!, binding, hideShowBalanceVm.showBalance.value == true)
            }
        } else {
            // When the row is not selectable, the arrow is hidden and the row gets no click
            // listener.
            binding.fromAccountArrow.isVisible = false
        }
        val formView = FormFieldView()

        formView.formField = field
        formView.view = binding.root
        // Untagged fields go only into formFieldList; a repeated tag replaces the earlier map
        // entry.
        field.tag?.let {
            formFieldViewMap.put(it, formView)
        }
        formFieldList.add(formView)

        return binding.root
    }
}
