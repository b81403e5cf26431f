/*
 * Runs each e-voucher operation from the use case on the IO scheduler and hands the result back on
 * the main thread into LiveData that screens observe. Cancel, create and details each have a
 * success and a failure LiveData: a response whose isSuccess is false goes to the failure one, and
 * a stream error is logged and turned into an ApiModel by getErrorMessage. The loading flag and
 * disposables come from BaseVm. Every subscription is kept in disposables, and loading is set to
 * false before the result is posted.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.EVoucherApi
import com.dalbetra.banksmart.android.core.domain.model.EVoucherDetails
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EVoucherVm(private val mEVoucherUc: EVoucherUc) : BaseVm() {

    /**
     * Set to an empty list when loading fails, so observers see no vouchers rather than an error
     * value.
     */
    val allVoucherList = MutableLiveData<List<EVoucherApi>>()

    val voucherDetailsSuccess = MutableLiveData<EVoucherDetails>()
    val voucherDetailsFailure = MutableLiveData<ApiModel>()

    val createVoucherSuccess = MutableLiveData<ApiModel>()
    val createVoucherFailure = MutableLiveData<ApiModel>()

    val cancelVoucherSuccess = MutableLiveData<ApiModel>()
    val cancelVoucherFailure = MutableLiveData<ApiModel>()

    /**
     * The voucher id and form map go to the use case unchanged; both a rejected response and a
     * thrown error end in cancelVoucherFailure.
     */
    fun cancelVoucher(voucherId: String, data: Map<String, Any>) {
        loading.value = true
        disposables.add(mEVoucherUc.cancelVoucher(voucherId, data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) {
                    cancelVoucherSuccess.value = it
                } else {
                    cancelVoucherFailure.value = it
                }
            }, {
                Logger.error(it)
                loading.value = false
                cancelVoucherFailure.value = getErrorMessage(it)
            }))
    }

    fun createVoucher(data: Map<String, Any>) {
        loading.value = true
        // The form map is copied into a mutable map before it reaches the use case; only this call
        // does that.
        disposables.add(mEVoucherUc.createVoucher(data.toMutableMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) {
                    createVoucherSuccess.value = it
                } else {
                    createVoucherFailure.value = it
                }
            }, {
                Logger.error(it)
                loading.value = false
                createVoucherFailure.value = getErrorMessage(it)
            }))
    }

    /**
     * Unlike the other calls it never sets loading to true; it only sets it to false when the list
     * or an error arrives.
     */
    fun getAllVouchers() {
        disposables.add(mEVoucherUc.getAllVouchers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                allVoucherList.value = it
            }, {
                Logger.error(it)
                loading.value = false
                allVoucherList.value = emptyList()
            }))
    }

    fun getVoucherDetails(voucherId: String) {
        loading.value = true
        disposables.add(mEVoucherUc.getVoucherDetails(voucherId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) {
                    voucherDetailsSuccess.value = it
                } else {
                    // The details type is not an ApiModel, so its message is wrapped with
                    // getApiModel to fit the failure LiveData.
                    voucherDetailsFailure.value = getApiModel(it.message)
                }
            }, {
                Logger.error(it)
                loading.value = false
                voucherDetailsFailure.value = getErrorMessage(it)
            }))
    }

    /**
     * Sets loading to true and forwards the filter map, but subscribes to nothing here, so no
     * result reaches this ViewModel's LiveData from this call.
     */
    fun searchVouchers(data: Map<String, Any>) {
        loading.value = true
        mEVoucherUc.searchVouchers(data)
    }

    /**
     * Delegates straight to the use case; nothing in this ViewModel changes or is reloaded by it.
     */
    fun refresh() {
        mEVoucherUc.refresh()
    }

}
