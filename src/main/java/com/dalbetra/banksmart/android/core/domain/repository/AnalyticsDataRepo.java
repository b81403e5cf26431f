/*
 * Loads analytics data for one account, keyed by account number, as an Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData;
import io.reactivex.Observable;

public interface AnalyticsDataRepo {
    Observable<AnalyticsData> getAnalyticsData(String accountNumber);
}
