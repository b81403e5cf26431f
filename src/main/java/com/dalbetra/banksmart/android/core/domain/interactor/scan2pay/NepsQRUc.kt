/*
 * Wraps the NEPS QR verification and payment calls, adding the device id from DeviceDetailUc to a
 * copy of each request map. The last successful verification response is kept in verifiedQRData
 * and read through the two accessors. Until verifyQr succeeds, they return an empty
 * NepsQRVerifiationApi.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.scan2pay

import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi
import com.dalbetra.banksmart.android.core.domain.repository.NepsQRRepo
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import io.reactivex.Observable

class NepsQRUc(
    private val nepsQRRepo: NepsQRRepo,
    private val deviceDetailUc: DeviceDetailUc,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc
) {
    /**
     * Overwritten only on a successful verification; a failed one leaves the previous result in
     * place.
     */
    private var verifiedQRData: NepsQRVerifiationApi = NepsQRVerifiationApi()

    fun verifyQr(data: Map<String, Any>): Observable<NepsQRVerifiationApi> {
        return deviceDetailUc.deviceId
            .flatMap {
                // Copying leaves the caller's map unchanged.
                val map = data.toMutableMap()
                map.put("loginDeviceId", it)
                return@flatMap nepsQRRepo.verifyQr(map).map {
                    if (it.isSuccess) {
                        this.verifiedQRData = it
                    }
                    it
                }
            }
    }

    fun verifiedQRData(): NepsQRVerifiationApi {
        return verifiedQRData
    }

    fun verifiedQRDataObs(): Observable<NepsQRVerifiationApi> {
        // just captures the field when this method is called, not when the Observable is
        // subscribed to, so a verification that completes later is not reflected here.
        return Observable.just(verifiedQRData)
    }

    fun makePayment(data: Map<String, Any>): Observable<ApiModel> {
        return deviceDetailUc.deviceId
            .flatMap {
                val map = data.toMutableMap()
                map.put("loginDeviceId", it)
                return@flatMap nepsQRRepo.makePayment(map).map {
                    // Account and mini-statement refreshes run only for a successful payment in a
                    // logged-in session; the response passes through unchanged.
                    if (it.isSuccess && LoginSession.isUserLoggedIn()) {
                        bankAccountUc.refresh()
                        miniStatementUc.refresh()
                    }
                    it
                }
            }
    }
}
