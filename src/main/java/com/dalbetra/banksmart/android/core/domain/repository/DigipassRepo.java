/*
 * Activation, status check and detail lookup, all emitting DigipassActivationDetail; only
 * activateDigipass takes a request map.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail;
import io.reactivex.Observable;
import java.util.Map;

public interface DigipassRepo {
    Observable<DigipassActivationDetail> activateDigipass(Map<String, Object> requestData);
    Observable<DigipassActivationDetail> checkDigipassStatus();
    Observable<DigipassActivationDetail> getDigipassActivationDetail();
}
