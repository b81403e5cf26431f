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

import io.reactivex.l_2;

import java.util.List;
import java.util.Map;

/**
 * Fixed deposit opening: tenures, schemes, interest and payment types, branches.
 */
public abstract interface FixedDepositTransferRepo {
    /**
     * Clears stored fixed deposit transfer data, with no return value.
     */
    public abstract void clearData();

    public abstract l_2<TenureApi> fixedDepositTenureDetails(Map<String, ? extends Object> params);

    public abstract l_2<FixedDepositSchemeInquiryApi> fixedDepositSchemeInquiry();

    public abstract l_2<List<LabelValue>> fixedDepositInterestTypes();

    public abstract l_2<List<InterestPaymentInformation>> fixedDepositTransferPaymentType();

    public abstract l_2<ApiModel> fixedDepositTransfer(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> doubleFixedDepositRequest(Map<String, ? extends Object> params);

    /**
     * Synchronous mapping from a code to a deposit type string.
     */
    public abstract String depositType(String code);

    public abstract l_2<List<BranchDetail>> getFDBranches();

    public abstract l_2<FixedDepositRequestTypeApi> fixedDepositTypes();

    public abstract l_2<FixedDepositInitialDataApi> fixedDepositTransferInitialData();

    /**
     * Variant of fixedDepositTypes with IDs; both return FixedDepositRequestTypeApi.
     */
    public abstract l_2<FixedDepositRequestTypeApi> fixedDepositTypesWithId();

    /**
     * Bank branches come back as VisaCardBank items, not BranchDetail like getFDBranches.
     */
    public abstract l_2<List<VisaCardBank>> bankBranches();
}
