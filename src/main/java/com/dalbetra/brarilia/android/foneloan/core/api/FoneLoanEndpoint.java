/*
 * Declares the loan HTTP calls as a Retrofit interface whose methods each take the full request
 * URL through @Url, so the base URL is replaced per call. Each call is wrapped in an RxJava
 * Observable, so a request is sent only on subscription and again for each new subscriber. POST
 * bodies are plain maps turned into JSON by the converter Retrofit is built with, and responses
 * are parsed into the named model types. A non-2xx status reaches typed observables as an error,
 * while downloadLoanAgreement receives the raw Response.
 */
package com.dalbetra.brarilia.android.foneloan.core.api;

import retrofit2.Response;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.PartialLoanSettlementDetailsApi;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface FoneLoanEndpoint {

    /**
     * A GET with no Content-Type header since it sends no body.
     */
    @GET
    Observable<FoneLoanInitialDataV2> foneLoanInitialData(@Url String url);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<LoanEligibilityInfoApi> loanEligibilityInfo(@Url String url, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<ApplyForLoanApi> applyForLoan(@Url String url, @Body Map<String, Object> request);

    @GET
    @Headers({"Content-Type: application/json"})
    Observable<ServerVersionApi> getServerVersion(@Url String url);

    /**
     * Sent as a POST with no body, so only the URL selects what is returned.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<AccountEligibilityInfoApi> accountEligibilityInfo(@Url String url);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<LoanDetailsApi> activeLoanDetails(@Url String url);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<LoanDetailsApi> loanDetails(@Url String url, @Body Map<String, Object> request);

    /**
     * Generic call for endpoints whose answer fits the shared ApiModel, with the route carried by
     * the URL.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<ApiModel> apiCall(@Url String url, @Body Map<String, Object> request);

    @Streaming
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<Response<ResponseBody>> downloadLoanAgreement(@Url String url, @Body Map<String, Object> request);

    /**
     * Parses into the same LoanDetailsApi type as loanDetails, so both answers share one model
     * shape.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<LoanDetailsApi> loanSettlementHistory(@Url String url, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<PartialLoanSettlementDetailsApi> partialLoanSettlementDetails(@Url String url, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<ApiModel> receiveCvv(@Url String url, @Body Map<String, Object> request);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<ApiModel> resendOtp(@Url String url, @Body Map<String, Object> request);

}
