/*
 * Base for bank-account fragments: it injects the shared view models through Koin, reads the
 * account passed in arguments, and ties the hide/show state to the balance view model.
 * onViewCreated starts the customer-info fetch, hands the account to the balance view model, then
 * calls the subclass's loadImage and the initial show/hide. setupObservers forwards the show flag
 * to the balance view model and keeps bankName from customer info for subclasses to read.
 */
package com.dalbetra.brarilia.android.accounts.bankaccountlist

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.accounts.vm.accounts.ChangePrimaryBankAccountVm
import org.koin.android.ext.android.inject

abstract class BaseBankAccountFragment<B : ViewDataBinding> : BaseFragment<B>() {
    /**
     * Set only from arguments in onViewCreated. Reading it earlier, or when the key is missing,
     * throws.
     */
    protected lateinit var bankAccountInformation: BankAccountInformation

    protected val accountBalanceVm: AccountBalanceVm by inject()
    protected val hideShowBalanceVm: HideShowBalanceVm by inject()
    protected val profileImageManager: ProfileImageManager by inject()
    protected val changePrimaryBankAccountVm: ChangePrimaryBankAccountVm by inject()
    private val customerInfoVm: CustomerInfoVm by inject()

    /**
     * Replaced only by a non-empty bank name from customer info, so a blank result keeps the value
     * already held.
     */
    protected var bankName: String = ""

    override fun setupViews() {
    }

    companion object {
        const val BANK_ACCOUNT = "bankAccount"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customerInfoVm.fetchCustomerInfo()
        arguments?.let {
            if (it.containsKey(BANK_ACCOUNT)) {
                // The !! throws if the key is present but maps to null.
                bankAccountInformation =
                    it.getParcelable(
                        BANK_ACCOUNT
                    )!!
            }
        }
        // Depends on the field having been set just above. Otherwise the lateinit access throws
        // here.
        accountBalanceVm.setData(bankAccountInformation)
        loadImage()
        hideShowBalanceVm.showHideBalance()
    }

    abstract fun loadImage()

    override fun setupObservers() {
        // True shows the balance and false hides it. Taps on llBalance in the subclass change this
        // value.
        hideShowBalanceVm.showBalance.observe(this, {
            if (it) accountBalanceVm.showBalance()
            else accountBalanceVm.hideBalance()
        })
        changePrimaryBankAccountVm.loading.observe(this, getLoadingObs())
        changePrimaryBankAccountVm.changePrimaryBankAccountSuccess.observe(this) {
        }
        changePrimaryBankAccountVm.changePrimaryBankAccountFailure.observe(this) {
        }

        customerInfoVm.customerInfo.observe(this) {
            if (it.bankName.isNotEmpty()) {
                bankName = it.bankName
            }
        }
    }
}
