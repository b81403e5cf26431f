package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Currency;

import io.reactivex.o_2;

import java.util.List;
import java.util.Map;

/**
 * Requests and fetches balance certificates, plus the currencies they can be issued in.
 */
public interface BalanceCertificateRequestRepo {

    o_2<ApiModel> balanceCertificateRequest(Map<String, Object> param);

    o_2<ApiModel> balanceCertificate(Map<String, Object> param);

    o_2<List<Currency>> getCurrencies();
}
