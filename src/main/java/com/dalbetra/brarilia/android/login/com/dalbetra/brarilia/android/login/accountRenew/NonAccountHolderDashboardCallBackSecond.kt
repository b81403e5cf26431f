/*
 * Behaves the same as NonAccountHolderDashboardCallBack: any button opens the non-account-holder
 * dashboard, and only dismiss finishes the activity afterwards.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import com.dalbetra.banksmart.android.core.helper.DialogCallBack

class NonAccountHolderDashboardCallBackSecond(private val activity: AccountRenewalConfirmationActivity):DialogCallBack {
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
