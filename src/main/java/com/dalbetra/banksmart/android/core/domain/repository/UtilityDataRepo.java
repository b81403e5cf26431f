/*
 * Contract for fetching utility data as an Observable and clearing it through clearData.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.UtilityDataApi;
import io.reactivex.Observable;

public interface UtilityDataRepo {
    Observable<UtilityDataApi> getData();
    void clearData();
}
