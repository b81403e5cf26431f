/*
 * Opens the login terms and conditions page from any of its dialog's buttons; dismiss additionally
 * finishes the activity, whereas neutral and ok keep it open.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import com.dalbetra.banksmart.android.core.helper.DialogCallBack

class LoginTermsDialogCallBack(private val activity: AccountRenewalConfirmationActivity):DialogCallBack {
    override fun dismissButtonClick() {
        activity.openLoginTermsAndConditionPage()
        activity.finish()
    }

    override fun neutralButtonClick() {
        activity.openLoginTermsAndConditionPage()
    }

    override fun okButtonClick() {
        activity.openLoginTermsAndConditionPage()
    }
}
