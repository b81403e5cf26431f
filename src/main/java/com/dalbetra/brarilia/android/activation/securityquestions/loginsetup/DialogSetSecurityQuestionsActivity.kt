/*
 * Shows a non-cancelable prompt asking the user to set security questions once the initial data
 * arrives. onCreate starts executeInitialData, and the initialData observer records whether the
 * questions are mandatory before building the dialog, so that flag is ready when the button label
 * and click handlers read it. Yes goes to the mandatory or optional setup screen. The other button
 * opens a dashboard, or, when the questions are mandatory, an exit confirmation that logs out and
 * returns to login after 500 ms. The click handlers are protected open so subclasses can change
 * where each choice leads.
 */
package com.dalbetra.brarilia.android.activation.securityquestions.loginsetup

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.ActivityDialogSetSecurityQuestionsBinding
import org.koin.android.ext.android.inject

open class DialogSetSecurityQuestionsActivity :
    BaseActivity<ActivityDialogSetSecurityQuestionsBinding>() {

    private val initialDataVm by inject<InitialDataVm>()
    private val homeVm by inject<HomeVm>()
    private val clearDataVm by inject<ClearDataVm>()

    /**
     * Stays false until initialData emits, so only a loaded value decides the negative button's
     * label and behaviour.
     */
    private var isSecurityQuestionMandatory = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialDataVm.executeInitialData()
    }

    /**
     * super is not called, so the system back action does nothing and the user can only leave
     * through the dialog buttons.
     */
    override fun onBackPressed() {
        // Prevent back press
    }

    override fun getLayoutId(): Int = R.layout.activity_dialog_set_security_questions

    override fun setupViews() {

    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {
        with(initialDataVm) {
            loading.observe(
                this@DialogSetSecurityQuestionsActivity,
                getLoadingObs()
            )
            initialData.observe(this@DialogSetSecurityQuestionsActivity) {
                // Set before the dialog is built because the negative label is chosen at build
                // time; each emission of initialData builds and shows another dialog.
                isSecurityQuestionMandatory = it.isSecurityQuestionMandatory()
                showSetSecurityQuestionDialog()
            }
        }
    }

    private fun showSetSecurityQuestionDialog() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogViewBinding.tvTitle.text = getString(R.string.label_set_security_questions)
        dialogViewBinding.tvMessage.text = getString(R.string.msg_set_security_questions)

        // With setCancelable(false), neither back nor an outside touch closes the dialog, so one
        // of the two buttons must be pressed.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                positiveButtonClick()
            }
            .setNegativeButton(
                if (isSecurityQuestionMandatory) {
                    R.string.action_cancel
                } else {
                    R.string.action_later
                }
            ) { dialog, _ ->
                dialog.dismiss()
                negativeButtonClick()
            }
            .show()
    }

    /**
     * Mandatory leads to the exit confirmation; otherwise LoginSession picks the dashboard, e.g. a
     * wallet user opens the wallet dashboard and anyone else opens the account holder dashboard.
     */
    protected open fun negativeButtonClick() {
        if (isSecurityQuestionMandatory) {
            exitApp()
        } else {
            if (LoginSession.isWalletUser()) {
                Router.getInstance(this).openWalletUserDashboard()
            } else {
                Router.getInstance(this).openAccountHolderDashboard()
            }
        }
    }

    /**
     * The code string picks the target screen, "securityQuestionsLoginMandatory" when mandatory
     * and "securityQuestionsLogin" otherwise, as resolved by ApplicationConfiguration.
     */
    protected open fun positiveButtonClick() {
        if (isSecurityQuestionMandatory) {
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("securityQuestionsLoginMandatory"))
        } else {
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("securityQuestionsLogin"))
        }
    }

    private fun exitApp() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogViewBinding.tvTitle.text = getString(R.string.app_name)
        dialogViewBinding.tvMessage.setText(R.string.msg_exit_activation)

        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // The logging-out dialog is shown before logOut so the user sees progress while
                // performLogOut waits.
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
                // Answering No reopens the security question prompt, so the user never stays on
                // this screen without a dialog.
                showSetSecurityQuestionDialog()
            }
            .show()
    }

    private fun performLogOut() {
        homeVm.loading.value = true

        // After a 500 ms delay on the main thread, local data is cleared and loading is reset
        // before the router leaves for the "LOGIN" screen.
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
