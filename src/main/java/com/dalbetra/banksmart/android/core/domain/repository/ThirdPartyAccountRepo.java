/*
 * Contract for listing third-party accounts and revoking one. The revoke request is a map of named
 * values, and the reply is a generic ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi;
import io.reactivex.Observable;
import java.util.Map;

public interface ThirdPartyAccountRepo {
    Observable<ThirdPartyAccountListApi> getThirdPartyAccounts();
    Observable<ApiModel> revokeAccount(Map<String, Object> requestData);
}
