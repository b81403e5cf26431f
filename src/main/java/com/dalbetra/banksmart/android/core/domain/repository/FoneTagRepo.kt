package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServicesApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkDetailApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkRequestApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagStatusApi
import io.reactivex.Observable

interface FoneTagRepo {
    fun foneTagAllServices(): Observable<FoneTagAllServicesApi>
    fun foneTagConfirmRequest(requestData: Map<String, Any>): Observable<FoneTagLinkRequestApi>
    fun foneTagLinkDetails(requestData: Map<String, Any>): Observable<FoneTagLinkDetailApi>
    fun foneTagLinkRequest(requestData: Map<String, Any>): Observable<FoneTagLinkRequestApi>
    fun foneTagStatus(requestData: Map<String, Any>): Observable<FoneTagStatusApi>
    fun clearData()
}
