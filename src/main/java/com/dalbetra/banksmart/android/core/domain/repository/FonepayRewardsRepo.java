package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsApi;

import io.reactivex.l_2;

import zm.n_2;

/**
 * Rewards fetch, parameterised by an n_2 value.
 */
public abstract interface FonepayRewardsRepo {
    public abstract l_2<FonepayRewardsApi> fetchFonepayRewards(n_2 up);
}
