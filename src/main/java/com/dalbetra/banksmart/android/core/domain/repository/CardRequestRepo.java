/*
 * Declares card request operations: actions such as requesting, blocking, renewing, repinning and
 * capturing a card each take a string-keyed parameter map and emit an ApiModel, while
 * parameterless calls emit lists of delivery options, card types and block types. Every method but
 * cardRequestApi returns an RxJava Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CardBlockType;
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi;
import com.dalbetra.banksmart.android.core.domain.model.CardType;
import com.dalbetra.banksmart.android.core.domain.model.Option;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public abstract interface CardRequestRepo {
    public abstract Observable<ApiModel> cardRequest(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> atmCardCapture(Map<String, ? extends Object> params);

    /**
     * One of three block calls, with cardBlockWithTypeRequest and cardBlockThroughMiddle; all
     * share the same signature, so the compiler will not catch a call to the wrong one.
     */
    public abstract Observable<ApiModel> blockCardRequest(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> cardBlockWithTypeRequest(Map<String, ? extends Object> params);

    public abstract Observable<List<Option>> deliveryMode();

    public abstract Observable<List<CardType>> cardTypes();

    public abstract Observable<CardRequestApi> cardTypeWithRenewable();

    public abstract Observable<ApiModel> cardRenew(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> cardBlockThroughMiddle(Map<String, ? extends Object> params);

    public abstract Observable<List<CardBlockType>> cardBlockTypes();

    /**
     * Returns a CardRequestApi directly, not wrapped in Observable, unlike cardTypeWithRenewable.
     */
    public abstract CardRequestApi cardRequestApi();

    public abstract Observable<ApiModel> virtualCardRequest(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> cardRepinRequest(Map<String, ? extends Object> params);

    /**
     * Returns the same List<CardType> as cardTypes and cardTypesWithCode, so results from the
     * three can be handled alike.
     */
    public abstract Observable<List<CardType>> skyClubCardTypes();

    public abstract Observable<List<CardType>> cardTypesWithCode();
}
