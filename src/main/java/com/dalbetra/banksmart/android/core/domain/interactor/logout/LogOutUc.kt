/*
 * Ends the session locally and then sends a logout request, or clears local data and cancels
 * network calls without contacting the server.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.logout

import com.dalbetra.banksmart.android.core.domain.interactor.cleardata.ClearDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.domain.repository.LogOutRepo
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import io.reactivex.Observable
import okhttp3.Dispatcher

class LogOutUc(
    private val logOutRepo: LogOutRepo,
    private val customerInfoUc: CustomerInfoUc,
    private val clearDataUc: ClearDataUc,
    private val dispatcher: Dispatcher,
    private val appConfigProvider: AppConfigProvider,
) {

    fun execute(): Observable<ApiModel> {
        customerInfoUc.clearData()
        val feedbackMap = mutableMapOf<String, Any>()
        // The token is copied before clearSessionData runs because the logout request still needs
        // it after the session is wiped.
        feedbackMap["token"] = LoginSession.token

        LoginSession.clearSessionData()
        clearDataUc.clearData()
        // Clearing and cancellation happen as soon as execute is called, not on subscription, and
        // whatever the logout result; the logout call is only made after cancelAll, so it is not
        // cancelled.
        dispatcher.cancelAll()
        appConfigProvider.applicationState = false
        return logOutRepo.logout(feedbackMap)
    }

    fun clearDataAndCancelPendingApiCall() {
        clearDataUc.clearData()
        dispatcher.cancelAll()
    }
}
