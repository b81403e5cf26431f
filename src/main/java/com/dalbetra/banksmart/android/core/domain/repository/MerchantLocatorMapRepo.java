/*
 * Parameterless locateMerchants emitting a MerchantLocatorMap list; MerchantLocatorRepo declares
 * the same method with a different element type.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap;
import io.reactivex.Observable;
import java.util.List;

public interface MerchantLocatorMapRepo {
    Observable<List<MerchantLocatorMap>> locateMerchants();
}
