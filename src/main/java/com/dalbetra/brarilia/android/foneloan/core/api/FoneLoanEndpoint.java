package com.dalbetra.brarilia.android.foneloan.core.api;

import as.u_2;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.FoneLoanInitialData;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi;
import com.dalbetra.brarilia.android.foneloan.core.domain.model.PartialLoanSettlementDetailsApi;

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
 * Retrofit-style endpoint set for the loan feature; every method takes a full URL instead of a
 * fixed path.
 */
public interface FoneLoanEndpoint {

    @f_2
    l_2<FoneLoanInitialData> foneLoanInitialData(@y_2 String url);

    /**
     * POST calls send the map as a JSON body; keys and values must be serializable.
     */
    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<LoanEligibilityInfoApi> loanEligibilityInfo(@y_2 String url, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<ApplyForLoanApi> applyForLoan(@y_2 String url, @a_2 Map<String, Object> request);

    /**
     * GET with a JSON header but no body.
     */
    @f_2
    @k_2({"Content-Type: application/json"})
    l_2<ServerVersionApi> getServerVersion(@y_2 String url);

    /**
     * POST with no body; the server receives only the URL.
     */
    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<AccountEligibilityInfoApi> accountEligibilityInfo(@y_2 String url);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<LoanDetailsApi> activeLoanDetails(@y_2 String url);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<LoanDetailsApi> loanDetails(@y_2 String url, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<ApiModel> apiCall(@y_2 String url, @a_2 Map<String, Object> request);

    /**
     * Streams the response body so a large agreement file is not buffered whole in memory, and the
     * wrapper keeps headers and status.
     */
    @w_2
    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<u_2<f0_2>> downloadLoanAgreement(@y_2 String url, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<LoanDetailsApi> loanSettlementHistory(@y_2 String url, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<PartialLoanSettlementDetailsApi> partialLoanSettlementDetails(@y_2 String url, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<ApiModel> receiveCvv(@y_2 String url, @a_2 Map<String, Object> request);

    @o_2
    @k_2({"Content-Type: application/json"})
    l_2<ApiModel> resendOtp(@y_2 String url, @a_2 Map<String, Object> request);

}
