/*
 * Routes every button of its dialog to the security questions setup page; only dismiss also
 * finishes the activity, so neutral and ok leave it running.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import com.dalbetra.banksmart.android.core.helper.DialogCallBack

class SecurityQuestionsDialogCallBack(private val activity: AccountRenewalConfirmationActivity):DialogCallBack {
    override fun dismissButtonClick() {
        activity.openSetupAccountSecurityQuestionsPage()
        activity.finish()
    }

    override fun neutralButtonClick() {
        activity.openSetupAccountSecurityQuestionsPage()
    }

    override fun okButtonClick() {
        activity.openSetupAccountSecurityQuestionsPage()
    }
}
