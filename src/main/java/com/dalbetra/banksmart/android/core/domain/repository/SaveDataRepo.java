/*
 * Stores Object values under String keys, readable synchronously, as an Observable or as a whole
 * map, with a per-key clear and a full clear.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import io.reactivex.Observable;
import java.util.Map;

public interface SaveDataRepo {
    void saveData(Map<String, Object> dataToSave);
    Observable<Object> getSavedDataObs(String key);
    Object getSavedData(String key);
    void appendData(Map<String, Object> data);
    void clearData(String key);
    void clearData();
    Map<String, Object> getAllSavedData();
}
