/*
 * Drives the shared update flow for a local bank account form. The view model's validation result
 * feeds the update step, and the update result decides between success and failure. A positive
 * `validAccountDetails` triggers `updateBankAccount()`. An `updated` count above zero then shows a
 * notice and closes the screen, while zero or less shows an error and keeps the form open.
 * `localBankAccount` is `lateinit`, so reading it before assignment throws.
 */
package com.dalbetra.brarilia.android.sms.account.update

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.sms.SMSBankAccountVm
import com.dalbetra.brarilia.android.sms.SMSGenericFormActivity
import org.koin.android.ext.android.getKoin

abstract class SMSUpdateLocalBankAccountActivity : SMSGenericFormActivity() {

    protected lateinit var localBankAccount: LocalBankAccount

    /**
     * Resolved from Koin on first access, so the lookup does not run before `onCreate` touches it.
     */
    protected val smsBankAccountVm: SMSBankAccountVm by lazy {
        getKoin().get<SMSBankAccountVm>()
    }

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.setLifecycleOwner(this)
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(smsBankAccountVm)
    }

    override fun setupObservers() {
        smsBankAccountVm.updated.observe(this, {
            // The value is treated as an affected-row count: for example, 1 closes the screen and
            // 0 leaves the form open with an error.
            if (it > 0) {
                NotificationUtils.showInfo(this, "Account Updated")
                finish()
            } else {
                NotificationUtils.showErrorInfo(this, "Account Not Updated")
            }
        })

        // The update runs only when validation emits `true`; a `false` emission does nothing here,
        // and the error text comes through `errorValidateAccount` instead.
        smsBankAccountVm.validAccountDetails.observe(this, {
            if (it) {
                smsBankAccountVm.updateBankAccount()
            }
        })

        smsBankAccountVm.errorValidateAccount.observe(this, {
            NotificationUtils.showErrorInfo(this, it)
        })
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

}
