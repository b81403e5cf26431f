/*
 * Dispute contract: lodging and report lookup take request maps and emit ApiModel and
 * DisputeReportsApi, while dispute types come as a list with no input.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.DisputeReportsApi;
import com.dalbetra.banksmart.android.core.domain.model.DisputeType;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface DisputeLodgeRepo {
    Observable<ApiModel> disputeLodge(Map<String, Object> requestData);
    Observable<DisputeReportsApi> disputeReports(Map<String, Object> requestData);
    Observable<List<DisputeType>> getDisputeType();
}
