/*
 * Drives the verification-call step: it asks ActivationUc to initiate and to acknowledge a call,
 * routing each response to a success or failure LiveData. When the user reports that no call
 * arrived, it sends a callLogMatch value with that report. The value is either one of the negative
 * constants or the position at which the given number appears in one of the newest call log
 * entries. registrationData and saveCallAcknowledged pass straight through to ActivationUc.
 */
package com.dalbetra.banksmart.android.core.vm.activation.verificationcall;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUc;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VerificationCallVm extends BaseVm {

    /**
     * These negative codes are sent as callLogMatch by callNotReceivedLog; a value of zero or more
     * is instead a character position returned by getCallDetails.
     */
    public static final int CALL_LOG_NOT_MATCHED = -1;
    public static final int CALL_LOG_HASH_FAILED = -2;
    public static final int CLI_PREFIX_EMPTY = -3;
    public MutableLiveData<CustomerAccountSetupApi> callInitiationSuccess = new MutableLiveData<>();
    public MutableLiveData<CustomerAccountSetupApi> callInitiationFailure = new MutableLiveData<>();
    public MutableLiveData<CustomerAccountSetupApi> callAcknowledgeSuccess = new MutableLiveData<>();
    public MutableLiveData<CustomerAccountSetupApi> callAcknowledgeFailure = new MutableLiveData<>();

    private final ActivationUc mActivationUc;

    public VerificationCallVm(ActivationUc mActivationUc) {
        this.mActivationUc = mActivationUc;
    }

    // Looks through the last ten call log entries; returns the position of indexNumber
    // in the first matching number, or CALL_LOG_NOT_MATCHED.
    private int getCallDetails(Context context, String indexNumber) {
        StringBuffer sb = new StringBuffer();
        String contactNumber = null, callType = null;
        // The sort string appends LIMIT 10 to "date DESC", so the newest entries come first and at
        // most ten are read.
        Cursor managedCursor = context.getContentResolver()
                .query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC LIMIT 10");
        int contact = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
        sb.append("Call Details :");
        while (managedCursor.moveToNext()) {
            contactNumber = managedCursor.getString(contact);
            String callTypeLog = managedCursor.getString(type);
            String callDate = managedCursor.getString(date);
            // The call log DATE column holds epoch milliseconds, which the Date constructor takes
            // directly.
            Date callDayTime = new Date(Long.valueOf(callDate));
            String callDuration = managedCursor.getString(duration);
            callType = null;
            // Integer.parseInt throws NumberFormatException on a non-numeric type column; any type
            // other than outgoing, incoming or missed leaves callType null.
            int dircode = Integer.parseInt(callTypeLog);
            switch (dircode) {
                case CallLog.Calls.OUTGOING_TYPE:
                    callType = "OUTGOING";
                    break;

                case CallLog.Calls.INCOMING_TYPE:
                    callType = "INCOMING";
                    break;

                case CallLog.Calls.MISSED_TYPE:
                    callType = "MISSED";
                    break;
            }

            // This is a substring test, so an entry "0012345" searched for "123" matches and
            // returns 2. The cursor is closed before the early return, so the first matching entry
            // ends the scan.
            if (contactNumber.contains(indexNumber)) {
                int matchIndex = contactNumber.indexOf(indexNumber);
                managedCursor.close();
                return matchIndex;
            }

            sb.append("\nPhone Number:--- " + contactNumber + " \nCall Type:--- "
                    + callType + " \nCall Date:--- " + callDayTime
                    + " \nCall duration in sec :--- " + callDuration);
            sb.append("\n----------------------------------");
        }
        managedCursor.close();
        return CALL_LOG_NOT_MATCHED;
    }

    /**
     * On a thrown error an empty CustomerAccountSetupApi goes to callAcknowledgeFailure, so
     * observers must handle a response with no fields set.
     */
    public void callAcknowledge(Map<String, Object> map) {
        loading.b(true);
        disposables.b(mActivationUc.callAcknowledge(map)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(api -> {
                    loading.b(false);
                    if (api.isSuccess()) {
                        callAcknowledgeSuccess.b(api);
                    } else {
                        callAcknowledgeFailure.b(api);
                    }
                }, error -> {
                    Logger.error(error);
                    loading.b(false);
                    callAcknowledgeFailure.b(new CustomerAccountSetupApi());
                }));
    }

    /**
     * Unlike callAcknowledge, this never touches loading, so the call is initiated without a
     * progress state.
     */
    public void callInitiation(Map<String, Object> map) {
        disposables.b(mActivationUc.callInitiation(map)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(api -> {
                    if (api.isSuccess()) {
                        callInitiationSuccess.b(api);
                    } else {
                        callInitiationFailure.b(api);
                    }
                }, error -> {
                    Logger.error(error);
                    callInitiationFailure.b(new CustomerAccountSetupApi());
                }));
    }

    /**
     * callReceived is sent as the string "true" or "false", and phoneNumberReceived is always sent
     * empty. For callLogMatch, an empty phoneNumber gives CLI_PREFIX_EMPTY, null gives
     * CALL_LOG_HASH_FAILED, and any other value gives the getCallDetails result.
     */
    public void callNotReceivedLog(Context context, boolean callReceived, String notes, String phoneNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("callReceived", callReceived ? "true" : "false");
        map.put("phoneNumberReceived", "");
        map.put("notes", notes);

        if (phoneNumber != null && phoneNumber.equalsIgnoreCase("")) {
            map.put("callLogMatch", CLI_PREFIX_EMPTY);
        } else if (phoneNumber != null) {
            // getCallDetails queries the call log content provider on the calling thread, before
            // the request is sent.
            map.put("callLogMatch", getCallDetails(context, phoneNumber));
        } else {
            map.put("callLogMatch", CALL_LOG_HASH_FAILED);
        }

        // The response body is ignored; only errors are logged.
        disposables.b(mActivationUc.logCallNotReceived(map)
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.b())
                .a(api -> {
                }, Logger::error));
    }

    public byte[] registrationData() {
        return mActivationUc.getRegistration();
    }

    public void saveCallAcknowledged(String phoneNumber) {
        mActivationUc.saveCallAcknowledged(phoneNumber);
    }
}
