/*
 * Two ways to get an AppConfig, one named for a cached copy and one for a fetch, both as
 * Observables.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.AppConfig;
import io.reactivex.Observable;

public interface AppConfigRepo {
    Observable<AppConfig> cachedAppConfig();
    Observable<AppConfig> fetchAppConfig();
}
