/*
 * Loads quick merchants through QuickMerchantUc on an IO thread and publishes the results on the
 * main thread. It sets BaseVm's hasData to show whether any merchants came back. listQuickMerchant
 * changes only on a non-empty success, so an empty result or an error keeps the previous list
 * while hasData turns false.
 */
package com.dalbetra.brarilia.android.fonepay.quickmerchant

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.quickmerchant.QuickMerchantUc
import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuickMerchantVm(private val quickMerchantUc: QuickMerchantUc) : BaseVm() {

    val listQuickMerchant = MutableLiveData<List<QuickMerchant>>()

    init {
        // hasData starts false, so the no-data state holds until a non-empty result arrives.
        hasData.value = false
    }

    fun getQuickMerchants() {
        // Each call adds another subscription to disposables.
        disposables.add(
            quickMerchantUc.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isEmpty()) {
                            hasData.value = false
                        } else {
                            hasData.value = true
                            listQuickMerchant.value = it
                        }
                    },
                    {
                        Logger.error(it)
                        hasData.value = false
                    },
                ),
        )
    }
}
