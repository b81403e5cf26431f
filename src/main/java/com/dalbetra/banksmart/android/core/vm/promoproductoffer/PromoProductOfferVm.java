/*
 * Loads promo, product and offer images through one use case, with one method and one LiveData per
 * kind. Each method runs its call on the io scheduler, delivers on the main thread and publishes
 * the returned list. On error it logs and publishes an empty list. The three methods share no
 * state beyond the inherited disposables, so they can be called in any order.
 */
package com.dalbetra.banksmart.android.core.vm.promoproductoffer;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.promoproductoffer.PromoProductOfferUc;
import com.dalbetra.banksmart.android.core.domain.model.OfferImage;
import com.dalbetra.banksmart.android.core.domain.model.ProductImage;
import com.dalbetra.banksmart.android.core.domain.model.PromoImage;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PromoProductOfferVm extends BaseVm {

    private final PromoProductOfferUc mPromoProductOfferUc;
    /**
     * The LiveData fields are final, so the references that observers attach to cannot be swapped
     * out.
     */
    public final MutableLiveData<List<PromoImage>> promoImageList = new MutableLiveData<>();
    public final MutableLiveData<List<ProductImage>> productImageList = new MutableLiveData<>();
    public final MutableLiveData<List<OfferImage>> offerImageList = new MutableLiveData<>();


    public PromoProductOfferVm(PromoProductOfferUc mPromoProductOfferUc) {
        this.mPromoProductOfferUc = mPromoProductOfferUc;
    }

    public void getPromoImage() {
        disposables.add(mPromoProductOfferUc.getPromos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promoImageList::setValue, throwable -> {
                    Logger.error(throwable);
                    promoImageList.setValue(new ArrayList<>());
                }));
    }

    public void getProductImage() {
        disposables.add(mPromoProductOfferUc.getProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productImageList::setValue, throwable -> {
                    Logger.error(throwable);
                    productImageList.setValue(new ArrayList<>());
                }));
    }

    public void getOfferImage() {
        disposables.add(mPromoProductOfferUc.getOffers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offerImageList::setValue, throwable -> {
                    Logger.error(throwable);
                    offerImageList.setValue(new ArrayList<>());
                }));
    }
}
