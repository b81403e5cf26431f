/*
 * Declares the Retrofit calls for the loan feature. Each method takes the complete request address
 * through its Url parameter rather than a path relative to a base URL, so callers must build and
 * pass the full address every time. Each call returns an RxJava Observable that emits the reply
 * mapped to a model class. POST bodies are string-keyed maps serialized by the converter
 * configured on the Retrofit instance, with the content type declared as JSON, so the body keys
 * the server expects are chosen by callers and not checked here.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.api;

import retrofit2.Response;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.ApplyForLoanApiV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMIPeriodsV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanTypesApi;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoansApiV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordApiV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2;
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QRLoanEligibilityInfoApiV2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Retrofit builds the implementation at runtime from these annotations, so adding a call only
 * needs a new annotated method here; returning Observable requires an RxJava call adapter on that
 * Retrofit instance.
 */
public interface FoneLoanEndpointV2 {

    /**
     * Shares ApplyForLoanApiV2 with applyForLoan, so a change to that model affects both
     * submission paths; only the address and body keys differ.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApplyForLoanApiV2> qrLoanApply(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<QRLoanEligibilityInfoApiV2> qrLoanEligibility(@Url String url, @Body Map<String, Object> hashMapMap);

    /**
     * GET calls take no body, so any parameters must already be encoded in the passed address.
     */
    @GET
    Observable<FoneLoanInitialDataV2> foneCreditInitialData(@Url String url);

    @GET
    Observable<LoanTypesApi> getLoanTypes(@Url String url);

    /**
     * There is no Body parameter, so anything the server needs must travel in the address or in
     * headers added elsewhere.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AccountEligibilityInfoApiV2> accountEligibilityInfo(@Url String url);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<LoanEligibilityInfoApiV2> loanEligibilityInfo(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<EMIPeriodsV2> emiPeriods(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApplyForLoanApiV2> applyForLoan(@Url String url, @Body Map<String, Object> hashMapMap);

    /**
     * Returns the base ApiModel rather than a feature model, as receiveCvv and apiCall do, so
     * callers get only what ApiModel holds.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiModel> resendOtp(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiModel> receiveCvv(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PastLoansApiV2> pastLoanHistory(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PastLoanDetailsApiV2> pastLoanHistoryDetails(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<DashboardLoanDetailsApiV2> dashboardLoanDetails(@Url String url);

    /**
     * One of four calls that all map to PaymentRecordApiV2; the settled, not-settled, list and
     * detail variants differ only in address and body, so a change to that model affects all four.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PaymentRecordApiV2> notSettledPaymentRecords(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<LoanDetailsApiV2> activeLoanDetails(@Url String url);

    /**
     * Inquiry and settlement share PrepaymentApiV2, so one model must fit both replies.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PrepaymentApiV2> prepaymentInquiry(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PrepaymentApiV2> prepaymentSettlement(@Url String url, @Body Map<String, Object> hashMapMap);

    /**
     * Generic POST for any address whose reply fits ApiModel; nothing here ties it to a particular
     * operation.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiModel> apiCall(@Url String url, @Body Map<String, Object> hashMapMap);

    /**
     * Unlike the other calls, this one carries the extra Streaming marker, and its result is wrapped as
     * Response<ResponseBody> rather than a model class. It is the only declaration here whose response is not
     * mapped to a loan model.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    @Streaming
    Observable<Response<ResponseBody>> downloadLoanAgreement(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PaymentRecordApiV2> settledDetailPaymentRecords(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PaymentRecordApiV2> settledPaymentRecords(@Url String url, @Body Map<String, Object> hashMapMap);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PaymentRecordApiV2> notSettledDetailPaymentRecords(@Url String url, @Body Map<String, Object> hashMapMap);

    /**
     * This is the only call that pairs the JSON header with GET; the other GET calls declare no
     * header.
     */
    @Headers({"Content-Type: application/json"})
    @GET
    Observable<ServerVersionApi> getServerVersion(@Url String getServerVersionUrl);
}
