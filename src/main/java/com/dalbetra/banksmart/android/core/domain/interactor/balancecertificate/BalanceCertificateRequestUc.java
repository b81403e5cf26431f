/*
 * Use case for balance certificates. Two calls pass a request map straight to the repository, and
 * getCurrencies reshapes the repository's currency list into a code-to-name map. The class holds
 * no state beyond the repository it is given.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.balancecertificate;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Currency;
import com.dalbetra.banksmart.android.core.domain.repository.BalanceCertificateRequestRepo;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public class BalanceCertificateRequestUc {

    private final BalanceCertificateRequestRepo mBalanceCertificateRequestRepo;

    public BalanceCertificateRequestUc(BalanceCertificateRequestRepo mBalanceCertificateRequestRepo) {
        this.mBalanceCertificateRequestRepo = mBalanceCertificateRequestRepo;
    }

    public Observable<ApiModel> balanceCertificate(Map<String, Object> data) {
        return mBalanceCertificateRequestRepo.balanceCertificate(data);
    }

    public Observable<ApiModel> balanceCertificateRequest(Map<String, Object> data) {
        return mBalanceCertificateRequestRepo.balanceCertificateRequest(data);
    }

    /**
     * Each emitted currency list becomes a new LinkedHashMap keyed by code, so entries keep the
     * list's order. A repeated code keeps its first position but takes the later name:
     * [USD/Dollar, USD/US Dollar] gives {USD=US Dollar}.
     */
    public Observable<Map<String, String>> getCurrencies() {
        return mBalanceCertificateRequestRepo.getCurrencies()
                .map(currencies -> {
                    Map<String, String> currency = new LinkedHashMap<>();
                    // An empty list yields an empty map rather than an error.
                    if (!currencies.isEmpty()) {
                        for (Currency c : currencies) {
                            currency.put(c.getCode(), c.getName());
                        }
                    }
                    return currency;
                });
    }
}
