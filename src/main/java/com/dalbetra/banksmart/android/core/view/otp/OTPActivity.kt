/*
 * Adds automatic filling of the code from SMS through the Google Play services SMS Retriever.
 * onCreate asks InitialDataVm for the OTP length. When the length arrives, the observer sets
 * otpLength and, if Play services is available, registers an SMSReceiver and starts the retriever.
 * A received code fills the box only when its length matches otpLength.
 */
package com.dalbetra.banksmart.android.core.view.otp

import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalbetra.banksmart.android.core.helper.SMSReceiver
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import org.koin.android.ext.android.inject

open class OTPActivity : BaseOTPActivity(), SMSReceiver.OTPReceiveListener {

    private var smsReceiver: SMSReceiver? = null
    val initialDataVm by inject<InitialDataVm>()
    private fun startSMSListener() {
        try {
            // The receiver gets the current otpLength, which the observer sets just before calling
            // this method.
            smsReceiver = SMSReceiver(otpLength)
            smsReceiver!!.setOTPListener(this)
            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            registerReceiver(smsReceiver, intentFilter)
            val client = SmsRetriever.getClient(this)
            val task: Task<Void> = client.startSmsRetriever()
            task.addOnSuccessListener { a ->
            }
            task.addOnFailureListener {
            }
        } catch (e: Exception) {
            // Any failure is logged and the screen continues with manual entry.
            Logger.error(e)
        }
    }


    override fun setupEventListeners() {
        super.setupEventListeners()
        // The toolbar back arrow goes through the same two-press exit check as the system back
        // button.
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupViews() {
        super.setupViews()
        if (intent.hasExtra("pageTitle"))
            mBinding.toolbar.pageTitle.text = intent.getStringExtra("pageTitle")
    }

    override fun onOTPTimeOut() {}

    override fun onOTPReceived(otp: String) {
        // Codes of any other length are ignored. For example, a 4-digit code is dropped when
        // otpLength is 6.
        if (otp.length == otpLength)
            setOTPCode(otp)
        if (smsReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(smsReceiver as SMSReceiver)
        }
    }

    override fun onOTPReceivedError(error: String) {}

    override fun setupObservers() {
        super.setupObservers()
        initialDataVm.otpLengthLiveData.observe(this, {
            // The length must be stored before startSMSListener runs, because both the receiver
            // and the keyboard watcher depend on it.
            otpLength = it
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)
                startSMSListener()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only unregisters if the listener was started, which needs both the length emission and
        // Play services.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the request whose result drives otpLength and the SMS listener through
        // setupObservers.
        initialDataVm.getOTPLength()
    }

}
