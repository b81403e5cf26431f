/*
 * Loads Fonepay reward points and transaction history for a date window and exposes the result
 * through LiveData fields. The no-argument fetch builds a default request and hands it to the
 * overload. The overload runs the use case on the io scheduler, observes on the main thread and
 * sends each outcome to the success or failure handler. Both handlers write the same fields, so
 * the last response to arrive decides what observers see.
 */
package com.dalbetra.banksmart.android.core.vm.fonepay.rewards

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.fonepayrewardpoint.FonepayRewardsUc
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsApi
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import com.google.gson.JsonObject

class FonepayRewardsVm(
    private val fonepayRewardsUc: FonepayRewardsUc
): BaseVm() {

    var fonepayRewardPoints = MutableLiveData<String>()
    var fonepayRewardsLiveData = MutableLiveData<FonepayRewardsApi>()
    val fonepayRewardsGroupData = MutableLiveData<FonepayRewardsApi>()
    var dateValidationMessage = MutableLiveData<String>()

    init {
        hasData.value = false
    }

    /**
     * Shared by an unsuccessful response and a thrown error. It shows the placeholder built in the
     * fetch and resets points to "0", and it leaves fonepayRewardsGroupData unchanged.
     */
    private fun processFailureResponse(localData: FonepayRewardsApi) {
        hasData.value = false
        fonepayRewardsLiveData.value = localData
        fonepayRewardPoints.value = "0"
    }

    private fun processSuccessResponse(it: FonepayRewardsApi, localData: FonepayRewardsApi) {
        // An empty totalPoint keeps whatever value the points field held before.
        if (it.totalPoint.isNotEmpty()) {
            fonepayRewardPoints.value = it.totalPoint
        }
        if (it.txnHistory.isNotEmpty()) {
            hasData.value = true
            fonepayRewardsLiveData.value = it
            // postValue delivers on a later main-thread pass, so group observers receive the
            // response after the fields set synchronously above.
            fonepayRewardsGroupData.postValue(it)
        } else {

            // With empty history the points are forced to "0" even if totalPoint was just set; for
            // example, totalPoint "120" with no history ends as "0". The raw response is still
            // posted to the group field.
            hasData.value = false
            fonepayRewardsLiveData.value = localData
            fonepayRewardPoints.value = "0"
            fonepayRewardsGroupData.postValue(it)
        }
    }

    fun fetchFonepayRewardData() {
        val fromDate = DateUtils.getFormattedDate("MMM dd, yyyy", -30)
        val toDate = DateUtils.getFormattedDate("MMM dd, yyyy", 0)

        // Each date is formatted day-only, parsed back through the Date(String) constructor and
        // reformatted, so the request carries the yyyy-MM-dd HH:mm:ss pattern with the time taken
        // from that parse.
        val fromDate1 = DateUtils.getFormattedDate("yyyy-MM-dd HH:mm:ss", Date(fromDate))
        val toDate1 = DateUtils.getFormattedDate("yyyy-MM-dd HH:mm:ss", Date(toDate))
        val requestData = JsonObject()
        // The overload accepts any JsonObject, so other filters can be sent by calling it
        // directly.
        requestData.addProperty("dateFilter", false)
        requestData.addProperty("fromDate", fromDate1)
        requestData.addProperty("toDate", toDate1)

        fetchFonepayRewardData(requestData)
    }

    fun fetchFonepayRewardData(requestData: JsonObject) {
        showProgress.value = true
        // A new placeholder is made for each call and shown in fonepayRewardsLiveData whenever the
        // call yields no usable history.
        val localData = FonepayRewardsApi(
            isSuccess = false,
            failureMessage = "N/A",
        )
        disposables.add(
            fonepayRewardsUc.fetchGroupedFonepayRewards(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Progress is cleared before the branch, so both handlers run with it already
                    // off.
                    showProgress.value = false
                    if (it.isSuccess)
                        processSuccessResponse(it, localData)
                    else
                        processFailureResponse(localData)
                }, {
                    Logger.error(it)
                    showProgress.value = false
                    processFailureResponse(localData)
                })
        )
    }
}
