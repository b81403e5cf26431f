/*
 * One parameterless call whose Observable emits a ServerVersionApi.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi;
import io.reactivex.Observable;

public interface ServerVersionRepo {
    Observable<ServerVersionApi> refreshCacheIfNeeded();
}
