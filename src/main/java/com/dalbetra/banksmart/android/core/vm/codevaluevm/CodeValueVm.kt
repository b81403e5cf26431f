/*
 * Looks up the value for a code through CodeValueUc on an IO thread and reports the result on the
 * main thread. A non-empty value goes to successResponse, while an empty value or an error sets
 * errorResponse to true. Unlike the other view models here, it does not touch the loading flag.
 */
package com.dalbetra.banksmart.android.core.vm.codevaluevm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.codevalue.CodeValueUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CodeValueVm(private val codeValueUc: CodeValueUc) : BaseVm() {
    val successResponse = MutableLiveData<String>()
    val errorResponse = MutableLiveData<Boolean>()

    fun getValue(code: String) {
        disposables.add(codeValueUc.getValue(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value ->
                if (value.isEmpty()) {
                    // An empty string is treated the same as a failed call.
                    errorResponse.value = true
                } else {
                    successResponse.value = value
                }

            }, {
                Logger.error(it)
                // The error is logged, and observers only see true, not its cause.
                errorResponse.value = true
            }))

    }
}
