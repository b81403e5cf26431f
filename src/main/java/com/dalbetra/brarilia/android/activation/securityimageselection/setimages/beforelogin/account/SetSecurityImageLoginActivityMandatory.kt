/*
 * Mandatory version of the account security image screen. Back does not simply close it: after
 * hiding any open keyboard, it asks the user to confirm leaving. Confirming logs the user out
 * through HomeVm, clears local data after a short delay, and returns to the login screen with the
 * task cleared. Declining keeps the user on the screen.
 */
package com.dalbetra.brarilia.android.activation.securityimageselection.setimages.beforelogin.account

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.brarilia.android.activation.R
import org.koin.android.ext.android.inject

class SetSecurityImageLoginActivityMandatory : SetSecurityImageAccountActivity() {
    private val homeVm: HomeVm by inject()
    private val clearDataVm: ClearDataVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing this is what shows the loading state that performLogOut sets on and off.
        homeVm.loading.observe(this, loadingObs)
    }

    /**
     * Method to exit from app
     */
    private fun exitApp() {
        val binding = AlertDialogUtils.getDialogViewBinding(this)
        binding.tvTitle.text = getString(R.string.app_name)
        binding.tvMessage.text = getString(R.string.msg_exit_activation)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // The progress dialog, the logout request and the delayed cleanup run in this
                // order, the same order as in DialogSecurityImageActivity.
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Method to perform logout action
     */
    private fun performLogOut() {
        homeVm.loading.value = true
        // After 500 ms it shows the logout notice, clears data, ends loading, and routes to LOGIN
        // with the task cleared.
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(this, getString(R.string.info_msg_successfully_logout))
            clearDataVm.clearData()
            homeVm.loading.value = false
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)
    }

    override fun onBackPressed() {
        // The keyboard is closed first, and the exit prompt is still shown afterwards.
        if (isKeyboardOpened()) {
            hideKeyboard()
        }
        // super is never called, so back never leaves this screen without the confirmation.
        exitApp()
    }

}
