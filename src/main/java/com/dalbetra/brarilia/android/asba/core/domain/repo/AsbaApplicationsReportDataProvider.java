/*
 * Follows the same shape as the applicable-share provider. It reuses ApplicableShareListApi and
 * ApplicableShareDetailsApi as result types and pairs a request-map details query with a
 * no-argument details getter and clearData.
 */
package com.dalbetra.brarilia.android.asba.core.domain.repo;

import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi;
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareListApi;

import io.reactivex.Observable;

import java.util.Map;

public interface AsbaApplicationsReportDataProvider {

    Observable<ApplicableShareListApi> appliedShareList();

    Observable<ApplicableShareDetailsApi> appliedShareDetails(Map<String, Object> body);

    Observable<ApplicableShareDetailsApi> getAppliedShareDetailsInfo();

    void clearData();
}
