/*
 * Declares fixed deposit transfer calls: tenure, scheme, interest type, payment type, branch and
 * deposit type lookups, plus transfer and double deposit requests that take a string-keyed
 * parameter map. clearData and depositType are the only synchronous methods; the rest return
 * RxJava Observables.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail;
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInitialDataApi;
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi;
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositSchemeInquiryApi;
import com.dalbetra.banksmart.android.core.domain.model.InterestPaymentInformation;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;
import com.dalbetra.banksmart.android.core.domain.model.TenureApi;
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBank;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public abstract interface FixedDepositTransferRepo {
    public abstract void clearData();

    /**
     * Among the lookups, only tenure details take a parameter map.
     */
    public abstract Observable<TenureApi> fixedDepositTenureDetails(Map<String, ? extends Object> params);

    public abstract Observable<FixedDepositSchemeInquiryApi> fixedDepositSchemeInquiry();

    public abstract Observable<List<LabelValue>> fixedDepositInterestTypes();

    public abstract Observable<List<InterestPaymentInformation>> fixedDepositTransferPaymentType();

    public abstract Observable<ApiModel> fixedDepositTransfer(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> doubleFixedDepositRequest(Map<String, ? extends Object> params);

    /**
     * Returns the type for a code directly as a String, not as an Observable.
     */
    public abstract String depositType(String code);

    public abstract Observable<List<BranchDetail>> getFDBranches();

    /**
     * Same FixedDepositRequestTypeApi result as fixedDepositTypesWithId, so one handler can
     * process either.
     */
    public abstract Observable<FixedDepositRequestTypeApi> fixedDepositTypes();

    public abstract Observable<FixedDepositInitialDataApi> fixedDepositTransferInitialData();

    public abstract Observable<FixedDepositRequestTypeApi> fixedDepositTypesWithId();

    /**
     * Emits VisaCardBank entries, while getFDBranches emits BranchDetail entries.
     */
    public abstract Observable<List<VisaCardBank>> bankBranches();
}
