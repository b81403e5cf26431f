/*
 * Use case that passes an e-commerce card activation request map straight to the repository and
 * returns its Observable of ApiModel. Any check on the map's keys or values is outside this class.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.ecommerce;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.repository.EcommerceCardActivationRepo;

import io.reactivex.Observable;

import java.util.Map;

public class EcommerceCardActivationUc {
    private final EcommerceCardActivationRepo mEcommerceCardActivationRepo;

    public EcommerceCardActivationUc(EcommerceCardActivationRepo mEcommerceCardActivationRepo) {
        this.mEcommerceCardActivationRepo = mEcommerceCardActivationRepo;
    }


    public Observable<ApiModel> ecommerceCardActivation(Map<String,Object> data){
        return mEcommerceCardActivationRepo.ecommerceCardActivation(data);
    }
}
