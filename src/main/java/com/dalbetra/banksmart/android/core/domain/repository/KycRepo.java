package com.dalbetra.banksmart.android.core.domain.repository;

import as.u_2;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.DocumentSample;
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus;
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycCustomerApi;
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycFormOptions;
import com.dalbetra.banksmart.android.core.domain.model.kyc.Relation;

import io.reactivex.l_2;

import java.util.Map;

import jq.f0_2;

/**
 * KYC options, customer data and document upload and download.
 */
public abstract interface KycRepo {
    public abstract l_2<KycFormOptions> getKycDocumentType();

    public abstract l_2<Relation> getFamilyRelation();

    public abstract l_2<CustomerStatus> getCustomerStatus();

    public abstract l_2<KycFormOptions> getGender();

    public abstract l_2<KycFormOptions> getSalutations();

    public abstract l_2<KycFormOptions> getMaritalStatus();

    public abstract l_2<KycFormOptions> getOccupations();

    public abstract l_2<KycFormOptions> getNationality();

    public abstract l_2<ApiModel> saveCustomerDocument(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> saveCustomerAddress(Map<String, ? extends Object> params);

    /**
     * Forwards the KYC submission; takes no params.
     */
    public abstract l_2<ApiModel> forwardKyc();

    public abstract l_2<KycCustomerApi> getCustomerInformation();

    /**
     * Registration status check; returns CustomerStatus like getCustomerStatus.
     */
    public abstract l_2<CustomerStatus> getCheckKycRegistrationStatus();

    /**
     * Sample and KYC document downloads both return u_2-wrapped f0_2 bodies.
     */
    public abstract l_2<u_2<f0_2>> downloadSampleDocument(Map<String, ? extends Object> params);

    public abstract l_2<u_2<f0_2>> downloadKycDocument(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> saveCustomerInformation(Map<String, ? extends Object> params);

    public abstract l_2<DocumentSample> getDocumentSample();
}
