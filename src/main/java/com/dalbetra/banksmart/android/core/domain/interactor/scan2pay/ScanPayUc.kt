/*
 * Prepares convergent QR and NFC payment requests for ScanPayRepo. Verification, payment and
 * cancel calls first obtain the device id, then tag the request with it and with txnInitiateType
 * "QR". The map-based calls change the caller's map, while the payment calls build a copy of the
 * ConvergentPayment. Only makePayment refreshes bank account and mini-statement data after
 * success, and only in a logged-in session. The NFC lookup and QR login pass straight through to
 * the repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.scan2pay

import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.NfcFonepay
import com.dalbetra.banksmart.android.core.domain.model.QrLoginApi
import com.dalbetra.banksmart.android.core.domain.repository.ScanPayRepo
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.qr_verifier.QRCodeIdentifier
import com.dalbetra.banksmart.android.core.utils.qr_verifier.QRTypeIdentifier
import io.reactivex.Observable

class ScanPayUc(
    private val scanPayRepo: ScanPayRepo,
    private val deviceDetailsUc: DeviceDetailUc,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc
) {
    private val NEPS_QR_ID = "29"

    fun identifyQR(qrString: String): Observable<QRTypeIdentifier> {
        // decodeEMVQR runs immediately on the calling thread, and just only wraps the finished
        // result, so any exception it throws reaches the caller directly instead of going down the
        // stream.
        return Observable.just(QRCodeIdentifier.shared.decodeEMVQR(qrString))
    }

    fun verifyQr(hashMap: MutableMap<String, Any>): Observable<ConvergentQrVerificationApi> {
        // Written into the caller's map before the device id arrives, so after subscription the
        // same map object holds both keys.
        hashMap["txnInitiateType"] = "QR"
        return deviceDetailsUc.deviceId
            .flatMap {
                hashMap["loginDeviceId"] = it
                return@flatMap scanPayRepo.verifyQr(hashMap)
            }
    }

    fun verifyQrOffline(hashMap: MutableMap<String, Any>): Observable<ConvergentQrVerificationApi> {
        hashMap["txnInitiateType"] = "QR"
        return deviceDetailsUc.deviceId
            .flatMap {
                hashMap["loginDeviceId"] = it
                return@flatMap scanPayRepo.verifyQrOffline(hashMap)
            }
    }

    fun makePayment(convergentPayment: ConvergentPayment): Observable<ApiModel> {
        return deviceDetailsUc.deviceId
            .flatMap {
                // copy leaves the caller's object untouched and sets the device id and QR
                // initiation type on the new instance.
                val body = convergentPayment.copy(loginDeviceId = it, txnInitiateType = "QR")

                return@flatMap scanPayRepo.makePayment(body).map {
                    if (it.isSuccess && LoginSession.isUserLoggedIn()) {
                        bankAccountUc.refresh()
                        miniStatementUc.refresh()
                    }
                    it
                }
            }
    }

    /**
     * Builds the same request as makePayment but sends it through the repository's without-login
     * call, with no refresh of account data afterwards.
     */
    fun makePaymentWithoutLogin(convergentPayment: ConvergentPayment): Observable<ApiModel> {
        return deviceDetailsUc.deviceId
            .flatMap {
                val body = convergentPayment.copy(loginDeviceId = it, txnInitiateType = "QR")

                return@flatMap scanPayRepo.makePaymentWithOutLogin(body)
            }
    }

    //NFC start
    fun getFonepayQrDataFromNfc(url: String): Observable<NfcFonepay> {
        return scanPayRepo.getFonepayQrDataFromNfc(url)
    }

    fun qrLogin(routeCode: String, data: Map<String, Any>): Observable<QrLoginApi> {
        return scanPayRepo.qrLogin(routeCode, data)
    }

    /**
     * The cancel request is built the same way as a payment, so it carries the current device id
     * and the QR type.
     */
    fun cancelConvergentPayment(convergentPayment: ConvergentPayment): Observable<ApiModel> {
        return deviceDetailsUc.deviceId
            .flatMap {
                val body = convergentPayment.copy(loginDeviceId = it, txnInitiateType = "QR")
                return@flatMap scanPayRepo.cancelConvergentPayment(body)
            }
    }
}
