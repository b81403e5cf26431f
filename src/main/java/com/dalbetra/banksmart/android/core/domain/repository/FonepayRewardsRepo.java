/*
 * Declares one rewards fetch that takes a Gson JsonObject and emits its result as an RxJava
 * Observable of FonepayRewardsApi.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsApi;

import io.reactivex.Observable;

import com.google.gson.JsonObject;

/**
 * Rewards fetch, parameterised by an JsonObject value.
 */
public abstract interface FonepayRewardsRepo {
    public abstract Observable<FonepayRewardsApi> fetchFonepayRewards(JsonObject up);
}
