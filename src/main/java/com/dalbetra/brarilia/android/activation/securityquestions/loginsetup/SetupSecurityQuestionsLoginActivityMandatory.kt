/*
 * Is the mandatory variant of the security question setup screen, where leaving is only possible
 * through logging out. onCreate binds homeVm.loading to the loading observer, so the true and
 * false values that performLogOut sets show on this screen. Back hides the keyboard and asks for
 * exit confirmation. On Yes it logs out, waits 500 ms, clears data and routes to login; on No the
 * user stays on the form.
 */
package com.dalbetra.brarilia.android.activation.securityquestions.loginsetup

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

class SetupSecurityQuestionsLoginActivityMandatory : SetupSecurityQuestionsLoginActivity() {

    private val homeVm by inject<HomeVm>()
    private val clearDataVm by inject<ClearDataVm>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(homeVm) {
            // Without this observer, the loading toggles in performLogOut would have no visible
            // effect here.
            loading.observe(this@SetupSecurityQuestionsLoginActivityMandatory, getLoadingObs())
        }
    }

    /**
     * super is not called, so back never closes this screen directly, and the keyboard is hidden
     * before the confirmation appears.
     */
    override fun onBackPressed() {
        if (isKeyboardOpened()) {
            hideKeyboard()
        }
        exitApp()
    }

    private fun exitApp() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogViewBinding.tvTitle.text = getString(R.string.app_name)
        dialogViewBinding.tvMessage.setText(R.string.msg_exit_activation)

        // Unlike the prompt activity, No here only closes the dialog and leaves the user on the
        // setup form.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun performLogOut() {
        homeVm.loading.value = true

        // The 500 ms delay keeps the loading state visible; data is cleared and loading reset
        // before the router opens "LOGIN".
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(
                this,
                getString(R.string.info_msg_successfully_logout)
            )
            clearDataVm.clearData()
            homeVm.loading.value = false
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)
    }
}
