/*
 * Declares reactive operations that return a share list, share details, and accounts, each as a
 * typed model inside an Observable, with request maps supplying the inputs.
 */
package com.dalbetra.brarilia.android.asba.core.domain.repo;

import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableAccountsApi;
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi;
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareListApi;

import io.reactivex.Observable;

import java.util.Map;

public interface AsbaApplicableShareDataProvider {

    Observable<ApplicableShareListApi> applicableShareList();

    Observable<ApplicableShareDetailsApi> applicableShareDetails(Map<String, Object> body);

    /**
     * Takes no body, unlike applicableShareDetails, yet emits the same ApplicableShareDetailsApi
     * type.
     */
    Observable<ApplicableShareDetailsApi> getApplicableShareDetailsInfo();

    Observable<ApplicableAccountsApi> applicableAccounts(Map<String, Object> body);

    /**
     * Takes no arguments and returns nothing, so any effect it has is on state held by the
     * implementation.
     */
    void clearData();
}
