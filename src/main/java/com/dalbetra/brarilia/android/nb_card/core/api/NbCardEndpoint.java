/*
 * Declares a Retrofit service in which every call takes its target URL from the caller through
 * @Url, so no path is fixed here and each call site must pass a full or base-relative address.
 * Calls with a body send a string-keyed map as the JSON request. Each result arrives as an RxJava
 * Observable of a typed response model, and the HTTP request runs when that Observable is
 * subscribed.
 */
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

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

/**
 * Every method carries a JSON Content-Type header, including the ones that send no body.
 */
public interface NbCardEndpoint {

    /**
     * This is the only GET call, and it takes no body, so everything the server needs must be
     * encoded in the path.
     */
    @GET
    @Headers({"Content-Type: application/json"})
    Observable<CardInitialData> getCardInitialData(@Url String path);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<NbCardDetailsApi> getNbCardDetails(@Url String path, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<BookPaymentDetailsApi> bookPayment(@Url String path, @Body Map<String, Object> request);

    /**
     * Shares the generic ApiModel response type with validatePassword, so neither call gives its
     * caller call-specific response fields.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<ApiModel> apiCall(@Url String path, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<CustomerAccountSetupApi> apiCallActivation(@Url String path, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<ApiModel> validatePassword(@Url String path, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<NbCreditCardInfoApi> getNbCardsList(@Url String path);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<NbCardStatementApi> getNbCardStatements(@Url String path, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<CreditCardStatementApi> getCardTransactionHistory(@Url String path, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<NbCardlessInitialData> cardlessInitialData(@Url String path);

}
