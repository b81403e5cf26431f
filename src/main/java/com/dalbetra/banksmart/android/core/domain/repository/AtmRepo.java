/*
 * ATM lookups: one takes latitude and longitude and emits BranchDistance entries, the other emits
 * a BranchLocation and takes no position.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.BranchDistance;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation;
import io.reactivex.Observable;
import java.util.List;

public interface AtmRepo {
    Observable<List<BranchDistance>> getAtms(double latitude, double longitude);
    Observable<BranchLocation> getAtmList();
}
