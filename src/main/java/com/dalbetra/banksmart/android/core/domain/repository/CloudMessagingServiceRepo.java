/*
 * Subscribes to a registered topic and emits the instance id as a string.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import io.reactivex.Observable;

public interface CloudMessagingServiceRepo {
    void subscribeToRegisteredTopic();
    Observable<String> getInstanceId();
}
