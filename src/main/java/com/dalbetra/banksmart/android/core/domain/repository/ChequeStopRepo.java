/*
 * Stops a cheque from a request map and loads the stop reasons with no input.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ChequeStopReasonApi;
import io.reactivex.Observable;
import java.util.Map;

public interface ChequeStopRepo {
    Observable<ApiModel> chequeStop(Map<String, Object> requestData);
    Observable<ChequeStopReasonApi> getChequeStopReasonData();
}
