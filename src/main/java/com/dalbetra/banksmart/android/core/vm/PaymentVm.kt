/*
 * Loads payment-screen data through PaymentUc and publishes each result to LiveData fields that
 * the UI observes. Every call follows the same path: the use-case stream is subscribed on the IO
 * scheduler, observed on the Android main thread (so LiveData values are set on the main thread),
 * and its Disposable is added to the inherited disposables. Progress is shown through the
 * inherited showProgress or loading flags, which each request clears on both success and error.
 * Most requests report through a success and failure LiveData pair, so screens need to observe
 * both.
 */
package com.dalbetra.banksmart.android.core.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.data.PaymentListener
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.FonepayUserTokenApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.domain.model.Payment
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentVm(private val mPaymentUc: PaymentUc) : PaymentListener() {

    val merchantGroupResponse = MutableLiveData<List<MerchantGroup>>()

    @JvmField
    val fonepayCategories = MutableLiveData<List<FonepayCategory>>()
    /**
     * Token results are split into success and failure streams; failures always arrive as
     * ApiModel, whether the server refused or the call threw.
     */
    val fonepayUserTokenSuccess = MutableLiveData<FonepayUserTokenApi>()
    val fonepayUserTokenFailure = MutableLiveData<ApiModel>()
    val fonepayPublicUserTokenSuccess = MutableLiveData<FonepayUserTokenApi>()
    val fonepayPublicUserTokenFailure = MutableLiveData<ApiModel>()

    /**
     * These three override LiveData declared by PaymentListener, and getPaymentsVisibility sets at
     * most one of them per response.
     */
    override val showSavedPayment = MutableLiveData<Boolean>()
    override val showRecentPayment = MutableLiveData<Boolean>()
    override val hideAll = MutableLiveData<Boolean>()
    val fonepayQuickPaymentsSuccess = MutableLiveData<Payment>()
    val fonepayQuickPaymentsFailure = MutableLiveData<Boolean>()
    /**
     * Declared var, so assigning a new instance would leave existing observers attached to the old
     * one.
     */
    var specificMenuCode = MutableLiveData<Menu>()
    var specificMenuCodeNotFound = MutableLiveData<Menu>()
    var dataPackMerchantMenuList = MutableLiveData<List<Menu>>()

    init {
        // Starts false so observers see "no data" until fetchMerchantApi succeeds with groups.
        hasData.value = false
    }

    fun fetchMerchantApi() {
        showProgress.value = true
        disposables.add(
            mPaymentUc.getMerchants()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    showProgress.value = false
                    // A successful response with an empty group list is treated exactly like a
                    // failure.
                    if (response.isSuccess && response.merchantGroups.isNotEmpty()) {
                        hasData.value = true
                        val list = arrayListOf<MerchantGroup>()

                        // Keep groups with children, or with at least one visible merchant
                        response.merchantGroups.forEach { merchantGroup ->
                            if (merchantGroup.isHasChildren) {
                                // For example, A (has children, no merchants), B (second merchant
                                // visible) and C (no visible merchants) give [A, B], in the
                                // server's order.
                                list.add(merchantGroup)
                            } else {
                                for (merchant in merchantGroup.merchants) {
                                    if (merchant.isVisible) {
                                        list.add(merchantGroup)
                                        // Without the break, a group would be added once for every
                                        // visible merchant it contains.
                                        break
                                    }
                                }
                            }
                        }

                        merchantGroupResponse.value = list
                    } else {
                        hasData.value = false
                        // An empty list is still published, so observers always receive a value
                        // and can leave the loading state.
                        merchantGroupResponse.value = emptyList()
                    }
                }, { error ->
                    Logger.error(error)
                    showProgress.value = false
                    hasData.value = false
                    merchantGroupResponse.value = emptyList()
                })
        )
    }

    /**
     * Sets no progress flag; any failure is reported only as an empty category list.
     */
    fun getFonepayCategories() {
        disposables.add(
            mPaymentUc.getFonepayCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        fonepayCategories.value = response.categories
                    } else {
                        fonepayCategories.value = emptyList()
                    }
                }, { error ->
                    Logger.error(error)
                    fonepayCategories.value = emptyList()
                })
        )
    }

    fun getFonepayPublicUserToken(fonepayCategory: FonepayCategory) {
        loading.value = true
        disposables.add(
            mPaymentUc.getFonepayPublicUserToken(fonepayCategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    loading.value = false
                    if (response.isSuccess) {
                        fonepayPublicUserTokenSuccess.value = response
                    } else {
                        // The server's message is wrapped in a new ApiModel with isSuccess false,
                        // so this observer gets the same type as the exception path below.
                        val apiModel = ApiModel()
                        apiModel.isSuccess = false
                        apiModel.message = response.message
                        fonepayPublicUserTokenFailure.value = apiModel
                    }
                }, { error ->
                    Logger.error(error)
                    loading.value = false
                    // Thrown errors are turned into an ApiModel by the inherited getErrorMessage.
                    fonepayPublicUserTokenFailure.value = getErrorMessage(error)
                })
        )
    }

    /**
     * Shows no progress flag, and a failure publishes only true, with no message.
     */
    fun getFonepayQuickPayments() {
        disposables.add(
            mPaymentUc.getFonepayQuickPayment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    this.fonepayQuickPaymentsSuccess.value = response
                }, { error ->
                    Logger.error(error)
                    this.fonepayQuickPaymentsFailure.value = true
                })
        )
    }

    /**
     * Same flow as getFonepayPublicUserToken, but it calls the use case's user-token request and
     * publishes to the fonepayUserToken pair.
     */
    fun getFonepayUserToken(fonepayCategory: FonepayCategory) {
        loading.value = true
        disposables.add(
            mPaymentUc.getFonepayUserToken(fonepayCategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    loading.value = false
                    if (response.isSuccess) {
                        fonepayUserTokenSuccess.value = response
                    } else {
                        val apiModel = ApiModel()
                        apiModel.isSuccess = false
                        apiModel.message = response.message
                        fonepayUserTokenFailure.value = apiModel
                    }
                }, { error ->
                    Logger.error(error)
                    loading.value = false
                    fonepayUserTokenFailure.value = getErrorMessage(error)
                })
        )
    }

    /**
     * Errors in this request are only logged, so the three visibility fields keep their previous
     * values.
     */
    override fun getPaymentsVisibility() {
        disposables.add(mPaymentUc.paymentsVisibility()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only one flag is published per response, in the order saved, recent, hideAll, so
                // a response with both saved and recent set never updates showRecentPayment. Errors
                // are only logged.
                if (it.showSavedPayment) {
                    showSavedPayment.value = it.showSavedPayment
                } else if (it.showRecentPayment) {
                    showRecentPayment.value = it.showRecentPayment
                } else {
                    hideAll.value = it.hideAll
                }
            }, { error ->
                Logger.error(error)
            })
        )
    }

    /**
     * On error, dataPackMerchantMenuList is not updated, so only loading tells observers that the
     * request ended.
     */
    fun loadDataPackMerchantMenuList() {
        loading.value = true
        disposables.add(mPaymentUc.getDataPackMerchantMenuList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading.value = false
                dataPackMerchantMenuList.value = response
            }
            ) {
                Logger.error(it)
                loading.value = false
            }
        )
    }

    fun getSpecificMenuCode(menuCodes: List<String>) {
        loading.value = true
        disposables.add(mPaymentUc.getSpecificMenu(menuCodes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // A Menu with an empty code counts as not found. For example, code "" goes to
                // specificMenuCodeNotFound, while any non-empty code goes to specificMenuCode.
                if (it.code.isNotEmpty()) {
                    specificMenuCode.value = it
                } else {
                    specificMenuCodeNotFound.value = it
                }
            }
            ) {
                Logger.error(it)
                loading.value = false
                // A blank Menu is published on error, so observers of specificMenuCodeNotFound
                // cover both an empty result and a failed call.
                specificMenuCodeNotFound.value = Menu()
            }
        )
    }
}
