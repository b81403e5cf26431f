/*
 * Two parameterless reads emit Languages and PreferenceSettingsApi; the other three calls take
 * Object-valued maps.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Languages;
import com.dalbetra.banksmart.android.core.domain.model.PreferenceStatusApi;
import com.dalbetra.banksmart.android.core.domain.model.settings.PreferenceSettingsApi;
import io.reactivex.Observable;
import java.util.Map;

public interface PreferenceRepo {
    Observable<Languages> fetchAlertLanguages();
    Observable<ApiModel> preferenceSettingsChangeRequest(Map<String, Object> data);
    Observable<PreferenceSettingsApi> getPreferenceSettingsOptions();
    /**
     * Emits PreferenceStatusApi, where the two change calls emit ApiModel.
     */
    Observable<PreferenceStatusApi> checkPreferenceStatus(Map<String, Object> data);
    Observable<ApiModel> changeAlertLanguage(Map<String, Object> data);
}
