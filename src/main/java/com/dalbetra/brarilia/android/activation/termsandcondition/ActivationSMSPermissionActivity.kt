/*
 * Asks for the phone permissions needed before SMS-based activation and, once they are granted,
 * moves the user on to the username validation screen. ApplicationConfiguration.enableAutoSMS
 * decides three things together: the button label, whether SEND_SMS is requested alongside
 * READ_PHONE_STATE, and how many grant results are checked. Request code 7 ties the click in
 * setupEventListeners to the answer in onRequestPermissionsResult. permissionGranted is open, so
 * subclasses can change where a successful grant leads.
 */
package com.dalbetra.brarilia.android.activation.termsandcondition

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationSmsPermissionBinding
import com.dalbetra.brarilia.android.activation.username.ActivationSMSValidationUsernameActivity

open class ActivationSMSPermissionActivity:BaseActivity<FragmentActivationSmsPermissionBinding>() {
    override fun getLayoutId() = R.layout.fragment_activation_sms_permission
    override fun setupViews() {
        if (ApplicationConfiguration.enableAutoSMS) {
            mBinding.actSmsVerificationGrantPermission.text = getString(R.string.act_sms_verify_grant_permission)
        } else {
            mBinding.actSmsVerificationGrantPermission.text = getString(R.string.act_sms_verify_proceed)
        }
        // Both content strings take the bank name as their format argument.
        mBinding.actSmsVerificationContentOne.text = getString(R.string.act_sms_verify_content_one, ApplicationConfiguration.bankName)
        mBinding.actSmsVerificationContentTwo.text = getString(R.string.act_sms_verify_content_two, ApplicationConfiguration.bankName)

    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.actSmsVerificationGrantPermission.setOnClickListener {
            if (ApplicationConfiguration.enableAutoSMS) {
                // READ_PHONE_STATE is listed first, so its result lands at index 0 of the grant
                // results and SEND_SMS lands at index 1.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.SEND_SMS
                    ),
                    7
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_PHONE_STATE
                    ),
                    7
                )
            }
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for any other request code are ignored here.
        if (requestCode == 7) {
            if (ApplicationConfiguration.enableAutoSMS) {
                // Example: with both permissions granted the results are [GRANTED, GRANTED] and
                // routing goes ahead. If either one is denied, an error notice is shown and the
                // user stays on this screen and can tap again.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                ) {
                    permissionGranted()
                } else {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.msg_permission_denied)
                    )
                }
            } else {
                // Only the single READ_PHONE_STATE result is checked. An empty array, as Android
                // returns when the request is interrupted, counts as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    permissionGranted()
                } else {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.msg_permission_denied)
                    )
                }
            }
        }
    }

    open fun permissionGranted() {
        Router.getInstance(this)
            .upTo(ActivationSMSValidationUsernameActivity::class.java)

    }
}
