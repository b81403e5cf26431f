/*
 * Remit calls: two take an Object-valued request map and emit an ApiModel or an
 * ImePinVerificationApi, two take nothing and emit lookup lists, and clearData resets with no
 * return.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ImePinVerificationApi;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;
import com.dalbetra.banksmart.android.core.domain.model.RemitPurpose;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface IMERemitRepo {
    void clearData();
    Observable<ApiModel> imeRemitCollectorPayment(Map<String, Object> requestData);
    /**
     * Emits its own verification type, not the ApiModel the payment call returns.
     */
    Observable<ImePinVerificationApi> imeRemitPinVerification(Map<String, Object> requestData);
    Observable<List<RemitPurpose>> imeRemitPurpose();
    Observable<List<LabelValue>> imeRemitRelation();
}
