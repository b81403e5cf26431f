/*
 * Submits help-desk, complaint, problem-report and dispute requests through ComplainUc and loads
 * option lists, publishing every outcome through LiveData for the screen to observe. Every method
 * sets loading, runs the use-case call on the io scheduler and switches to the Android main thread
 * so LiveData values can be set. It then clears loading in both callbacks and keeps the
 * subscription in the inherited disposables. Most submit calls share complainSuccessResponse and
 * complainFailureResponse, so an observer of those fields cannot tell which submit produced a
 * value. The two fetch methods tag their results so one observer can tell which request a list
 * answers.
 */
package com.dalbetra.brarilia.android.settings.vm.complain

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.helpdesk.HelpDeskOptions
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ComplainVm(
    private val complainUc: ComplainUc
) : BaseVm() {

    /**
     * This is written by helpDesk and by every reportProblem and requestComplain variant when the
     * reply reports success. Disputes have their own field.
     */
    val complainSuccessResponse = MutableLiveData<ApiModel>()
    /**
     * Only makeDisputeLodgeApiCall writes this field.
     */
    val disputeSuccessResponse = MutableLiveData<ApiModel>()
    /**
     * This receives the unsuccessful reply model as the use case returned it, or for a stream
     * error the ApiModel built by getErrorMessage, so a single observer handles both kinds.
     */
    val complainFailureResponse = MutableLiveData<ApiModel>()
    /**
     * Each value pairs the caller's tag with the options of a successful reply. For example,
     * fetchServiceType("A", data) with a successful reply posts Pair("A", it.options), and
     * serviceItem works the same way for fetchServiceItem.
     */
    val serviceType = MutableLiveData<Pair<String, MutableList<LabelValue>>>()
    val serviceItem = MutableLiveData<Pair<String, MutableList<LabelValue>>>()

    fun fetchServiceItem(tag: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.fetchServiceItem(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Unlike the submit calls, an unsuccessful reply here is passed whole to the
                    // inherited error LiveData rather than to complainFailureResponse.
                    if (it.isSuccess) {
                        // The tag is not sent with the request; it only travels back with the
                        // result so the observer knows which request the list answers.
                        serviceItem.value = Pair(tag, it.options)
                    } else error.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Stream errors are wrapped from the throwable's localized message, or its
                    // description when there is none, into an ApiModel for the error LiveData.
                    error.value = getApiModel(it.localizedMessage ?: it.toString())
                })
        )
    }

    /**
     * This mirrors fetchServiceItem but calls fetchServiceType and publishes to serviceType.
     * Failures follow the same two error paths.
     */
    fun fetchServiceType(tag: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.fetchServiceType(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        serviceType.value = Pair(tag, it.options)
                    } else error.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getApiModel(it.localizedMessage ?: it.toString())
                })
        )
    }

    /**
     * Both an unsuccessful reply and a stream error end in complainFailureResponse, the latter
     * converted to an ApiModel by getErrorMessage.
     */
    fun helpDesk(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.helpDesk(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        complainSuccessResponse.value = it
                    } else {
                        complainFailureResponse.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    complainFailureResponse.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Disputes report success on their own disputeSuccessResponse, but send failures, including
     * stream errors, to the inherited failurePayment LiveData instead of complainFailureResponse.
     */
    fun makeDisputeLodgeApiCall(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.makeDisputeLodgeApiCall(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        disputeSuccessResponse.value = it
                    } else {
                        failurePayment.value = it
                    }
                }, {
                    // Stream errors are logged and then converted with getErrorMessage, matching
                    // the ApiModel type that failurePayment receives for unsuccessful replies.
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    /**
     * This uses the same outcome routing as helpDesk; only the use-case method differs.
     */
    fun reportProblem(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.reportProblem(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        complainSuccessResponse.value = it
                    } else {
                        complainFailureResponse.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    complainFailureResponse.value = getErrorMessage(it)
                })
        )
    }

    /**
     * This calls reportProblemWithCustomization on the use case, and its results go to the shared
     * complaint success and failure fields.
     */
    fun reportProblemCustomization(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.reportProblemWithCustomization(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        complainSuccessResponse.value = it
                    } else {
                        complainFailureResponse.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    complainFailureResponse.value = getErrorMessage(it)
                })
        )
    }

    /**
     * This uses the same routing as reportProblem, through the use case's reportProblemStaff call.
     */
    fun reportProblemStaff(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.reportProblemStaff(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        complainSuccessResponse.value = it
                    } else {
                        complainFailureResponse.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    complainFailureResponse.value = getErrorMessage(it)
                })
        )
    }

    /**
     * This uses the same routing as reportProblem, through the use case's
     * reportProblemWithoutLogin call.
     */
    fun reportProblemWithoutLogin(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.reportProblemWithoutLogin(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        complainSuccessResponse.value = it
                    } else {
                        complainFailureResponse.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    complainFailureResponse.value = getErrorMessage(it)
                })
        )
    }

    /**
     * This posts through postComplain. Although the names differ, requestComplain and
     * reportProblem publish to the same two fields.
     */
    fun requestComplain(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.postComplain(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        complainSuccessResponse.value = it
                    } else
                        complainFailureResponse.value = it

                }, {
                    Logger.error(it)
                    loading.value = false
                    complainFailureResponse.value = getErrorMessage(it)
                })
        )
    }

    /**
     * This uses postComplainWithoutLogin and shares the complaint success and failure fields with
     * the other submit calls.
     */
    fun requestComplainWithoutLogin(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.postComplainWithoutLogin(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        complainSuccessResponse.value = it
                    } else
                        complainFailureResponse.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    complainFailureResponse.value = getErrorMessage(it)
                })
        )
    }

    /**
     * This calls the use case's reportProblemWithoutLoginThroughMiddleware and routes its outcome
     * like the other submit calls.
     */
    fun requestComplainWithoutLoginUsingMiddleware(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            complainUc.reportProblemWithoutLoginThroughMiddleware(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        complainSuccessResponse.value = it
                    } else
                        complainFailureResponse.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    complainFailureResponse.value = getErrorMessage(it)
                })
        )
    }
}
