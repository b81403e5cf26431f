/*
 * Wraps the smart-QR payment calls. verifyQr and makePayment first fetch the device ID, add it to
 * a copy of the request map under "loginDeviceId", and then call the repository. A successful
 * verification is cached in memory for later reads. A successful payment made while logged in
 * triggers refreshes of account and mini-statement data. bookPayment passes its map straight
 * through.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.scan2pay

import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.smart_qr.SmartQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.repository.SmartQrRepo
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import io.reactivex.Observable

class SmartQrUc(
    private val smartQrRepo: SmartQrRepo,
    private val deviceDetailUc: DeviceDetailUc,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc,
) {

    fun makePayment(data: Map<String, Any?>): Observable<ApiModel> {
        // The caller's map is copied, not changed, and the device ID replaces any loginDeviceId
        // already in it.
        return deviceDetailUc.getDeviceId()
            .flatMap { deviceId ->
                val modData = data.toMutableMap().apply { put("loginDeviceId", deviceId) }
                smartQrRepo.makePayment(modData)
                    .map {
                        // The refreshes run as side effects inside map, and the payment response
                        // is passed on unchanged.
                        if (it.isSuccess && LoginSession.isUserLoggedIn()) {
                            bankAccountUc.refresh()
                            miniStatementUc.refresh()
                        }
                        return@map it
                    }
            }
    }

    /**
     * Starts as an empty SmartQrVerificationApi and is replaced only by a successful verifyQr, so
     * a failed verification keeps the previous value.
     */
    private var verifiedQRData: SmartQrVerificationApi = SmartQrVerificationApi()

    fun verifiedQRData(): SmartQrVerificationApi {
        return verifiedQRData
    }

    fun verifyQr(data: Map<String, Any?>): Observable<SmartQrVerificationApi> {
        return deviceDetailUc.getDeviceId()
            .flatMap { deviceId ->
                val modData = data.toMutableMap().apply { put("loginDeviceId", deviceId) }
                smartQrRepo.verifyQr(modData)
                    .map {
                        if (it.isSuccess) this@SmartQrUc.verifiedQRData = it
                        return@map it
                    }
            }

    }

    fun verifiedQRDataObs(): Observable<SmartQrVerificationApi> {
        // Observable.just captures the cached value when this is called, so a later verifyQr does
        // not update a stream already handed out.
        return Observable.just(verifiedQRData)
    }

    fun bookPayment(data: Map<String, Any?>): Observable<SmartQrVerificationApi> {
        return smartQrRepo.bookPayment(data)
    }
}
