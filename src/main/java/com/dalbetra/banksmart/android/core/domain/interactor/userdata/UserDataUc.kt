/*
 * Wraps UserDataRepo calls. After a successful email change it asks CustomerInfoUc to refresh the
 * stored user data so that it shows the new address.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.userdata

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.UserDataRepo
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

class UserDataUc(
    private val userDataRepo: UserDataRepo,
    private val customerInfoUc: CustomerInfoUc,
) {

    fun changeEmailAddress(requestData: Map<String, Any>): Observable<ApiModel> =
        userDataRepo.changeEmailAddress(requestData)
            .map {
                if (it.isSuccess) {
                    // The refresh is started as a side effect inside map. The response is returned
                    // unchanged whether or not the change succeeded.
                    customerInfoUc.refreshUserData()
                }
                return@map it
            }

    /**
     * Returns the raw Retrofit Response, leaving the status check and the reading of the body to
     * the caller.
     */
    fun fetchFile(): Observable<Response<ResponseBody>> =
        userDataRepo.fetchFile()
            .map { it }

    fun resendEmailVerification(requestData: Map<String, Any>): Observable<ApiModel> =
        userDataRepo.resendEmailVerification(requestData)

}
