/*
 * verifyQr and bookPayment both emit SmartQrVerificationApi and makePayment emits ApiModel; each
 * accepts a map with any value type.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.smart_qr.SmartQrVerificationApi;
import io.reactivex.Observable;
import java.util.Map;

public interface SmartQrRepo {
    Observable<SmartQrVerificationApi> verifyQr(Map<String, ?> data);
    Observable<ApiModel> makePayment(Map<String, ?> data);
    Observable<SmartQrVerificationApi> bookPayment(Map<String, ?> data);
}
