/*
 * Drives the fixed deposit transfer, double deposit and renewal screens by running calls from two
 * use cases off the main thread and publishing their results to LiveData fields the screen
 * observes. Each public method except depositType follows the same path: build the Rx stream,
 * subscribe on the IO scheduler, observe on the Android main thread, and add the subscription to
 * the inherited disposables collection. Most responses are split by their isSuccess flag into a
 * success field and a failure field. Thrown errors are logged and mapped through the inherited
 * getErrorMessage. Several fields are shared by more than one method, so overlapping calls
 * overwrite each other and the result that arrives last wins.
 */
package com.dalbetra.brarilia.android.fixed_deposit

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.FixedDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FDRenewalApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInitialDataApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FixedDepositTransferVm(
    private val fixedDepositTransferUc: FixedDepositTransferUc,
    private val fixedDepositAccountUc: FixedDepositAccountUc
) : BaseVm() {

    /**
     * Both validation methods write here and to amountValidatedFailure, so an observer cannot tell
     * which request produced a given value.
     */
    val amountValidated: MutableLiveData<ApiModel> = MutableLiveData()

    /**
     * Receives either the server's rejected response or the mapped error, which lets the screen
     * show a message in both cases.
     */
    val amountValidatedFailure: MutableLiveData<ApiModel> = MutableLiveData()

    val fixedDepositTenureDetailsApiSuccess: MutableLiveData<TenureApi> = MutableLiveData()

    val fixedDepositTenureDetailsApiFailure: MutableLiveData<String> = MutableLiveData()

    /**
     * Written by both interest rate lookups, and an empty string means the lookup failed. If both
     * lookups are in flight, the one that finishes last overwrites the other.
     */
    var interestRate: MutableLiveData<String> = MutableLiveData()

    /**
     * There is no separate failure field: a rejection or an error publishes a fresh empty
     * FixedDepositRequestTypeApi, so observers must inspect its contents.
     */
    var fixedDepositRequestTypeInformation: MutableLiveData<FixedDepositRequestTypeApi> =
        MutableLiveData()

    var fixedDepositInitialDataInformationSuccess: MutableLiveData<FixedDepositInitialDataApi> =
        MutableLiveData()

    /**
     * Holds the server's rejected response, or a fresh empty instance when the call throws.
     */
    var fixedDepositInitialDataInformationFailure: MutableLiveData<FixedDepositInitialDataApi> =
        MutableLiveData()

    var fdRenewalStatusSuccess: MutableLiveData<FDRenewalApi> = MutableLiveData()

    var fdRenewalStatusFailure: MutableLiveData<String> = MutableLiveData()

    fun validateAmount(depositTypeId: String, amount: String) {
        // Set on the calling thread before subscribing, then cleared in both callbacks, so the
        // spinner cannot stay on after either outcome.
        loading.value = true
        disposables.add(
            fixedDepositTransferUc.validateAmount(depositTypeId, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A false isSuccess means the server answered but rejected the request, as
                    // opposed to the error branch, where the call itself failed.
                    if (it.isSuccess) {
                        amountValidated.value = it
                    } else {
                        amountValidatedFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // getErrorMessage turns the throwable into an ApiModel-compatible value, so
                    // the failure field has a single type.
                    amountValidatedFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Has the same result handling as validateAmount; it differs only in passing the tenure
     * interval to the use case.
     */
    fun validateAmountWithDepositTypeAndTenure(
        depositTypeId: String,
        tenureInterval: String,
        amount: String
    ) {
        loading.value = true
        disposables.add(
            fixedDepositTransferUc.validateAmountWithDepositTypeAndTenure(
                depositTypeId,
                tenureInterval,
                amount
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        amountValidated.value = it
                    } else {
                        amountValidatedFailure.value = it
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    amountValidatedFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Does not touch loading, so the lookup runs quietly, for example while the user edits the
     * form.
     */
    fun interestRate(depositRequestTypeId: String, filterWithTenureInterval: String) {
        disposables.add(
            fixedDepositTransferUc.getInterestRate(depositRequestTypeId, filterWithTenureInterval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    interestRate.value = it
                }, {
                    // An empty string rather than null, so observers always receive a non-null
                    // value.
                    interestRate.value = ""
                })
        )
    }

    /**
     * A synchronous call with no Rx scheduling, so it runs on the caller's thread and returns
     * directly.
     */
    fun depositType(depositType: String): String {
        return fixedDepositTransferUc.depositType(depositType)
    }

    fun fixedDepositTransfer(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            fixedDepositTransferUc.fixedDepositTransfer(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // The inherited processPaymentResponse decides how the transfer response is
                    // published. Thrown errors skip it and go straight to failurePayment.
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Has the same shape as fixedDepositTransfer but calls the double deposit use case, so the
     * same payment observers see its outcome.
     */
    fun doubleFixedDepositRequest(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            fixedDepositTransferUc.doubleFixedDepositRequest(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    fun fixedDepositTenureDetails(schemeId: String) {
        loading.value = true
        disposables.add(
            fixedDepositTransferUc.fixedDepositTenureDetails(schemeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        fixedDepositTenureDetailsApiSuccess.value = it
                    } else {
                        // Only the message is forwarded, so the failure observer receives a string
                        // rather than the full TenureApi.
                        fixedDepositTenureDetailsApiFailure.value = it.message
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Takes just the message from the mapped error, so both failure paths publish
                    // the same type.
                    fixedDepositTenureDetailsApiFailure.value = getErrorMessage(it).message
                })
        )
    }

    /**
     * Does not toggle loading, so it can run alongside a request that does.
     */
    fun fixedDepositTypesWithTenure() {
        disposables.add(
            fixedDepositTransferUc.fixedDepositTypesWithTenure()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess) {
                        fixedDepositRequestTypeInformation.value = it
                    } else {
                        fixedDepositRequestTypeInformation.value = FixedDepositRequestTypeApi()
                    }
                }, {
                    fixedDepositRequestTypeInformation.value = FixedDepositRequestTypeApi()
                })
        )
    }

    fun interestRateByRequestIdAndTenureId(depositRequestTypeId: String, filterWithTenureId: String) {
        disposables.add(
            fixedDepositTransferUc.interestRateByRequestIdAndTenureId(depositRequestTypeId, filterWithTenureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    interestRate.value = it
                }, {
                    interestRate.value = ""
                })
        )
    }

    /**
     * Also skips the loading flag. Rejections publish the server's response, while errors publish
     * an empty placeholder.
     */
    fun fixedDepositInitialData() {
        disposables.add(
            fixedDepositTransferUc.fixedDepositTransferInitialData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess) {
                        fixedDepositInitialDataInformationSuccess.value = it
                    } else {
                        fixedDepositInitialDataInformationFailure.value = it
                    }
                }, {
                    fixedDepositInitialDataInformationFailure.value =
                        FixedDepositInitialDataApi()
                })
        )
    }

    /**
     * Uses the account use case rather than the transfer one. Its thrown errors go to the
     * inherited error field instead of failurePayment, unlike the two transfer requests.
     */
    fun fdRenewalRequest(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            fixedDepositAccountUc.fdRenewalRequest(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    fun getFdRenewalStatus(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            fixedDepositAccountUc.getFdRenewalStatus(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        fdRenewalStatusSuccess.value = it
                    } else {
                        // As with tenure details, only the message of a rejected response reaches
                        // the observer.
                        fdRenewalStatusFailure.value = it.message
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Uses the throwable's localizedMessage directly instead of getErrorMessage,
                    // so the value can be null for exceptions that carry no message.
                    fdRenewalStatusFailure.value = it.localizedMessage
                })
        )
    }

}
