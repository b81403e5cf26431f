/*
 * Fallback screen that offers SMS-mode banking, a retry button and offline Fonetag payment by NFC
 * or QR. onCreate creates a ConnectivityProvider and puts the SMS grid fragment into its
 * container. The activity listens for network changes only between onStart and onStop. Both the
 * retry button and an automatic reconnect hand control back through retryRequest, which returns
 * RESULT_OK. setupViews runs on every resume and rebuilds the layout from the configuration flags,
 * the stored enrollment flag and the current NFC state.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.fonetag

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.network_state.ConnectivityProvider
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.ActivitySmsAndErrorPageBinding

import org.koin.android.ext.android.inject

class SmsAndErrorPageActivity :
    BaseActivity<ActivitySmsAndErrorPageBinding>(),
    ConnectivityProvider.ConnectivityStateListener {

    private val sharedPreferences by inject<SharedPreferences>()
    /**
     * Holds the NFC state chosen by the most recent setupViews call.
     */
    private var nfcStatus: String = ""

    companion object {
        private const val NO_INTERNET_TAG = "no_internet"
    }

    /**
     * Created in onCreate, which runs before onStart and onStop use it to add and remove the
     * listener.
     */
    private lateinit var provider: ConnectivityProvider

    override fun getLayoutId(): Int {
        return R.layout.activity_sms_and_error_page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        provider = ConnectivityProvider.createProvider(this)

        val fragment = supportFragmentManager.beginTransaction()
        // The `!!` throws if no fragment is configured for "SMS_GRID_MENU". The fragment is tagged
        // "sms_mode", which is not the tag that onStateChanged looks for.
        fragment.replace(
            mBinding.llSmsModeContainer.id,
            ApplicationConfiguration.getFragmentFromCode("SMS_GRID_MENU")!!,
            null,
            "sms_mode"
        ).commit()
    }

    override fun onResume() {
        super.onResume()
        // Running this on each resume picks up NFC changes made in system settings after
        // openNfcSettings.
        setupViews()
    }

    private fun exitAppWithConfirmationDialog() {
        val view = AlertDialogUtils.getDialogViewBinding(this)
        view.tvTitle.isAllCaps = false
        view.tvTitle.text = getString(com.dalbetra.banksmart.android.core.R.string.app_name)
        view.tvMessage.setText(com.dalbetra.banksmart.android.core.R.string.msg_exit_app_oops_no_internet_connection)
        // The dialog cannot be cancelled, so the user must choose Exit, which calls
        // finishAffinity, or Dismiss, which keeps this screen open.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(view.root)
            .setPositiveButton(com.dalbetra.banksmart.android.core.R.string.action_exit) { _, _ ->
                finishAffinity()
            }
            .setNegativeButton(com.dalbetra.banksmart.android.core.R.string.action_dismiss) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun retryRequest() {
        // The caller gets RESULT_OK with extra "retry_request" set to 0, and this activity then
        // finishes.
        val intent = Intent()
        intent.putExtra("retry_request", 0)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so no network callbacks arrive while the activity
        // is stopped.
        provider.addListener(this)
    }

    override fun onStateChanged(state: ConnectivityProvider.NetworkState) {
        Logger.debug("network state: $state")

        // Retries on its own only while a fragment tagged NO_INTERNET_TAG is attached. Any other
        // state change is just logged.
        if (state == ConnectivityProvider.NetworkState.CONNECTED && supportFragmentManager.findFragmentByTag(
                NO_INTERNET_TAG
            ) != null
        ) {
            Logger.debug("retrying content fetching from server!")
            retryRequest()
        }
    }

    override fun onStop() {
        super.onStop()
        provider.removeListener(this)
    }

    override fun setupEventListeners() {

        mBinding.retryBtn.setOnClickListener {
            // Reads the provider's current state when tapped. When offline, it offers to exit
            // instead of retrying.
            if (provider.networkState == ConnectivityProvider.NetworkState.CONNECTED) {
                retryRequest()
            } else {
                exitAppWithConfirmationDialog()
            }
        }

        mBinding.nfcSettingsBtn.setOnClickListener {
            CommonUtils.openNfcSettings(this)
        }

        mBinding.offlineQrPayBtn.setOnClickListener {
            routeToOfflineQrPayment()
        }

        mBinding.llNfcContainer.setOnClickListener {
            Router.getInstance(this).route("FONE_TAG_NFC_PAYMENT")
        }

        // The QR container and offlineQrPayBtn share one route.
        mBinding.llQrCodeContainer.setOnClickListener {
            routeToOfflineQrPayment()
        }

    }

    /**
     * Left empty: this screen observes no LiveData.
     */
    override fun setupObservers() {

    }

    override fun setupViews() {
        mBinding.toolbar.root.visibility = View.GONE
        mBinding.llSmsModeContainer.isVisible = ApplicationConfiguration.isEnabledSmsMode
        // The card is shown only when Fonetag is enabled in configuration and the stored
        // enrollment flag is true; the flag counts as false when missing.
        mBinding.offlinePaymentCardContainer.isVisible = ApplicationConfiguration.enableFonetag
                && sharedPreferences.getBoolean("fonetagEnrollmentStatus", false)
        // NFC that is present but off takes the vertical menu with an enable prompt. NFC that is
        // on takes the horizontal menu. Without NFC, the vertical menu is used and the settings
        // button is hidden.
        if (CommonUtils.isNfcAvailableButNotEnabled(this)) {
            nfcStatus = "AVAILABLE_BUT_NOT_ENABLED"
            mBinding.llHorizontalOfflinePayMenuContainer.visibility = View.GONE
            mBinding.llVerticalOfflinePayMenuContainer.visibility = View.VISIBLE
            mBinding.payTitleTv.text = getString(R.string.lg_label_nfc_disabled_in_your_device)
            mBinding.payDescTv.text =
                getString(R.string.lg_label_to_make_offline_payments_via_nfc_please_enable_it_from_your_settings)

        } else if (CommonUtils.isNfcAvailableAndEnabled(this)) {
            nfcStatus = "AVAILABLE_AND_ENABLED"
            mBinding.llHorizontalOfflinePayMenuContainer.visibility = View.VISIBLE
            mBinding.llVerticalOfflinePayMenuContainer.visibility = View.GONE
            mBinding.payTitleTv.text = getString(R.string.lg_label_pay_offline_instead)
            mBinding.payDescTv.text =
                getString(R.string.lg_label_you_can_still_make_payments_when_you_dont_have_an_immediate_internet_access)
        } else {
            // The title and description texts are left as they were in this branch.
            nfcStatus = "NOT_AVAILABLE"
            mBinding.llHorizontalOfflinePayMenuContainer.visibility = View.GONE
            mBinding.llVerticalOfflinePayMenuContainer.visibility = View.VISIBLE
            mBinding.nfcSettingsBtn.visibility = View.GONE

        }

    }

    private fun routeToOfflineQrPayment() {
        Router.getInstance(this).route("FONE_TAG_QR_PAYMENT")
    }
}
