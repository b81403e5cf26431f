/*
 * Online and offline bill paths: inquiry and payment take Object-valued maps, two parameterless
 * calls list counters, and the offline path has its own counter type and payment call.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi;
import com.dalbetra.banksmart.android.core.domain.model.NeaCounters;
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCounters;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface NeaRepo {
    Observable<NeaBillDetailsApi> billInquiry(Map<String, Object> requestData);
    Observable<ApiModel> billPayment(Map<String, Object> requestData);
    Observable<List<NeaCounters>> neaCounters();
    /**
     * Emits NeaOfflineCounters, a type separate from the NeaCounters the online list uses.
     */
    Observable<List<NeaOfflineCounters>> neaOfflineCounters();
    Observable<ApiModel> neaOfflinePayment(Map<String, Object> requestData);
}
