/*
 * Declares one call that sends a request map and emits an AsbaStatusApi, the same result type the
 * status and register providers use.
 */
package com.dalbetra.brarilia.android.asba.core.domain.repo;

import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi;

import io.reactivex.Observable;

import java.util.Map;

public interface AsbaRequestForCrnDataProvider {
    Observable<AsbaStatusApi> requestForCrn(Map<String, Object> body);
}
