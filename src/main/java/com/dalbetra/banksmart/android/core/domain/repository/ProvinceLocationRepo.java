/*
 * provinceLocations emits a ProvinceLocationApi and fetchProvinces emits a list of Province;
 * clearData returns nothing.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ProvinceLocationApi;
import com.dalbetra.banksmart.android.core.domain.model.location.Province;
import io.reactivex.Observable;
import java.util.List;

public interface ProvinceLocationRepo {
    void clearData();
    Observable<ProvinceLocationApi> provinceLocations();
    Observable<List<Province>> fetchProvinces();
}
