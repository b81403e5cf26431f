/*
 * Sends every button of its dialog to the activity's non-account-holder dashboard; only dismiss
 * also finishes the activity, so neutral and ok leave it running.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import com.dalbetra.banksmart.android.core.helper.DialogCallBack

class NonAccountHolderDashboardCallBack(private val activity: AccountRenewalConfirmationActivity):DialogCallBack {
    override fun dismissButtonClick() {
        activity.openNonAccountHolderDashboard()
        activity.finish()
    }

    override fun neutralButtonClick() {
        activity.openNonAccountHolderDashboard()
    }

    override fun okButtonClick() {
        activity.openNonAccountHolderDashboard()
    }
}
