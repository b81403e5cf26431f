package com.dalbetra.brarilia.android.nb_card.core.api;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.brarilia.android.nb_card.core.domain.model.CardInitialData;
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardDetailsApi;
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardStatementApi;
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardlessInitialData;
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCreditCardInfoApi;

import ds.a_2;
import ds.f_2;
import ds.k_2;
import ds.o_2;
import ds.y_2;

import io.reactivex.l_2;

import java.util.Map;

/**
 * Every call takes the request path as its first argument, so one interface can reach any route
 * the caller resolves at runtime.
 */
public interface NbCardEndpoint {

    /**
     * The only fetch here that takes no request body; the other calls with just a path are still
     * annotated the same way as the calls that send a map.
     */
    @f_2
    @k_2({"Content-Type: application/json"})
    l_2<CardInitialData> getCardInitialData(@y_2 String path);

    /**
     * The request map is sent as the JSON body, so its keys must match what the server expects for
     * this route.
     */
    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<NbCardDetailsApi> getNbCardDetails(@y_2 String path, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<BookPaymentDetailsApi> bookPayment(@y_2 String path, @a_2 Map<String, Object> request);

    /**
     * Generic call for routes that only need a status and message back; it shares the body and
     * header rules of the other calls.
     */
    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<ApiModel> apiCall(@y_2 String path, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<CustomerAccountSetupApi> apiCallActivation(@y_2 String path, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<ApiModel> validatePassword(@y_2 String path, @a_2 Map<String, Object> request);

    /**
     * Takes no body despite sharing the annotation used by the calls that send one.
     */
    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<NbCreditCardInfoApi> getNbCardsList(@y_2 String path);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<NbCardStatementApi> getNbCardStatements(@y_2 String path, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<CreditCardStatementApi> getCardTransactionHistory(@y_2 String path, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<NbCardlessInitialData> cardlessInitialData(@y_2 String path);

}
