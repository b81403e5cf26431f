/*
 * Loads the country code list from the use case and publishes it through countryCodeWithImage on
 * the main thread. An empty result is never published as empty: it is replaced with a one-entry
 * list. A failure leaves the list unchanged and sets the inherited error value instead.
 */
package com.dalbetra.banksmart.android.core.vm.countrycodewithimage

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.countrycode.CountryCodeWithImageUc
import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CountryCodeWithImageVm(private val bankCodeWithImageUc: CountryCodeWithImageUc) : BaseVm(){

    var countryCodeWithImage : MutableLiveData<ArrayList<CountryCodeWithImage>> = MutableLiveData()

    fun countryCodeWithImage() {
        loading.value = true
        // subscribeOn acts upstream wherever it sits in the chain, so the work still runs on the
        // computation scheduler. The callbacks come after observeOn, so they run on the main
        // thread, which setting LiveData.value requires.
        disposables.add(bankCodeWithImageUc.countryCodeWithImage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    loading.value = false
                    if (it.isNotEmpty()) countryCodeWithImage.value = it
                    else {
                        // Fall back to a single Nepal (+977) entry when nothing is returned
                        val countryCode = CountryCodeWithImage(flag = "\ud83c\uddf3\ud83c\uddf5", code = "+977")
                        val countryCodeList = ArrayList<CountryCodeWithImage>()
                        countryCodeList.add(countryCode)
                        countryCodeWithImage.value = countryCodeList
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                }))
    }
}
