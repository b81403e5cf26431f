/*
 * Asks whether the user already has a profile image by fetching their file on an IO thread and
 * publishing a yes or no answer on the main thread. `loading` is raised before the request and
 * cleared on both the success and the failure path.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.userdata.UserDataUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

class OnBoardingVm(
    private val userDataUc: UserDataUc
) : BaseVm() {

    /**
     * Written only from main-thread callbacks, so `.value` is used rather than `postValue`.
     */
    private val _hasProfileImage = MutableLiveData<Boolean>()
    val hasProfileImage : LiveData<Boolean> = _hasProfileImage

    fun checkProfileImage() {
        loading.value = true
        disposables.add(userDataUc.fetchFile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // True only for a real network response with code 200; if `networkResponse` is
                // null, for example an OkHttp reply served from cache, the null-safe compare gives
                // false.
                _hasProfileImage.value = it.raw().networkResponse?.code == HttpURLConnection.HTTP_OK
            }, {
                Logger.error(it)
                loading.value = false
                // Any failure is treated as "no image", so observers always get an answer.
                _hasProfileImage.value = false
            }))
    }
}
