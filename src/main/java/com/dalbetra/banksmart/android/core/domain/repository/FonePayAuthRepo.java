/*
 * Three payment-authorization calls (authenticate, make payment and cancel), each taking an
 * authentication string alongside the request map and emitting FonepayAuthResponse.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse;
import io.reactivex.Observable;
import java.util.Map;

public interface FonePayAuthRepo {
    Observable<FonepayAuthResponse> authenticate(String authentication, Map<String, Object> requestData);
    Observable<FonepayAuthResponse> cancelPayment(String authentication, Map<String, Object> requestData);
    Observable<FonepayAuthResponse> makePayment(String authentication, Map<String, Object> requestData);
}
