/*
 * getSmsText returns a String synchronously, two calls take a ResetDeviceRequest, and two
 * parameterless OTP calls emit ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest;
import io.reactivex.Observable;

public interface ResetDeviceRepo {
    String getSmsText();
    Observable<ApiModel> bookResetDevice(ResetDeviceRequest resetDeviceRequest);
    Observable<ApiModel> resendOtp();
    Observable<ApiModel> resetDevice(ResetDeviceRequest resetDevice);
    Observable<ApiModel> resetDeviceSendOtp();
}
