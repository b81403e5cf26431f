package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ComplainCategories
import com.dalbetra.banksmart.android.core.domain.model.helpdesk.HelpDeskOptions
import io.reactivex.Observable

interface ComplainRepo {
    fun clearData()
    fun fetchProblemCategory(): Observable<HelpDeskOptions>
    fun fetchServiceItem(requestData: Map<String, Any>): Observable<HelpDeskOptions>
    fun fetchServiceType(requestData: Map<String, Any>): Observable<HelpDeskOptions>
    fun getComplainCategories(): Observable<Map<String, String>>
    fun getNatureOfProblemStaff(): Observable<Map<String, String>>
    fun helpDesk(requestData: Map<String, Any>): Observable<ApiModel>
    fun makeDisputeLodgeApiCall(requestData: Map<String, Any?>): Observable<ApiModel>
    fun postComplain(requestData: Map<String, Any?>): Observable<ApiModel>
    fun postComplainWithoutLogin(requestData: Map<String, Any?>): Observable<ApiModel>
    fun reportProblem(requestData: Map<String, Any>): Observable<ApiModel>
    fun reportProblemStaff(requestData: Map<String, Any>): Observable<ApiModel>
    fun reportProblemWithCustomization(requestData: Map<String, Any>): Observable<ApiModel>
    fun reportProblemWithoutLogin(requestData: Map<String, Any>): Observable<ApiModel>
    fun reportProblemWithoutLoginThroughMiddleware(requestData: Map<String, Any>): Observable<ApiModel>
    fun fetchServiceItem(): Observable<HelpDeskOptions>
    fun getComplainCategoriesList(): Observable<List<ComplainCategories>>
}
