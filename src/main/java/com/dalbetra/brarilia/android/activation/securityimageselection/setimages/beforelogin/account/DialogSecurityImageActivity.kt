/*
 * Shows a single non-cancelable dialog after the initial data loads. The dialog text comes from
 * intent extras, and the mandatory flag from the initial data decides what the two buttons do.
 * Positive opens the mandatory or optional set-image screen and clears the task. Negative either
 * opens a dashboard based on LoginSession.isWalletUser, or asks to confirm logout when setup is
 * mandatory. Back is ignored, so the dialog buttons are the only way to leave.
 */
package com.dalbetra.brarilia.android.activation.securityimageselection.setimages.beforelogin.account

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
import com.dalbetra.brarilia.android.activation.databinding.ActivityDialogBinding
import org.koin.android.ext.android.inject

open class DialogSecurityImageActivity : BaseActivity<ActivityDialogBinding>() {

    private val initialDataVm: InitialDataVm by inject()
    private val homeVm: HomeVm by inject()
    private val clearDataVm: ClearDataVm by inject()

    /**
     * Stays false until initialData is observed, but the dialog is only shown after that, so
     * button labels and routes always use the loaded value.
     */
    private var isSecurityQuestionMandatory = false

    override fun getLayoutId(): Int = R.layout.activity_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeVm.loading.observe(this, loadingObs)
        // Without an intent there are no dialog texts to show, so the activity closes instead of
        // loading data.
        if (intent != null) {
            mBinding.lifecycleOwner = this
            // Its result reaches the initialData observer in setupObservers, which is what first
            // shows the dialog.
            initialDataVm.executeInitialData()
        } else {
            finish()
        }
    }

    override fun setupViews() {

    }

    override fun setupObservers() {
        initialDataVm.loading.observe(this, loadingObs)
        initialDataVm.initialData.observe(this) {
            isSecurityQuestionMandatory = it.isSecurityQuestionMandatory()
            showSetSecurityImageDialog()
        }
    }

    override fun setupEventListeners() {

    }

    private fun exitApp() {
        val binding = AlertDialogUtils.getDialogViewBinding(this)
        binding.tvTitle.text = getString(R.string.app_name)
        binding.tvMessage.text = getString(R.string.msg_exit_activation)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // Shows a blocking progress dialog, asks HomeVm to log out, then runs the local
                // cleanup in performLogOut.
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
                // The first dialog was dismissed and back is disabled, so it must be shown again
                // or the user would be left on an empty screen.
                showSetSecurityImageDialog()
            }
            .show()
    }

    override fun onBackPressed() {
        //disable back button
    }

    /**
     * Method to perform logout action
     */
    private fun performLogOut() {
        homeVm.loading.value = true
        // After 500 ms it shows the logout notice, clears stored data, turns off loading, and
        // opens LOGIN with the task cleared so no earlier screen stays behind.
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(this, getString(R.string.info_msg_successfully_logout))
            clearDataVm.clearData()
            homeVm.loading.value = false
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)
    }

    private fun showSetSecurityImageDialog() {
        val binding = AlertDialogUtils.getDialogViewBinding(this)
        with(binding) {
            tvTitle.text = intent.getStringExtra(DIALOG_TITLE)
            tvMessage.text = intent.getStringExtra(DIALOG_MESSAGE)
        }
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(intent.getStringExtra(DIALOG_POSITIVE_BUTTON)) { dialog, _ ->
                dialog.dismiss()
                positiveButtonClicked()
            }
            .setNegativeButton(
                if (isSecurityQuestionMandatory) {
                    getString(R.string.action_logout)
                } else {
                    intent.getStringExtra(DIALOG_NEGATIVE_BUTTON)
                }
            ) { dialog, _ ->
                dialog.dismiss()
                negativeButtonClicked()
            }
            .show()
    }

    /**
     * Open so subclasses can change the routes. The default either starts the confirmed logout or
     * opens the dashboard that matches the session's user type.
     */
    open fun negativeButtonClicked() {
        if (isSecurityQuestionMandatory) {
            exitApp()
        } else {
            if (LoginSession.isWalletUser) {
                Router.getInstance(this)
                    .openWalletUserDashboard()
            } else {
                Router.getInstance(this)
                    .openAccountHolderDashboard()
            }
        }
    }

    open fun positiveButtonClicked() {
        // Both branches clear the task. They differ only in the activity code, so the mandatory
        // screen is the one reached when setup cannot be skipped.
        if (isSecurityQuestionMandatory) {
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_ACCOUNT_LOGIN_MANDATORY"))
        } else {
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_ACCOUNT_LOGIN"))
        }
    }

    /**
     * Intent extra keys that callers must fill. A missing key gives a null title, message or
     * button label.
     */
    companion object {
        const val DIALOG_TITLE = "dialogTitle"
        const val DIALOG_MESSAGE = "dialogMessage"
        const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
    }

}
