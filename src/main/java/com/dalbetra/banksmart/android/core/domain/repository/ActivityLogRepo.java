/*
 * Fetches an activity log for a route code, with extra filters passed as a string-to-string map.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ActivityLogApi;
import io.reactivex.Observable;
import java.util.Map;

public interface ActivityLogRepo {
    Observable<ActivityLogApi> getActivityLog(Map<String, String> requestData, String routeCode);
}
