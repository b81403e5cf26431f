/*
 * Base screen for adding a local bank account, driven by results published by the shared
 * SMSBankAccountVm. When the view model reports valid account details, the screen asks it to add
 * the account. A positive insert result shows a notice and closes the screen; any other result
 * shows an error and keeps it open. Validation errors from the view model are shown as error
 * notices.
 */
package com.dalbetra.brarilia.android.sms.account.add

import android.os.Bundle
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.sms.SMSBankAccountVm
import com.dalbetra.brarilia.android.sms.SMSGenericFormActivity
import org.koin.android.ext.android.inject

abstract class SMSAddLocalBankAccountActivity : SMSGenericFormActivity() {

    protected val smsBankAccountVm by inject<SMSBankAccountVm>()

    override fun setupViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(smsBankAccountVm)
    }

    override fun setupObservers() {
        smsBankAccountVm.inserted.observe(this) {
            // Only a value above zero counts as success, so a result of 0 leaves the form open for
            // the user to retry.
            if (it > 0) {
                NotificationUtils.showInfo(this, "Account Added")
                finish()
            } else
                NotificationUtils.showErrorInfo(this, "Not Inserted");
        }

        // Adding happens only after validation reports true, so a false value does nothing here.
        smsBankAccountVm.validAccountDetails.observe(this) {
            if (it) {
                smsBankAccountVm.addBankAccount()
            }
        }

        smsBankAccountVm.errorValidateAccount.observe(this) {
            NotificationUtils.showErrorInfo(this, it)
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
