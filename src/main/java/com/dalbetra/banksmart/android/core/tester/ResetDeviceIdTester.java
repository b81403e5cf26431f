/*
 * Simulates the device-reset call by first checking that the request carries every required field
 * and then deciding the outcome from the decrypted username.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest;
import com.dalbetra.banksmart.android.core.helper.StandardEncryption;

import io.reactivex.Observable;

public final class ResetDeviceIdTester {
    private ResetDeviceIdTester() {
    }

    public static Observable<ApiModel> test(ResetDeviceRequest request) {

        // All eight getters must return non-null. If any is null, the call emits a failed, invalid
        // result without decrypting anything. The request itself must be non-null or the first
        // getter call throws.
        if (request.getUsername() == null || request.getPassword() == null || request.getTxnPassword() == null ||
                request.getDeviceDetail() == null || request.getAppRegistrationId() == null || request.getOsType() == null
                || request.getDeviceId() == null || request.getOtpCode() == null) {

            ApiModel apiModel = new ApiModel();
            apiModel.setMessage("Request parameter is missing. Please verify...");
            apiModel.setSuccess(false);
            apiModel.setValid(false);
            return Observable.just(apiModel);
        } else {
            String userName = request.getUsername();
            // The username arrives encrypted and is compared only after
            // StandardEncryption.decrypt.
            userName = StandardEncryption.decrypt(userName);

            ApiModel apiModel = new ApiModel();
            // One fixed username, matched case-insensitively, produces the invalid-OTP failure.
            // Any other username succeeds, whatever OTP code was sent.
            if (userName.equalsIgnoreCase("9841111112")) {
                apiModel.setMessage("Invalid OTP");
                apiModel.setSuccess(false);
                apiModel.setValid(false);
            } else {
                apiModel.setMessage("Success");
                apiModel.setSuccess(true);
                apiModel.setValid(true);
            }
            return Observable.just(apiModel);
        }
    }
}
