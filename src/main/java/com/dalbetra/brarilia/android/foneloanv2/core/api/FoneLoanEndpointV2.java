package com.dalbetra.brarilia.android.foneloanv2.core.api;

import as.u_2;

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

import ds.a_2;
import ds.f_2;
import ds.k_2;
import ds.o_2;
import ds.w_2;
import ds.y_2;

import io.reactivex.l_2;

import java.util.Map;

import jq.f0_2;

/**
 * Every call receives its full request URL as a parameter, so one declaration can be pointed at
 * any endpoint the caller chooses, and no base path is fixed here.
 */
public interface FoneLoanEndpointV2 {

    /**
     * Methods that take a Map pass it through unchanged. The keys and values the server expects
     * are decided by whoever builds the map.
     */
    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<ApplyForLoanApiV2> qrLoanApply(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<QRLoanEligibilityInfoApiV2> qrLoanEligibility(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @f_2
    l_2<FoneLoanInitialDataV2> foneCreditInitialData(@y_2 String url);

    @f_2
    l_2<LoanTypesApi> getLoanTypes(@y_2 String url);

    /**
     * This call, dashboardLoanDetails and activeLoanDetails carry the JSON content-type header but
     * take no map, so only the URL identifies what is asked for.
     */
    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<AccountEligibilityInfoApiV2> accountEligibilityInfo(@y_2 String url);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<LoanEligibilityInfoApiV2> loanEligibilityInfo(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<EMIPeriodsV2> emiPeriods(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<ApplyForLoanApiV2> applyForLoan(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<ApiModel> resendOtp(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<ApiModel> receiveCvv(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<PastLoansApiV2> pastLoanHistory(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<PastLoanDetailsApiV2> pastLoanHistoryDetails(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<DashboardLoanDetailsApiV2> dashboardLoanDetails(@y_2 String url);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<PaymentRecordApiV2> notSettledPaymentRecords(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<LoanDetailsApiV2> activeLoanDetails(@y_2 String url);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<PrepaymentApiV2> prepaymentInquiry(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<PrepaymentApiV2> prepaymentSettlement(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    /**
     * This is a general call whose result is read only as ApiModel. Callers needing a richer
     * response must use one of the typed methods instead.
     */
    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<ApiModel> apiCall(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    /**
     * Unlike the other calls, this one carries the extra w_2 marker, and its result is wrapped as
     * u_2<f0_2> rather than a model class. It is the only declaration here whose response is not
     * mapped to a loan model.
     */
    @o_2
    @k_2({"Content-Type: application/json"})
    @w_2
    l_2<u_2<f0_2>> downloadLoanAgreement(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<PaymentRecordApiV2> settledDetailPaymentRecords(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<PaymentRecordApiV2> settledPaymentRecords(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    @k_2({"Content-Type: application/json"})
    @o_2
    l_2<PaymentRecordApiV2> notSettledDetailPaymentRecords(@y_2 String url, @a_2 Map<String, Object> hashMapMap);

    /**
     * This is the only call that pairs the JSON header with f_2; the other f_2 calls declare no
     * header.
     */
    @k_2({"Content-Type: application/json"})
    @f_2
    l_2<ServerVersionApi> getServerVersion(@y_2 String getServerVersionUrl);
}
