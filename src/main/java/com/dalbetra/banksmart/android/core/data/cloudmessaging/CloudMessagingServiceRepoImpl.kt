package com.dalbetra.banksmart.android.core.data.cloudmessaging

import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingServiceRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable

class CloudMessagingServiceRepoImpl : CloudMessagingServiceRepo {

    /**
     * Subscribes this device to a fixed set of topic names. Adding or removing a topic here
     * changes which pushes the device receives.
     */
    override fun subscribeToRegisteredTopic() {
        FirebaseMessaging.n().G("PUSH_RC_REGISTERED")
        FirebaseMessaging.n().G("ONLY_FOR_INTERNAL_TEST")
        FirebaseMessaging.n().G("PUSH_RC")
        FirebaseMessaging.n().G("PUSH_RC_ANDROID")
        FirebaseMessaging.n().G("CLEAR_CACHE_ANDROID")
        FirebaseMessaging.n().G("NOTIFICATION")
    }

    override fun getInstanceId(): Observable<String> = Observable.i {
        FirebaseInstanceId.j().k().c { task ->
            if (!task.s() || task.o() == null) {
                Logger.debug("getInstanceId failed" + task.n())
                it.onError(task.n()!!)
                return@c
            }

            it.d(task.o()!!.token)
            it.a()
        }
    }
}
