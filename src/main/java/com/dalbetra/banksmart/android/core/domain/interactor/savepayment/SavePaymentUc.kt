/*
 * Sends new and saved payments, optionally together with a schedule, and refreshes the smart
 * payment list after any payment that the server accepts. The non-menu schedule paths first load
 * the stored "parameters" map and lay the incoming data over it, while the menu variants send the
 * incoming data as is. Combined paths run the payment and schedule calls side by side and fold
 * both answers into one ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.savepayment

import com.dalbetra.banksmart.android.core.domain.interactor.parameter_interceptor.MerchantParameterInterceptorUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.SavePaymentRepo
import io.reactivex.Observable

class SavePaymentUc(
    private val savePaymentRepo: SavePaymentRepo,
    private val smartPaymentUc: SmartPaymentUc,
    private val schedulePaymentUc: SchedulePaymentUc,
    private val saveDataUc: SaveDataUc,
    private val merchantParameterInterceptorUc: MerchantParameterInterceptorUc
) {

    fun addPayment(data: Map<String, Any>): Observable<ApiModel> {
        // The interceptor's output, not the raw data, is what reaches the repository.
        return merchantParameterInterceptorUc.intercept(data).flatMap {
            savePaymentRepo.addPayment(it).map {
                if (it.isSuccess) {
                    smartPaymentUc.refresh()
                }
                it
            }
        }
    }

    /**
     * Same as addPayment, but through the repository's savePayment call.
     */
    fun savePayment(data: Map<String, Any>): Observable<ApiModel> {
       return merchantParameterInterceptorUc.intercept(data).flatMap {
           savePaymentRepo.savePayment(it).map {
               if (it.isSuccess) {
                   smartPaymentUc.refresh()
               }
               it
           }
       }
    }

    /**
     * Only the schedule call gets the merged map; the payment call is sent the incoming data
     * alone.
     */
    fun savePaymentWithSchedulePayment(data: Map<String, Any>): Observable<ApiModel> {
        return saveDataUc.getSavedDataObs("parameters")
            .flatMap {
                @Suppress("UNCHECKED_CAST")
                val finalDataMap = it as MutableMap<String, Any>
                // With no stored parameters, neither call is made and a failure model is emitted
                // at once.
                if (finalDataMap.isEmpty()) {
                    return@flatMap Observable.just(ApiModel().apply {
                        isSuccess = false
                        message = "Your request could not be processed. Try Again!"
                    })
                }
                // Incoming keys override stored ones with the same name.
                finalDataMap.putAll(data)
                // Errors are swapped for a new ApiModel, so one failing call cannot cancel the zip
                // and the other's result still counts.
                Observable.zip(
                    savePaymentRepo.savePayment(data)
                        .onErrorReturn { ApiModel() },
                    schedulePaymentUc.addSchedulePayment(finalDataMap)
                        .onErrorReturn { ApiModel() },
                    { savePayment, addSchedulePayment ->
                        if (savePayment.isSuccess) {
                            // The refresh depends only on the payment outcome, even if scheduling
                            // failed.
                            smartPaymentUc.refresh()
                        }

                        // If both succeed the result is a combined success. If only the payment
                        // succeeds, its own response is returned. If only the schedule succeeds, a
                        // schedule success is returned, and if neither does, the generic failure.
                        if (savePayment.isSuccess && addSchedulePayment.isSuccess) {
                            return@zip ApiModel().apply {
                                isSuccess = true
                                message = "Save payment and schedule payment successfully done."
                            }
                        } else if (savePayment.isSuccess) {
                            return@zip savePayment
                        } else if (addSchedulePayment.isSuccess) {
                            return@zip ApiModel().apply {
                                isSuccess = true
                                message = "Your payment scheduled successfully done."
                            }
                        }

                        return@zip ApiModel().apply {
                            isSuccess = false
                            message = "Your request could not be processed. Try Again!"
                        }
                    })
            }
    }

    /**
     * Unlike the non-menu path, this one uses addPayment, skips the interceptor and stored
     * parameters, and sends the same data to both calls.
     */
    fun savePaymentWithSchedulePaymentMenu(data: Map<String, Any>): Observable<ApiModel> {
        return Observable.zip(
            savePaymentRepo.addPayment(data)
                .onErrorReturn { ApiModel() },
            schedulePaymentUc.addSchedulePayment(data)
                .onErrorReturn { ApiModel() },
            { savePayment, addSchedulePayment ->
                if (savePayment.isSuccess) {
                    smartPaymentUc.refresh()
                }

                if (savePayment.isSuccess && addSchedulePayment.isSuccess) {
                    return@zip ApiModel().apply {
                        isSuccess = true
                        message = "Save payment and schedule payment successfully done."
                    }
                } else if (savePayment.isSuccess) {
                    return@zip savePayment
                } else if (addSchedulePayment.isSuccess) {
                    return@zip ApiModel().apply {
                        isSuccess = true
                        message = "Your payment scheduled successfully done."
                    }

                }

                return@zip ApiModel().apply {
                    isSuccess = false
                    message = "Your request could not be processed. Try Again!"
                }
            })
    }

    fun schedulePayment(data: Map<String, Any>): Observable<ApiModel> {
        // Same stored-parameter merge as the combined path, but only the schedule call is made and
        // no refresh follows.
        return saveDataUc.getSavedDataObs("parameters")
            .flatMap {
                @Suppress("UNCHECKED_CAST")
                val finalDataMap = it as MutableMap<String, Any>
                if (finalDataMap.isEmpty()) {
                    return@flatMap Observable.just(ApiModel().apply {
                        isSuccess = false
                        message = "Your request could not be processed. Try Again!"
                    })
                }
                finalDataMap.putAll(data)
                schedulePaymentUc.addSchedulePayment(finalDataMap)
            }
    }

    fun schedulePaymentMenu(data: Map<String, Any>): Observable<ApiModel> {
        // Sends the data unchanged, with no stored parameters.
        return schedulePaymentUc.addSchedulePayment(data)
    }

}
