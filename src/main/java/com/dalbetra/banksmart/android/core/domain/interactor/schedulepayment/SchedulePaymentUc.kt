/*
 * Manages scheduled payments. Every add, modify, status-change and removal call forwards a request
 * map to the repository. On a successful response it calls refresh, which reloads the list on the
 * IO scheduler and pushes it into a BehaviorSubject. getSchedulePayments hands out that subject
 * and reloads when nothing is cached, when the cached response failed, or when it succeeded with
 * an empty list. Fund-transfer schedules are routed by comparing the request's bank code with the
 * customer's own.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SchedulePaymentApi
import com.dalbetra.banksmart.android.core.domain.repository.SchedulePaymentRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class SchedulePaymentUc(
    private val schedulePaymentRepo: SchedulePaymentRepo,
    private val customerInfoUc: CustomerInfoUc
){

    /**
     * Has no value until the first refresh completes. Refresh errors are only logged, so
     * subscribers keep the previous value.
     */
    private val schedulePaymentApiBehaviorSubject = BehaviorSubject.create<SchedulePaymentApi>()

    /**
     * Inter-bank route. The caller's map is changed in place: the bank code moves to paymentCode
     * and the type becomes IBT. A missing or null bankCode throws at the first line.
     */
    private fun addSchedulePaymentFTInterBank(map: MutableMap<String, Any>): Observable<ApiModel> {
        map["paymentCode"] = map["bankCode"]!!
        map["schedulePaymentTypeCode"] = "IBT"
        map.remove("bankCode")
        return schedulePaymentRepo.addSchedulePaymentFt(map)
            .map {
                if (it.isSuccess) refresh()
                return@map it
            }
    }

    /**
     * Same-bank route, where the map is sent without renaming any fields.
     */
    private fun addSchedulePaymentFTInternal(map: Map<String, Any?>): Observable<ApiModel> {
        return schedulePaymentRepo.addSchedulePaymentFt(map as Map<String, Any>)
            .map {
                if (it.isSuccess) refresh()
                return@map it
            }
    }

    /**
     * Works on a copy. fromAccount, paymentName and merchantCode are duplicated into
     * accountNumber, name and paymentCode, while the original keys stay. A key that is present but
     * holds null throws.
     */
    fun addSchedulePayment(data: Map<String, Any?>): Observable<ApiModel> {
        val modifiedData = HashMap(data).apply {
            if (containsKey("fromAccount"))
                put("accountNumber", get("fromAccount")!!)
            if (containsKey("paymentName"))
                put("name", get("paymentName")!!)
            if (containsKey("merchantCode"))
                put("paymentCode", get("merchantCode")!!)
        }
        return schedulePaymentRepo.addSchedulePayment(modifiedData)
            .map {
                if (it.isSuccess) refresh()
                return@map it
            }
    }

    /**
     * The comparison ignores case, so a request bankCode "abc" matches a customer code "ABC" and
     * takes the same-bank route. A missing request bankCode becomes the string "null" and goes
     * inter-bank. An empty customer bank code yields an Observable error instead.
     */
    fun addSchedulePaymentFt(hashData: MutableMap<String, Any>): Observable<ApiModel> {
        return customerInfoUc.getCustomerInfo()
            .flatMap {
                if (it.bankCode.isNotEmpty())
                    if (hashData["bankCode"].toString().equals(it.bankCode, true)) {
                        addSchedulePaymentFTInternal(hashData)
                    } else {
                        addSchedulePaymentFTInterBank(hashData)
                    }
                else
                    Observable.error(NullPointerException())
            }
    }

    fun addSchedulePaymentMerchant(hashData: Map<String, Any?>): Observable<ApiModel> {
        return schedulePaymentRepo.addSchedulePaymentMerchant(hashData as Map<String, Any>)
            .map {
                if (it.isSuccess) refresh()
                return@map it
            }
    }

    fun changeSchedulePaymentStatus(hashData: Map<String, Any?>): Observable<ApiModel> {
        return schedulePaymentRepo.changeStatusSchedulePayment(hashData as Map<String, Any>)
            .map {
                if (it.isSuccess) refresh()
                return@map it
            }
    }

    fun getSchedulePayments(): BehaviorSubject<SchedulePaymentApi> {
        // The subject is returned at once, and any reload started here delivers its result later
        // through onNext.
        if (schedulePaymentApiBehaviorSubject.value == null)
            refresh()
        else if (schedulePaymentApiBehaviorSubject.value!!.isSuccess
            && schedulePaymentApiBehaviorSubject.value!!.schedulePayments.isEmpty()
        ) {
            refresh()
        } else if (!schedulePaymentApiBehaviorSubject.value!!.isSuccess)
            refresh()
        return schedulePaymentApiBehaviorSubject
    }

    fun modifySchedulePayment(hashData: Map<String, Any?>): Observable<ApiModel> {
        return schedulePaymentRepo.modifySchedulePayment(hashData as Map<String, Any>)
            .map {
                if (it.isSuccess) refresh()
                return@map it
            }
    }

    /**
     * Resends a fund-transfer schedule with overrideNameValidation set to Y on the caller's map.
     * No bank-code routing or field renaming is applied.
     */
    fun overrideNameValidationFT(hashData: MutableMap<String, Any>): Observable<ApiModel> {
        hashData["overrideNameValidation"] = "Y"
        return schedulePaymentRepo.addSchedulePaymentFt(hashData)
            .map {
                if (it.isSuccess) refresh()
                return@map it
            }
    }

    /**
     * The subscription is not kept, so overlapping calls each emit into the subject in the order
     * they finish.
     */
    @SuppressLint("CheckResult")
    fun refresh() {
        schedulePaymentRepo
            .refreshSchedulePayments()
            .subscribeOn(Schedulers.io())
            .subscribe({
                schedulePaymentApiBehaviorSubject.onNext(it)
            }) {
                Logger.error(it)
            }
    }

    fun removeSchedulePayment(hashData: Map<String, Any?>): Observable<ApiModel> {
        return schedulePaymentRepo.removeSchedulePayment(hashData as Map<String, Any>)
            .map {
                if (it.isSuccess) refresh()
                return@map it
            }
    }
}
