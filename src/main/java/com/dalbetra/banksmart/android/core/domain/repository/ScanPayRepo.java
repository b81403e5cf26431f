/*
 * qrLogin needs a routeCode and a map, the NFC lookup takes a url string, two verify calls emit
 * ConvergentQrVerificationApi, and three payment calls share a ConvergentPayment argument and an
 * ApiModel result.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment;
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi;
import com.dalbetra.banksmart.android.core.domain.model.NfcFonepay;
import com.dalbetra.banksmart.android.core.domain.model.QrLoginApi;
import io.reactivex.Observable;
import java.util.Map;

public interface ScanPayRepo {
    Observable<QrLoginApi> qrLogin(String routeCode, Map<String, ?> data);
    Observable<NfcFonepay> getFonepayQrDataFromNfc(String url);
    Observable<ConvergentQrVerificationApi> verifyQr(Map<String, ?> hashMap);
    /**
     * Same signature as verifyQr; the two differ only in name.
     */
    Observable<ConvergentQrVerificationApi> verifyQrOffline(Map<String, ?> hashMap);
    Observable<ApiModel> makePayment(ConvergentPayment convergentPayment);
    Observable<ApiModel> cancelConvergentPayment(ConvergentPayment convergentPayment);
    /**
     * Takes the same ConvergentPayment type that makePayment and cancelConvergentPayment take.
     */
    Observable<ApiModel> makePaymentWithOutLogin(ConvergentPayment convergentPayment);
}
