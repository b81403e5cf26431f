/*
 * Holds account details in memory. saveAccountDetails replaces the map, and getAccountsDetails
 * emits the current one, which is an empty HashMap until the first save.
 */
package com.dalbetra.banksmart.android.core.data.fullstatement;

import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementAccountDetailsRepo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FullStatementAccountDetailsRepoImpl extends RepoImpl implements FullStatementAccountDetailsRepo {

    private Map<String, String> mAccountDetails = new HashMap<>();

    @Override
    public Observable<Map<String, String>> getAccountsDetails() {
        return Observable.just(mAccountDetails);
    }

    @Override
    public void saveAccountDetails(Map<String, String> details) {
        // Keeps the caller's map reference, so later changes the caller makes to it show up here.
        mAccountDetails = details;
    }
}
