/*
 * Runs DynamicLayoutUc on an io thread and reports its result as one-shot events: a non-empty list
 * goes to layoutCodesSuccess, and an empty list or an error goes to layoutCodeFailure.
 */
package com.dalbetra.banksmart.android.core.view.dynamiclayout

import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DynamicLayoutVm(
    private val dynamicLayoutUc: DynamicLayoutUc,
) : BaseVm() {
    val layoutCodesSuccess = SingleLiveEvent<Event<List<DynamicLayout>?>>()
    val layoutCodeFailure = SingleLiveEvent<Event<Boolean>>()

    fun getLayoutCodes(dynamicLayoutContainerCode: String) {
        loading.value = true
        // Held in disposables and observed on the main thread, where the fragment reads the
        // events.
        disposables.add(dynamicLayoutUc.layoutCodes(dynamicLayoutContainerCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // loading is cleared in both the success and error callbacks.
                    loading.value = false
                    // An empty list counts as failure, so layoutCodesSuccess only ever carries
                    // lists with at least one entry.
                    if (it.isNotEmpty()) {
                        layoutCodesSuccess.value = Event(it)
                    } else {
                        layoutCodeFailure.value = Event(true)
                    }
                },
                {
                    Logger.error(it)
                    loading.value = false
                    layoutCodeFailure.value = Event(true)
                }
            ))
    }
}
