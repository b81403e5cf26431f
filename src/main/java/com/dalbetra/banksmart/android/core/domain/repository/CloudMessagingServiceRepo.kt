package com.dalbetra.banksmart.android.core.domain.repository

import io.reactivex.Observable

interface CloudMessagingServiceRepo {
    fun subscribeToRegisteredTopic()
    fun getInstanceId(): Observable<String>
}
