package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi;

import io.reactivex.o_2;

import java.util.Map;

/**
 * Fetches a credit card statement from the given request parameters.
 */
public interface NepsRepo {
    o_2<CreditCardStatementApi> creditCardStatement(Map<String, Object> encryptedParam);
}
