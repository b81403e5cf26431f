/*
 * OTP entry screen that can fill in the code from an incoming SMS. onCreate asks InitialDataVm for
 * the OTP length. When that length arrives through the observer set up in setupObservers, it is
 * stored and applied to the input. If the availability check then returns 0, an SMSReceiver sized
 * to that length is registered and the SMS Retriever client is started. A received code is
 * submitted only when its length matches the expected one, and onDestroy unregisters the receiver
 * if one was created.
 */
package com.dalbetra.banksmart.appcore.components.otp;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.helper.SMSReceiver;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.e_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class OTPActivity extends OtpBaseActivity implements SMSReceiver.OTPReceiveListener {

    InitialDataVm initialDataVm = o.a.e.a.a(InitialDataVm.class);
    private SMSReceiver smsReceiver;

    private Observer<Integer> otpLengthObserver = otpLength -> {
        // A null length is skipped entirely, so no receiver is registered and no retriever is
        // started until a real length arrives.
        if (otpLength != null) {
            this.otpLength = otpLength;
            setOtpLength(otpLength);
            // 0: Google Play services are available
            if (e_2.a().b(this) == 0)
                startSmsRetriever();
        }
    };

    private void startSmsRetriever() {
        try {
            // The receiver is built only after otpLength has been assigned, so it gets the length
            // that has just been received.
            smsReceiver = new SMSReceiver(otpLength);
            smsReceiver.setOTPListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, intentFilter);
            // The receiver is registered before the retriever starts, so the SMS_RETRIEVED_ACTION
            // broadcast for the message has a listener waiting for it.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // API successfully started
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Fail to start API
                }
            });
        } catch (Exception e) {
            // A failure during setup is only logged, and the activity carries on without SMS
            // auto-fill.
            Logger.error(e);
        }
    }

    @Override
    public void setupObservers() {
        super.setupObservers();
        initialDataVm.otpLengthLiveData.a(this, otpLengthObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialDataVm.getOTPLength();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because smsReceiver is set only if startSmsRetriever has run, which needs both a
        // non-null length and a 0 result from the availability check.
        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);
    }

    @Override
    public void onOTPReceived(String otp) {
        // Example: with otpLength 6, a 6-character code is submitted, while a 4-character code is
        // silently dropped and left for manual entry.
        if (otp.length() == otpLength)
            submitOtp(otp);

        // remove listener after receiving otp
        if (smsReceiver != null)
            d.o.a.a.a(this).a(smsReceiver);
    }

    @Override
    public void onOTPTimeOut() {

    }

    @Override
    public void onOTPReceivedError(String errorMsg) {

    }
}
