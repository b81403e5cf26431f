/*
 * Declares the data source for balance certificate requests and the currency list, each call
 * returning an RxJava Observable that emits its result when subscribed.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Currency;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface BalanceCertificateRequestRepo {

    Observable<ApiModel> balanceCertificateRequest(Map<String, Object> param);

    Observable<ApiModel> balanceCertificate(Map<String, Object> param);

    Observable<List<Currency>> getCurrencies();
}
