/*
 * verifyQr emits NepsQRVerifiationApi and makePayment emits ApiModel; both accept maps with any
 * value type.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi;
import io.reactivex.Observable;
import java.util.Map;

public interface NepsQRRepo {
    Observable<NepsQRVerifiationApi> verifyQr(Map<String, ?> data);
    Observable<ApiModel> makePayment(Map<String, ?> data);
}
