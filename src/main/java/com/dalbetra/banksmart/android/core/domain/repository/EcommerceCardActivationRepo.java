/*
 * Declares one call that sends a key-value parameter map for e-commerce card activation and emits
 * the ApiModel response.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.util.Map;

public interface EcommerceCardActivationRepo {
    Observable<ApiModel> ecommerceCardActivation(Map<String, Object> param);
}
