/*
 * Declares a no-argument status fetch and two request-map calls for linked account registration,
 * and all three emit AsbaStatusApi.
 */
package com.dalbetra.brarilia.android.asba.core.domain.repo;

import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi;

import io.reactivex.Observable;

import java.util.Map;

public interface AsbaStatusDataProvider {
    Observable<AsbaStatusApi> getStatus();

    Observable<AsbaStatusApi> linkedAccountRegistrationRequest(Map<String, Object> body);

    Observable<AsbaStatusApi> bookLinkedAccountRegistration(Map<String, Object> body);

}
