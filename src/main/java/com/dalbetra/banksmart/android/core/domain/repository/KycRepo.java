/*
 * Declares KYC calls: parameterless lookups fill form options, status and customer information,
 * save calls take a string-keyed parameter map and emit an ApiModel, and two download calls emit
 * raw Retrofit Response bodies. Every method returns an RxJava Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import retrofit2.Response;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.DocumentSample;
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus;
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycCustomerApi;
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycFormOptions;
import com.dalbetra.banksmart.android.core.domain.model.kyc.Relation;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public abstract interface KycRepo {
    public abstract Observable<KycFormOptions> getKycDocumentType();

    /**
     * Family relations emit a Relation, while the other option lookups emit KycFormOptions.
     */
    public abstract Observable<Relation> getFamilyRelation();

    /**
     * Emits the same CustomerStatus type as getCheckKycRegistrationStatus, so one handler can read
     * either.
     */
    public abstract Observable<CustomerStatus> getCustomerStatus();

    public abstract Observable<KycFormOptions> getGender();

    public abstract Observable<KycFormOptions> getSalutations();

    public abstract Observable<KycFormOptions> getMaritalStatus();

    public abstract Observable<KycFormOptions> getOccupations();

    public abstract Observable<KycFormOptions> getNationality();

    public abstract Observable<ApiModel> saveCustomerDocument(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> saveCustomerAddress(Map<String, ? extends Object> params);

    /**
     * Takes no parameters, unlike the save calls.
     */
    public abstract Observable<ApiModel> forwardKyc();

    public abstract Observable<KycCustomerApi> getCustomerInformation();

    public abstract Observable<CustomerStatus> getCheckKycRegistrationStatus();

    /**
     * Sample and KYC document downloads both return Response-wrapped ResponseBody bodies.
     */
    public abstract Observable<Response<ResponseBody>> downloadSampleDocument(Map<String, ? extends Object> params);

    public abstract Observable<Response<ResponseBody>> downloadKycDocument(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> saveCustomerInformation(Map<String, ? extends Object> params);

    /**
     * Emits a DocumentSample model, while downloadSampleDocument takes a parameter map and emits
     * the raw response.
     */
    public abstract Observable<DocumentSample> getDocumentSample();
}
