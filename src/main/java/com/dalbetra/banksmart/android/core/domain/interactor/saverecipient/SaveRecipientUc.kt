/*
 * Prepares recipient and scheduled-transfer requests in a caller-supplied map, then sends them to
 * the recipient repository, the scheduled-payment use case, or both. Each method waits for
 * customerInfo to emit, then edits the map in place inside flatMap, so the caller's map keeps the
 * added keys afterwards. The bank code comes from customer info for ACCOUNT_TRANSFER, or from a
 * BANK_CODE_* entry for CONNECT_IPS and FONEPAY_DIRECT. A successful recipient save triggers
 * linkedAccountUc.refresh().
 */
package com.dalbetra.banksmart.android.core.domain.interactor.saverecipient

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.SaveRecipientRepo
import io.reactivex.Observable

class SaveRecipientUc(
    private val saveRecipientRepo: SaveRecipientRepo,
    private val linkedAccountUc: LinkedAccountUc,
    private val schedulePaymentUc: SchedulePaymentUc,
    private val customerInfoUc: CustomerInfoUc
) {

    fun saveRecipient(data: MutableMap<String, Any>): Observable<ApiModel> {
        return customerInfoUc.customerInfo
            .flatMap {
                // toString() on a missing key gives "null", which matches no code, so the map is
                // sent without a bank code override.
                val serviceCode = data["serviceCode"].toString()
                if (serviceCode.equals("ACCOUNT_TRANSFER", true)) {
                    data["bankCode"] = it.bankCode
                }
                // For CONNECT_IPS and FONEPAY_DIRECT, the bank code is copied only when the
                // matching key exists; otherwise any bankCode already in the map is kept.
                if (serviceCode.equals("CONNECT_IPS", true) && data.containsKey("BANK_CODE_CONNECT_IPS")) {
                    data["bankCode"] = data["BANK_CODE_CONNECT_IPS"]!!
                }
                if (serviceCode.equals("FONEPAY_DIRECT", true) && data.containsKey("BANK_CODE_FONEPAY_DIRECT")) {
                    data["bankCode"] = data["BANK_CODE_FONEPAY_DIRECT"]!!
                }
                saveRecipientRepo.saveRecipient(data)
                    .map {
                        if (it.isSuccess) {
                            linkedAccountUc.refresh()
                        }
                        it
                    }
            }
    }

    fun saveRecipientWithSchedulePayment(data: MutableMap<String, Any>): Observable<ApiModel> {
        // Read once at call time, before subscription, so later changes to serviceCode in the map
        // are not seen.
        val serviceCode = data["serviceCode"].toString()

        return customerInfoUc.customerInfo
            .flatMap {
                if (data.containsKey("accountNumber")) {
                    data["toAccount"] = data["accountNumber"]!!
                    data["payeeAccount"] = data["accountNumber"]!!
                }
                if (serviceCode.equals("ACCOUNT_TRANSFER", true)) {
                    data["bankCode"] = it.bankCode
                    data["schedulePaymentTypeCode"] = "FT"
                }
                if (serviceCode.equals("INTERBANK_TRANSFER", true)) {
                    data["schedulePaymentTypeCode"] = "IBT"
                }
                // There is no containsKey check here, so a CONNECT_IPS map without
                // BANK_CODE_CONNECT_IPS throws at the !!, and RxJava delivers that as an error on
                // the returned stream.
                if (serviceCode.equals("CONNECT_IPS", true)) {
                    data["bankCode"] = data["BANK_CODE_CONNECT_IPS"]!!
                }
                if (serviceCode.equals("FONEPAY_DIRECT", true) && data.containsKey("BANK_CODE_FONEPAY_DIRECT")) {
                    data["bankCode"] = data["BANK_CODE_FONEPAY_DIRECT"]!!
                }

                // If no branch set bankCode and the caller supplied none, as with
                // INTERBANK_TRANSFER, the !! throws and the stream errors.
                data["paymentCode"] = data["bankCode"]!!

                // Both requests share the same map. onErrorReturn turns an error from either one
                // into a fresh ApiModel, so zip still emits one combined result.
                Observable.zip(
                    saveRecipientRepo.saveRecipient(data).onErrorReturn { ApiModel() },
                    schedulePaymentUc.addSchedulePayment(data).onErrorReturn { ApiModel() }
                ) { saveRecipient, schedulePayment ->
                    if (saveRecipient.isSuccess) {
                        linkedAccountUc.refresh()
                    }
                    // If both succeed, a combined message is returned; if only the save succeeds,
                    // its response is returned unchanged; if only the schedule succeeds, a
                    // schedule success is returned; if neither succeeds, a failure message is
                    // returned.
                    if (saveRecipient.isSuccess && schedulePayment.isSuccess) {
                        ApiModel().apply {
                            isSuccess = true
                            message = "Save recipient and schedule payment successfully done."
                        }
                    } else if (saveRecipient.isSuccess) {
                        saveRecipient
                    } else if (schedulePayment.isSuccess) {
                        ApiModel().apply {
                            isSuccess = true
                            message = "Your transfer scheduled successfully done."
                        }
                    } else {
                        ApiModel().apply {
                            isSuccess = false
                            message = "Your request could not be processed. Try Again!"
                        }
                    }
                }
            }
    }

    fun scheduleTransfer(data: MutableMap<String, Any>): Observable<ApiModel> {
        val serviceCode = data["serviceCode"].toString()

        return customerInfoUc.customerInfo
            .flatMap {
                if (data.containsKey("accountNumber")) {
                    data["toAccount"] = data["accountNumber"]!!
                    data["payeeAccount"] = data["accountNumber"]!!
                }
                if (serviceCode.equals("ACCOUNT_TRANSFER", true)) {
                    data["bankCode"] = it.bankCode
                    data["schedulePaymentTypeCode"] = "FT"
                }
                if (serviceCode.equals("INTERBANK_TRANSFER", true)) {
                    data["schedulePaymentTypeCode"] = "IBT"
                }
                if (serviceCode.equals("CONNECT_IPS", true)) {
                    data["bankCode"] = data["BANK_CODE_CONNECT_IPS"]!!
                }
                if (serviceCode.equals("FONEPAY_DIRECT", true) && data.containsKey("BANK_CODE_FONEPAY_DIRECT")) {
                    data["bankCode"] = data["BANK_CODE_FONEPAY_DIRECT"]!!
                }

                data["paymentCode"] = data["bankCode"]!!

                // The branches above set only FT or IBT, so FDP applies only when the caller
                // supplied it and the service code is neither ACCOUNT_TRANSFER nor
                // INTERBANK_TRANSFER. In that case accountHolderName and mobileNumber must be
                // present, or the !! throws.
                if (data.containsKey("schedulePaymentTypeCode") &&
                    data["schedulePaymentTypeCode"].toString().equals("FDP", true)
                ) {
                    data["receiverName"] = data["accountHolderName"]!!
                    data["receiverMobile"] = data["mobileNumber"]!!
                }

                schedulePaymentUc.addSchedulePayment(data)
            }
    }

}
