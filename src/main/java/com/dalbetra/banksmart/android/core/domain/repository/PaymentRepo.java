/*
 * Declares payment calls: quick payment, merchants and categories are parameterless Observable
 * fetches, and clearData is the one synchronous method.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory;
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategoryApi;
import com.dalbetra.banksmart.android.core.domain.model.FonepayUserTokenApi;
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi;
import com.dalbetra.banksmart.android.core.domain.model.Payment;

import io.reactivex.Observable;

public abstract interface PaymentRepo {
    public abstract void clearData();

    public abstract Observable<Payment> getFonepayQuickPayment();

    public abstract Observable<MerchantsApi> getMerchants();

    public abstract Observable<FonepayCategoryApi> getFonepayCategories();

    /**
     * Differs from getFonepayPublicUserToken only by name; both take a code and a FonepayCategory
     * and emit a FonepayUserTokenApi.
     */
    public abstract Observable<FonepayUserTokenApi> getFonepayUserToken(String code, FonepayCategory category);

    public abstract Observable<FonepayUserTokenApi> getFonepayPublicUserToken(String code, FonepayCategory category);
}
