/*
 * One parameterless call that emits a list of RecentPaymentDetails as an Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.RecentPaymentDetails;
import io.reactivex.Observable;
import java.util.List;

public interface RecentPaymentRepo {
    Observable<List<RecentPaymentDetails>> recentPayment();
}
