/*
 * Responds to the three dialog buttons for the renewal confirmation activity: only dismiss does
 * anything, calling clearBiometric on it, while neutral and ok are empty.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import com.dalbetra.banksmart.android.core.helper.DialogCallBack

class ClearBiometricDialogCallBack(private val activity: AccountRenewalConfirmationActivity):DialogCallBack {
    override fun dismissButtonClick() {
        activity.clearBiometric()
    }

    override fun neutralButtonClick() {

    }

    override fun okButtonClick() {

    }
}
