/*
 * Key-based preference storage: writes take a key and a value and return nothing, while reads come
 * back as Observables looked up by the same key.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import io.reactivex.Observable;

public interface DataSourceRepo {
    void putDataInPreferences(String key, Object value);
    Observable<String> retrieveDataFromPreferences(String key);
    void putDataInPreferencesAsString(String key, String value);
    Observable<Boolean> getBoolean(String key);
    void putBoolean(String key, boolean enabled);
    void removeData(String key);
}
