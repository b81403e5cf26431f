/*
 * Verifies a fund-transfer recipient by mobile number and submits the transfer, publishing each
 * outcome through LiveData fields that a screen observes. validateDetails zips initial data with
 * customer info to choose a verification mode. It then either skips the remote check for a
 * same-bank recipient or calls validateBankDetails, and hands the result to processSuccessResponse
 * on the main thread, which fires one LiveData. fundTransfer posts the final request separately.
 * Both calls run on the io scheduler, toggle loading around the work and keep their subscriptions
 * in disposables.
 */
package com.dalbetra.brarilia.android.fund_transfer.mobile

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FundTransferMobileMode
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FundTransferMobileVm(private val fundTransferUc: FundTransferUc, private val customerInfoUc: CustomerInfoUc, private val initialDataUc: InitialDataUc) : BaseVm() {

    /**
     * validateDetails stores these mode strings on its intermediate model, and
     * processSuccessResponse reads them back, ignoring case, to choose which LiveData to fire.
     */
    companion object {
        private const val MODE_SAME_BANK_V1 = "MODE_SAME_BANK_V1"
        private const val MODE_FONEPAY_DIRECT_V2 = "MODE_FONEPAY_DIRECT_V2"
    }

    val requestData: MutableLiveData<Map<String, Any>> = MutableLiveData()
    val mobileVerificationSameBankV1: MutableLiveData<Boolean> = MutableLiveData()
    val mobileVerificationSuccessV1: MutableLiveData<MobileVerificationDetails> = MutableLiveData()
    val mobileVerificationSuccessV2: MutableLiveData<MobileVerificationDetails> = MutableLiveData()
    val mobileVerificationFailure: MutableLiveData<ApiModel> = MutableLiveData()

    /**
     * Each result fires exactly one LiveData. A successful FonePay direct v2 result goes to
     * mobileVerificationSuccessV2. A successful same-bank result only sets
     * mobileVerificationSameBankV1 to true and drops the details. Any other successful mode goes
     * to mobileVerificationSuccessV1, and an unsuccessful result becomes a failure built from its
     * message. For example, a successful result with mode "mode_same_bank_v1" still counts as
     * same-bank.
     */
    private fun processSuccessResponse(mobileVerificationDetails: MobileVerificationDetails) {
        if (mobileVerificationDetails.isSuccess) {
            if (mobileVerificationDetails.validateDetailsMode.equals(MODE_FONEPAY_DIRECT_V2, true)) {
                this.mobileVerificationSuccessV2.value = mobileVerificationDetails
            } else {
                if (mobileVerificationDetails.validateDetailsMode.equals(MODE_SAME_BANK_V1, true)) {
                    this.mobileVerificationSameBankV1.value = true
                } else {
                    this.mobileVerificationSuccessV1.value = mobileVerificationDetails
                }
            }
        } else {
            this.mobileVerificationFailure.value = getApiModel(mobileVerificationDetails.message)
        }
    }

    /**
     * On success the response is handed to processPaymentResponse; errors are logged and turned
     * into failurePayment. loading is reset on both paths so the indicator always clears.
     */
    fun fundTransfer(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
                this.fundTransferUc.fundTransferRegisteredMobile(requestData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            processPaymentResponse(it)
                        }, {
                            Logger.error(it)
                            loading.value = false
                            failurePayment.value = getErrorMessage(it)
                        }))
    }

    fun validateDetails(requestData: Map<String, Any>) {
        loading.value = true
        // zip waits for one item from each source before choosing a mode, and the model starts
        // successful with no mode. FonePay v2 is checked first, so under v2 even a same-bank
        // recipient still gets remote validation.
        disposables.add(Observable.zip(
                this.initialDataUc.execute(),
                this.customerInfoUc.getCustomerInfo(),
                { initialData: InitialData, customerInfo: LoginApi ->
                    var model = FundTransferMobileMode(true)
                    if (initialData.isFonePayDirectVersion2()) {
                        model = model.copy(validateDetailsMode = MODE_FONEPAY_DIRECT_V2)
                    } else {
                        // A missing "bankCode" key becomes the string "null" through toString. The
                        // comparison ignores case, so customer bank "ABC" and requested "abc"
                        // count as the same bank.
                        if (customerInfo.bankCode.equals(requestData["bankCode"].toString(), true)) {
                            model = model.copy(validateDetailsMode = MODE_SAME_BANK_V1)
                        }
                    }
                    model
                })
                .flatMap {
                    if (it.isSuccess) {
                        if (it.validateDetailsMode.equals(MODE_SAME_BANK_V1, true)) {
                            // Same-bank recipients get a successful result at once, with no
                            // network call.
                            Observable.just(MobileVerificationDetails(true, validateDetailsMode = it.validateDetailsMode))
                        } else {
                            this.fundTransferUc.validateBankDetails(requestData.toMutableMap())
                                    .map { verificationDetails ->
                                        verificationDetails.copy(validateDetailsMode = when (verificationDetails.isSuccess) {
                                            true -> it.validateDetailsMode
                                            else -> verificationDetails.validateDetailsMode
                                        })
                                    }
                        }
                    } else {
                        Observable.just(MobileVerificationDetails(message = "Error processing request. Try Again!"))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    this.processSuccessResponse(it)
                }, {
                    // Errors from either zipped source or from validateBankDetails end here
                    // instead of in processSuccessResponse.
                    loading.value = false
                    this.mobileVerificationFailure.value = getErrorMessage(it)
                }))
    }

    /**
     * Returned as is, with no schedulers or loading flag, so the caller decides the threads.
     */
    fun getTxnLimitCode(bankCode: String): Observable<String> =
            this.fundTransferUc.getFundTransferTxnLimitCode(bankCode)
}
