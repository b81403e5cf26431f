/*
 * Digital cheque contract: two no-input lists, all and issued, as DigitalChequesApi, plus issue
 * and stop calls that send a data map and emit an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.DigitalChequesApi;
import io.reactivex.Observable;
import java.util.Map;

public interface DigitalChequesRepo {
    Observable<DigitalChequesApi> getDigitalCheques();
    Observable<DigitalChequesApi> getIssuedDigitalCheques();
    Observable<ApiModel> digitalChequeIssue(Map<String, Object> data);
    Observable<ApiModel> digitalChequeStop(Map<String, Object> data);
}
