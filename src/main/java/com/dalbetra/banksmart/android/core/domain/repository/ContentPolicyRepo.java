/*
 * Declares content policy calls; contentPolicy is overloaded to emit a ContentPolicyApi with no
 * arguments or a String for a given type, and policy acceptance takes string-only params.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ContentPolicyApi;

import io.reactivex.Observable;

import java.util.Map;

public abstract interface ContentPolicyRepo {
    public abstract Observable<ContentPolicyApi> contentPolicy();

    public abstract Observable<String> contentPolicy(String type);

    public abstract Observable<ApiModel> acceptCountryChangePolicy(Map<String, String> params);
}
