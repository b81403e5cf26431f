package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.o_2;

import java.util.Map;

/**
 * Sends an e-commerce card activation request.
 */
public interface EcommerceCardActivationRepo {
    o_2<ApiModel> ecommerceCardActivation(Map<String, Object> param);
}
