/*
 * Runs generic GET and POST requests by route key. RouteProvider.getUrl resolves the key, only its
 * first emission is taken, and the request then goes through Endpoint with the response delivered
 * on the main thread. Every response is published to data, and POST responses are also split into
 * dataSuccess or dataFailure by isSuccess. Both the route subscription and the nested request
 * subscription go into the inherited disposables.
 */
package com.dalbetra.banksmart.android.core.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent

class DataVm(val endpoint: Endpoint, val routeProvider: RouteProvider) : BaseVm(), KoinComponent {
    val data = MutableLiveData<Any>()
    val dataSuccess = MutableLiveData<Any>()
    val dataFailure = MutableLiveData<Any>()


    // Post Api Call
    fun postData(url: String, body: Map<String, Any>) {
        loading.value = true
        // take(1) means a later emission from getUrl never triggers a second request.
        disposables.add(routeProvider.getUrl(url).take(1)
                .subscribe {
                    disposables.add(endpoint
                            .postData(it.url, body)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                // Loading is cleared after a successful response as well as
                                // in the error branch.
                                stopLoading()
                                // data is set before dataSuccess or dataFailure, so observers of
                                // data see the response first.
                                postData(it)
                                postSuccessOrFailureData(it)
                            })
                            { e ->
                                Logger.error(e)
                                // On failure, only loading is cleared and the error logged; data,
                                // dataSuccess and dataFailure keep their previous values.
                                stopLoading()
                            }
                    )
                })
    }

    fun postSuccessOrFailureData(d: Any) {
        // Requires d to be an ApiModel; any other type throws ClassCastException at the cast.
        if ((d as ApiModel).isSuccess) {
            dataSuccess.value = d
        } else {
            dataFailure.value = d
        }
    }

    // Get Api Call
    fun getData(url: String) {
        loading.value = true
        disposables.add(routeProvider.getUrl(url)
                .take(1)
                .subscribe {
                    disposables.add(endpoint
                            .getData(it.url)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                stopLoading()
                                postData(it as Any)
                            }) { e ->
                                Logger.error(e)
                                stopLoading()
                            })
                })
    }

    fun postData(d: Any) {
        data.value = d
    }

    fun startLoading() {
        loading.value = true
    }

    fun stopLoading() {
        loading.value = false
    }
}
