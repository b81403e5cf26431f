/*
 * Fakes QR payment and QR verification responses. Each method builds a QRInfo through setters,
 * serializes it to a JSON string with Gson, logs that string and stores it in the verification
 * result. The qrInfo field therefore carries text that callers must parse back, not a nested
 * object.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi;
import com.dalbetra.banksmart.android.core.domain.model.QRInfo;
import com.dalbetra.banksmart.android.core.utils.LoggerUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class ScanPayTester {
    private ScanPayTester() {
    }


    public static Observable<ConvergentQrVerificationApi> testPayment() {
        ConvergentQrVerificationApi verificationApi = new ConvergentQrVerificationApi();
        verificationApi.setSuccess(true);
        verificationApi
                .setMessage("payment Successful");
        verificationApi.setStatus(200);
        verificationApi.setCode(200);
        QRInfo qrInfo = new QRInfo();
        qrInfo.setAmount("500");
        qrInfo.setDate("2018-01-09T10:13:12+05:45");
        qrInfo.setMerchantCode("QFX123");
        qrInfo.setMerchantName("QFX");
        qrInfo.setMessage("VERIFIED");
        qrInfo
                .setQrRequestId("59");
        qrInfo.setQrType("ONLINE");
        // Gson omits null-valued QRInfo fields from this string by default.
        String json = new Gson().toJson(qrInfo);
        LoggerUtils.dLog(json);
        verificationApi.setQrInfo(json);
        return Observable.just(verificationApi);
    }


    public static Observable<ConvergentQrVerificationApi> testVerifyQr() {
        ConvergentQrVerificationApi verificationApi = new ConvergentQrVerificationApi();
        verificationApi.setSuccess(true);
        verificationApi
                .setMessage("Verification Successful");
        verificationApi.setStatus(200);
        verificationApi.setCode(200);
        QRInfo qrInfo = new QRInfo();
        qrInfo.setAmount("500");
        qrInfo.setDate("2018-01-09T10:13:12+05:45");
        qrInfo.setMerchantCode("QFX123");
        qrInfo.setMerchantName("QFX");
        qrInfo.setMessage("VERIFIED");
        qrInfo
                .setQrRequestId("59");
        qrInfo.setQrType("ONLINE");
        // The total is the amount plus the commission: 500 + 10 = 510.
        qrInfo.setTotalCalculatedAmount("510");
        // Under Gson's default settings, a null commission type is dropped from the serialized
        // JSON, so the key is absent rather than present with a null value.
        qrInfo.setCommissionType(null);
        qrInfo.setCommissionAmount("10");
        String json = new Gson().toJson(qrInfo);
        LoggerUtils.dLog(json);
        verificationApi.setQrInfo(json);
        return Observable.just(verificationApi);
    }
}
