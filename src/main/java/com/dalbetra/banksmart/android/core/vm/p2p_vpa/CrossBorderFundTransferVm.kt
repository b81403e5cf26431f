/*
 * Runs each cross-border and P2P VPA use-case call as an Rx chain that works on the IO scheduler,
 * delivers on the Android main thread, and reports through LiveData fields. Every public method
 * sets loading to true before subscribing. Every success and error callback sets it back to false
 * before publishing a result. Each subscription goes into the inherited disposables container.
 * Payment-style calls share processPaymentResponse and the inherited error field, while list and
 * lookup calls publish to their own success or failure fields.
 */
package com.dalbetra.banksmart.android.core.vm.p2p_vpa

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.p2p_vpa.CrossBorderFundTransferUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConsentListApi
import com.dalbetra.banksmart.android.core.domain.model.ConsentModel
import com.dalbetra.banksmart.android.core.domain.model.CrossBorderApi
import com.dalbetra.banksmart.android.core.domain.model.VpaInquiryApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The use case is the only data source, and no request state is kept between calls. Calls running
 * at the same time share the single loading flag, so whichever finishes first clears it while the
 * others are still pending.
 */
class CrossBorderFundTransferVm(
    private val crossBorderFundTransferUc: CrossBorderFundTransferUc
) : BaseVm() {
    /**
     * A server error or an empty response both publish an empty map here and in relationshipList,
     * so observers see no separate error state for these lists.
     */
    val purposeList = MutableLiveData<Map<String, String>>()
    val relationshipList = MutableLiveData<Map<String, String>>()
    val bookPaymentSuccess = MutableLiveData<BookPaymentDetailsApi>()
    /**
     * Carries an ApiModel built from the server message or from the thrown error, unlike
     * crossBorderApiFailure, which carries a plain message string.
     */
    val bookPaymentFailure = MutableLiveData<ApiModel>()
    val crossBorderApiSuccess = MutableLiveData<CrossBorderApi>()
    val crossBorderApiFailure = MutableLiveData<String>()
    val vpaInquiryApiResponse = MutableLiveData<VpaInquiryApi>()
    /**
     * Nullable because a Throwable's localizedMessage can be null.
     */
    val vpaInquiryApiFailure = MutableLiveData<String?>()
    val crossBorderConsentStatusList = MutableLiveData<List<ConsentModel>>()


    /**
     * Holds the Rx chain for bookPayment, which raises loading first. A response is routed three
     * ways: a success goes to bookPaymentSuccess, a required confirmation goes to
     * overrideNameValidation, and anything else goes to bookPaymentFailure.
     */
    private fun makeBookPaymentCall(bookPaymentMode: String, data: Map<String, Any>) {
        disposables.add(crossBorderFundTransferUc.bookPayment(bookPaymentMode, data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ api: BookPaymentDetailsApi ->
                loading.value = false
                if (api.isSuccess) {
                    bookPaymentSuccess.value = api
                } else {
                    // Checked only when isSuccess is false. A response that asks for confirmation
                    // goes to the inherited overrideNameValidation field instead of being reported
                    // as a failure.
                    if (api.isAskConfirmationForFundTransfer) {
                        overrideNameValidation.value = api
                    } else {
                        bookPaymentFailure.value = getApiModel(api.message)
                    }
                }
            }, { throwable: Throwable ->
                Logger.error(throwable)
                loading.value = false
                // Thrown errors also land in bookPaymentFailure, not in the shared error field
                // that the other payment calls use.
                bookPaymentFailure.value = getErrorMessage(throwable)
            }))
    }

    fun bookPayment(bookPaymentMode: String, data: Map<String, Any>) {
        loading.value = true
        makeBookPaymentCall(bookPaymentMode, data)
    }


    fun crossBorderFundTranfer(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            crossBorderFundTransferUc.crossBorderFundTransfer(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    // Success handling is delegated to the inherited processPaymentResponse, and
                    // thrown errors are converted by getErrorMessage into error.
                    // crossBorderQrConsentRequest and p2pCreateVpaRequest follow the same pattern.
                    processPaymentResponse(model)
                }, { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    error.value = getErrorMessage(throwable)
                }))
    }

    fun crossBorderQrConsentRequest(data: Map<String, Any>) {
        loading.value = true
        disposables.add(crossBorderFundTransferUc.crossBorderQrConsentRequest(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model: ApiModel ->
                loading.value = false
                // Same routing as crossBorderFundTranfer, so observers cannot tell from these
                // fields which of the two requests produced a result.
                processPaymentResponse(model)
            }, { throwable: Throwable ->
                Logger.error(throwable)
                loading.value = false
                error.value = getErrorMessage(throwable)
            }))
    }

    fun fetchCrossBorderCountryList() {
        loading.value = true
        disposables.add(crossBorderFundTransferUc.fetchCrossBorderCountryList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ api: CrossBorderApi ->
                loading.value = false
                if (api.isSuccess) {
                    crossBorderApiSuccess.value = api
                } else {
                    // A server-side refusal reports api.message. A thrown error reports
                    // localizedMessage through this same field, so both cases look alike to
                    // observers.
                    crossBorderApiFailure.value = api.message
                }
            }, { throwable: Throwable ->
                Logger.error(throwable)
                loading.value = false
                crossBorderApiFailure.value = throwable.localizedMessage
            }))
    }

    fun getCrossBorderPurposeList(code: String) {
        loading.value = true
        disposables.add(crossBorderFundTransferUc.getCrossBorderPurposeList(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list: Map<String, String> ->
                loading.value = false
                // Both branches end with a map being published, so every completed call triggers
                // observers of purposeList, even when nothing came back.
                if (list.isNotEmpty()) {
                    purposeList.value = list
                } else {
                    purposeList.value = emptyMap()
                }
            }, { throwable: Throwable ->
                Logger.error(
                    throwable
                )
                loading.value = false
                // A failed lookup is logged and then shown to observers as an empty purpose list.
                purposeList.value = emptyMap()
            }))
    }

    fun getCrossBorderRelationship(code: String) {
        loading.value = true
        disposables.add(crossBorderFundTransferUc.getCrossBorderRelationship(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list: Map<String, String> ->
                loading.value = false
                if (list.isNotEmpty()) {
                    relationshipList.value = list
                } else {
                    // Mirrors the purpose list: an empty response and a thrown error (at 149) both
                    // publish an empty map.
                    relationshipList.value = emptyMap()
                }
            }, { throwable: Throwable ->
                Logger.error(
                    throwable
                )
                loading.value = false
                relationshipList.value = emptyMap()
            }))
    }

    fun p2pCreateVpaRequest(routeCode: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(crossBorderFundTransferUc.p2pCreateVpaRequest(routeCode, requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model: ApiModel ->
                loading.value = false
                // The route code is passed straight to the use case, and the result uses the
                // shared payment handling.
                processPaymentResponse(model)
            }, { throwable: Throwable ->
                Logger.error(throwable)
                loading.value = false
                error.value = getErrorMessage(throwable)
            }))
    }


    fun p2pVpaInquiry() {
        loading.value = true
        disposables.add(crossBorderFundTransferUc.p2pVpaInquiry()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: VpaInquiryApi ->
                loading.value = false
                // Every response received is published as is, with no isSuccess check, so
                // observers must inspect its status themselves.
                vpaInquiryApiResponse.value = response
            }, { response: Throwable ->
                Logger.error(response)
                loading.value = false
                // Only thrown errors reach vpaInquiryApiFailure.
                vpaInquiryApiFailure.value = response.localizedMessage
            }))
    }

    fun getCrossBorderConsentList() {
        loading.value = true
        disposables.add(crossBorderFundTransferUc.getCrossBorderConsentList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ api: ConsentListApi ->
                loading.value = false
                // Publishing the consents needs both a successful response and a non-empty list. A
                // failure, an empty list or a thrown error (at 199) all publish an empty list
                // instead.
                if (api.isSuccess && api.consents.isNotEmpty()) {
                    crossBorderConsentStatusList.value = api.consents
                } else {
                    crossBorderConsentStatusList.value = emptyList()
                }
            }, { response: Throwable ->
                Logger.error(response)
                loading.value = false
                crossBorderConsentStatusList.value = emptyList()
            }))
    }
}
