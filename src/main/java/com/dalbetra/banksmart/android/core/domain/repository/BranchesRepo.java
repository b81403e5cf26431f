/*
 * Branch lookups: getBranches takes a position and emits BranchDistance entries, getBranchList
 * emits a BranchLocation, and two no-input calls emit BranchDetailApi for public and quick-account
 * branches.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.BranchDetailApi;
import com.dalbetra.banksmart.android.core.domain.model.BranchDistance;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation;
import io.reactivex.Observable;
import java.util.List;

public interface BranchesRepo {
    Observable<List<BranchDistance>> getBranches(double latitude, double longitude);
    Observable<BranchLocation> getBranchList();
    Observable<BranchDetailApi> getPublicBranches();
    Observable<BranchDetailApi> quickAccountBranches();
}
