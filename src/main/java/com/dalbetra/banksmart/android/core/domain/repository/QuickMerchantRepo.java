/*
 * One parameterless call that emits a list of QuickMerchant items as an Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant;
import io.reactivex.Observable;
import java.util.List;

public interface QuickMerchantRepo {
    Observable<List<QuickMerchant>> getQuickMerchants();
}
