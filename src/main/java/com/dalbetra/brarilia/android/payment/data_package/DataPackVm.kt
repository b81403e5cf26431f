/*
 * Fetches data packages for a route code on a computation thread, switches back to the main
 * thread, and publishes the outcome through the loading, dataPackApiSuccess and dataPackApiFailure
 * LiveData.
 */
package com.dalbetra.brarilia.android.payment.data_package

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.data_package.DataPackUc
import com.dalbetra.banksmart.android.core.domain.model.DataPackageApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DataPackVm(private val dataPackUc: DataPackUc) : BaseVm() {

  val dataPackApiFailure = MutableLiveData<String>()
  val dataPackApiSuccess = MutableLiveData<DataPackageApi>()

  fun getDataPackages(routeCode: String) {
    // Set before subscribing, and cleared in both the success and the error callbacks.
    loading.value = true
    // Kept in disposables so the request can be disposed with the view model.
    disposables.add(
      dataPackUc.getDataPackages(routeCode)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          loading.value = false
          // A response with isSuccess false reports its message through the same failure LiveData
          // as a thrown error.
          if (it.isSuccess) {
            dataPackApiSuccess.value = it
          } else {
            dataPackApiFailure.value = it.message
          }
        }, {
          Logger.error(it)
          loading.value = false
          dataPackApiFailure.value = it.message
        })
    )
  }
}
