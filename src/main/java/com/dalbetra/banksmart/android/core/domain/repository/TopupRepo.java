/*
 * Contract for top-up data and payment charges; paymentCharge takes its request as a map, and
 * clearData returns nothing.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.PaymentCharge;
import com.dalbetra.banksmart.android.core.domain.model.TopupData;
import io.reactivex.Observable;
import java.util.Map;

public interface TopupRepo {
    Observable<TopupData> topupData();
    Observable<PaymentCharge> paymentCharge(Map<String, Object> data);
    void clearData();
}
