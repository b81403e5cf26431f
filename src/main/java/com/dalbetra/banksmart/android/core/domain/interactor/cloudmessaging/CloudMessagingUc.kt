/*
 * Registers the device for push messaging. It subscribes to a registered topic, then combines an
 * email entry, the device model and the instance id into one request map. That map goes to the
 * cloud messaging repository on the io scheduler, and failures in either stage are only logged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingRepo
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingServiceRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class CloudMessagingUc(private val cloudMessagingRepo: CloudMessagingRepo,
                       private val deviceDetailUc: DeviceDetailUc,
                       private val cloudMessagingServiceRepo: CloudMessagingServiceRepo) {

    /**
     * The disposables from both subscribe calls are not kept, so the lint check for unused results
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    fun subscribeToCloudMessaging() {
        cloudMessagingServiceRepo.subscribeToRegisteredTopic()
        val map: MutableMap<String, String> = HashMap()
        // zip pairs items by position, so the single item from just limits this to at most one map
        // and one send.
        Observable.zip(Observable.just(""), deviceDetailUc.getDeviceModel(), cloudMessagingServiceRepo.getInstanceId()) { emailAddress, deviceModel, instanceId ->
            map["emailAddress"] = emailAddress
            map["osType"] = "Android"
            map["phoneName"] = deviceModel
            map["registrationId"] = instanceId
            return@zip map
        }
                .subscribeOn(Schedulers.io())
                .subscribe({ map1 ->
                    cloudMessagingRepo.subscribe(map1)
                            .subscribeOn(Schedulers.io())
                            .subscribe({

                            }, { e -> Logger.error(e) })
                }, { e -> Logger.error(e) })
    }
}
