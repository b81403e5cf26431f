/*
 * Reads emit LinkedAccountApi or ThirdPartyAccountListApi, writes emit ApiModel, and clearData
 * returns nothing.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountApi;
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi;
import io.reactivex.Observable;
import java.util.Map;

public interface LinkedAccountRepo {
    Observable<ApiModel> addLinkedAccount(Map<String, Object> body);
    Observable<LinkedAccountApi> getLinkedAccountApi();
    Observable<ThirdPartyAccountListApi> linkedAccountEnableDisableInformationList();
    /**
     * The only method here that takes a routeCode string besides its request map.
     */
    Observable<ApiModel> linkedAccountEnableDisableRequest(String routeCode, Map<String, Object> requestData);
    Observable<LinkedAccountApi> refreshLinkedAccounts();
    /**
     * Takes a String-valued body, unlike the Object-valued one addLinkedAccount takes.
     */
    Observable<ApiModel> removeLinkedAccount(Map<String, String> body);
    void clearData();
}
