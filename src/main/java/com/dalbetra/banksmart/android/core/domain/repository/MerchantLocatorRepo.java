/*
 * Parameterless locateMerchants that emits a list of MerchantLocator items as an Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator;
import io.reactivex.Observable;
import java.util.List;

public interface MerchantLocatorRepo {
    Observable<List<MerchantLocator>> locateMerchants();
}
