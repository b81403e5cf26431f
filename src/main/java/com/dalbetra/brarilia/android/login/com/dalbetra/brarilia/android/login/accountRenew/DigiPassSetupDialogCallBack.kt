/*
 * Sends every button of its dialog to the activity's DigiPass setup page; only dismiss also
 * finishes the activity, so neutral and ok leave it running.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import com.dalbetra.banksmart.android.core.helper.DialogCallBack

class DigiPassSetupDialogCallBack(private val activity: AccountRenewalConfirmationActivity):DialogCallBack {
    override fun dismissButtonClick() {
        activity.openSetupDigiPassPage()
        activity.finish()
    }

    override fun neutralButtonClick() {
        activity.openSetupDigiPassPage()
    }

    override fun okButtonClick() {
        activity.openSetupDigiPassPage()
    }
}
