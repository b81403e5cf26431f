/*
 * Declares one call that submits a parameter map for an e-pay card request and emits an ApiModel;
 * the map and the result are annotated not null.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface EpayCardRequestRepo {

    @NotNull
    Observable<ApiModel> epayCardRequest(@NotNull Map<String, ? extends Object> param);
}
