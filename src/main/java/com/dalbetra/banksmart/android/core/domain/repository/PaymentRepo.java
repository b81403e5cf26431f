package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory;
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategoryApi;
import com.dalbetra.banksmart.android.core.domain.model.FonepayUserTokenApi;
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi;
import com.dalbetra.banksmart.android.core.domain.model.Payment;

import io.reactivex.l_2;

/**
 * Fonepay payments, merchants, categories and user tokens.
 */
public abstract interface PaymentRepo {
    public abstract void clearData();

    public abstract l_2<Payment> getFonepayQuickPayment();

    public abstract l_2<MerchantsApi> getMerchants();

    public abstract l_2<FonepayCategoryApi> getFonepayCategories();

    public abstract l_2<FonepayUserTokenApi> getFonepayUserToken(String code, FonepayCategory category);

    /**
     * Public token variant; takes the same code and category as getFonepayUserToken.
     */
    public abstract l_2<FonepayUserTokenApi> getFonepayPublicUserToken(String code, FonepayCategory category);
}
