/*
 * Opens the security image setup page from any button of its dialog; dismiss additionally finishes
 * the activity, while neutral and ok keep it open.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import com.dalbetra.banksmart.android.core.helper.DialogCallBack

class SecurityImageDialogCallBack(private val activity: AccountRenewalConfirmationActivity):DialogCallBack {
    override fun dismissButtonClick() {
        activity.openSetupAccountSecurityImagePage()
        activity.finish()
    }

    override fun neutralButtonClick() {
        activity.openSetupAccountSecurityImagePage()
    }

    override fun okButtonClick() {
        activity.openSetupAccountSecurityImagePage()
    }
}
