/*
 * Wraps Firebase messaging. One call subscribes the device to a fixed set of topics. The other
 * turns Firebase's asynchronous instance-id task into an Observable that emits the token and
 * completes, or fails with the task's exception.
 */
package com.dalbetra.banksmart.android.core.data.cloudmessaging

import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingServiceRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable

class CloudMessagingServiceRepoImpl : CloudMessagingServiceRepo {

    override fun subscribeToRegisteredTopic() {
        // Each subscribeToTopic call returns a task that is not awaited or checked, so a failed
        // subscription is not reported here.
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC_REGISTERED")
        FirebaseMessaging.getInstance().subscribeToTopic("ONLY_FOR_INTERNAL_TEST")
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC_ANDROID")
        FirebaseMessaging.getInstance().subscribeToTopic("CLEAR_CACHE_ANDROID")
        FirebaseMessaging.getInstance().subscribeToTopic("NOTIFICATION")
    }

    override fun getInstanceId(): Observable<String> = Observable.create {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null) {
                Logger.debug("getInstanceId failed" + task.exception)
                it.onError(task.exception!!)
                return@addOnCompleteListener
            }

            // One token is emitted, and then the stream completes.
            it.onNext(task.result!!.token)
            it.onComplete()
        }
    }
}
