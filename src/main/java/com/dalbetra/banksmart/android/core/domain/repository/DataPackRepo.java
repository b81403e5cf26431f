/*
 * Loads data packages for a route code as a DataPackageApi.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.DataPackageApi;
import io.reactivex.Observable;

public interface DataPackRepo {
    Observable<DataPackageApi> getDataPackages(String routeCode);
}
