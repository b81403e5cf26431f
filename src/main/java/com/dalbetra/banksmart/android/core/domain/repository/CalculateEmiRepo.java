/*
 * Sends an Emi input model and emits an EmiResultApi; the calculation itself sits behind the
 * implementation.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.Emi;
import com.dalbetra.banksmart.android.core.domain.model.EmiResultApi;
import io.reactivex.Observable;

public interface CalculateEmiRepo {
    Observable<EmiResultApi> calculateEmi(Emi emi);
}
