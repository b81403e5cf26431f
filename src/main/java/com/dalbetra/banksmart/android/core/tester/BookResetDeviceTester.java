/*
 * Mimics a device-reset call. It checks that each required field of the ResetDeviceRequest is
 * present, decrypts the username, and returns success or failure in an ApiModel emitted once
 * through an Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest;
import com.dalbetra.banksmart.android.core.helper.StandardEncryption;

import io.reactivex.Observable;

public final class BookResetDeviceTester {
    private BookResetDeviceTester() {
    }

    public static Observable<ApiModel> test(ResetDeviceRequest data) {
        // All seven fields must be non-null; if any is null, the missing-parameter response below
        // is returned before any decryption is attempted.
        if (data.getUsername() != null &&
                data.getPassword() != null &&
                data.getTxnPassword() != null &&
                data.getDeviceDetail() != null &&
                data.getAppRegistrationId() != null &&
                data.getOsType() != null &&
                data.getDeviceId() != null) {
            String username = StandardEncryption.decrypt(data.getUsername());

            ApiModel apiModel = new ApiModel();
            // The decrypted username is compared case-insensitively with one fixed value; only
            // that value yields failure, with success and valid both false, and every other
            // username succeeds.
            if (username.equalsIgnoreCase("9841111111")) {
                apiModel.setMessage("Failed");
                apiModel.setSuccess(false);
                apiModel.setValid(false);
            } else {
                apiModel.setMessage("Success");
                apiModel.setSuccess(true);
                apiModel.setValid(true);
            }

            return Observable.just(apiModel);
        }

        ApiModel model = new ApiModel();
        model.setMessage("Request parameter is missing. Please verify...");
        model.setSuccess(false);
        model.setValid(false);
        return Observable.just(model);
    }
}
