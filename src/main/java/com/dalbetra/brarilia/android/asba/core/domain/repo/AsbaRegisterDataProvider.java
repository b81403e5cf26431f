/*
 * Declares two request-map calls, bookRegister and register, and both of them emit the same
 * AsbaStatusApi type.
 */
package com.dalbetra.brarilia.android.asba.core.domain.repo;

import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi;

import io.reactivex.Observable;

import java.util.Map;

public interface AsbaRegisterDataProvider {
    Observable<AsbaStatusApi> bookRegister(Map<String, Object> body);

    Observable<AsbaStatusApi> register(Map<String, Object> body);

}
