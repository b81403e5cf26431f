/*
 * Wraps the repository's authenticate, cancel and payment calls and keeps the stored Fonepay auth
 * response in LoginSession in step with them. Each call first clears that stored response, and
 * only a valid authenticate response is written back, so cancelling or paying always leaves it
 * null. A payment response flagged to return to Fonepay triggers account and mini statement
 * refreshes when a user is logged in.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fonepayauth

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import com.dalbetra.banksmart.android.core.domain.repository.FonePayAuthRepo
import com.dalbetra.banksmart.android.core.loginsession.LoginSession

import io.reactivex.Observable

class FonePayAuthUc(
    private val fonePayAuthRepo: FonePayAuthRepo,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc
) {

    fun authenticate(
        authentication: String,
        requestData: Map<String, Any>
    ): Observable<FonepayAuthResponse> {
        // The clearing runs when the method is called, not on subscription, so the old response is
        // gone even if the stream is never subscribed or fails.
        LoginSession.setFonepayAuthResponse(null)
        return fonePayAuthRepo.authenticate(authentication, requestData)
            .map { response ->
                if (response.isValid) {
                    // An invalid response still goes downstream unchanged but leaves the session
                    // value null.
                    LoginSession.setFonepayAuthResponse(response)
                }
                response
            }
    }

    fun cancelPayment(
        authentication: String,
        requestData: Map<String, Any>
    ): Observable<FonepayAuthResponse> {
        LoginSession.setFonepayAuthResponse(null)
        return fonePayAuthRepo.cancelPayment(authentication, requestData)
    }

    fun makePayment(
        authentication: String,
        requestData: Map<String, Any>
    ): Observable<FonepayAuthResponse> {
        LoginSession.setFonepayAuthResponse(null)
        return fonePayAuthRepo.makePayment(authentication, requestData)
            .map {
                // Both refreshes run inside map, on whichever thread emits the response, and the
                // response itself passes through untouched.
                if (it.isReturnToFonepay && LoginSession.isUserLoggedIn) {
                    bankAccountUc.refresh()
                    miniStatementUc.refresh()
                }
                it
            }
    }

}
