/*
 * Cheque detail lookup and cheque stop, both driven by request maps; chequeStop has the same
 * signature as in ChequeStopRepo.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetailsApi;
import io.reactivex.Observable;
import java.util.Map;

public interface ChequeDetailsRepo {
    Observable<ApiModel> chequeStop(Map<String, Object> requestData);
    Observable<ChequeDetailsApi> chequeDetail(Map<String, Object> requestData);
}
