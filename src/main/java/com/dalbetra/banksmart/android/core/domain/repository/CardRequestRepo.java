package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CardBlockType;
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi;
import com.dalbetra.banksmart.android.core.domain.model.CardType;
import com.dalbetra.banksmart.android.core.domain.model.Option;

import io.reactivex.l_2;

import java.util.List;
import java.util.Map;

/**
 * Card request, block, renew and repin operations.
 */
public abstract interface CardRequestRepo {
    public abstract l_2<ApiModel> cardRequest(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> atmCardCapture(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> blockCardRequest(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> cardBlockWithTypeRequest(Map<String, ? extends Object> params);

    public abstract l_2<List<Option>> deliveryMode();

    public abstract l_2<List<CardType>> cardTypes();

    public abstract l_2<CardRequestApi> cardTypeWithRenewable();

    public abstract l_2<ApiModel> cardRenew(Map<String, ? extends Object> params);

    /**
     * Block variant routed through a middle layer, distinct from blockCardRequest and
     * cardBlockWithTypeRequest.
     */
    public abstract l_2<ApiModel> cardBlockThroughMiddle(Map<String, ? extends Object> params);

    public abstract l_2<List<CardBlockType>> cardBlockTypes();

    /**
     * Returns a CardRequestApi directly, not wrapped in l_2, unlike cardTypeWithRenewable.
     */
    public abstract CardRequestApi cardRequestApi();

    public abstract l_2<ApiModel> virtualCardRequest(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> cardRepinRequest(Map<String, ? extends Object> params);

    public abstract l_2<List<CardType>> skyClubCardTypes();

    /**
     * Card types with codes, separate from cardTypes and skyClubCardTypes.
     */
    public abstract l_2<List<CardType>> cardTypesWithCode();
}
