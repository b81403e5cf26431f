/*
 * Alert log contract: the log list comes as a Flowable, which supports backpressure, while link
 * and seen status updates send maps and return Observable of ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.AlertLog;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface AlertLogRepo {
    Flowable<List<AlertLog>> getAlertLog();
    Observable<ApiModel> notificationLinkStatus(Map<String, Object> requestData);
    Observable<ApiModel> seenStatus(Map<String, Object> requestData);
}
