/*
 * Supplies the dashboard's display state as LiveData: a time-of-day greeting, the customer's full
 * and first name, linked-account and last-login status, credit score data and wallet registration
 * results. The greeting is computed once in init from the current hour and the configured locale.
 * The other values are filled by fetch methods that run use-case requests on the IO scheduler and
 * post results on the main thread, adding each subscription to the inherited disposables. Only
 * wallet registration toggles the inherited loading flag.
 */
package com.dalbetra.banksmart.android.core.vm.dashboard

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUcV6
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class DashboardVm constructor(
    private val customerInfoUc: CustomerInfoUc,
    private val activationUcV6: ActivationUcV6
) : BaseVm() {

    /**
     * greetingMessage ends with an exclamation mark and greetingMessageEndWithComma ends with a
     * comma; both always carry the same greeting.
     */
    val greetingMessage = MutableLiveData<String>()
    val noLinkedAccount = MutableLiveData<Boolean>()
    val customerFullName = MutableLiveData<String>()
    val customerShortName = MutableLiveData<String>()
    val creditScoreResponse = MutableLiveData<ApiModel>()
    val creditScoreErrorResponse = MutableLiveData<ApiModel>()

    val creditScoreHistoryResponse = MutableLiveData<ApiModel>()

    val userRegisteredToWalletSuccess = MutableLiveData<String>()
    val userRegisteredToWalletFailure = MutableLiveData<String>()
    val lastLoginTime = MutableLiveData<String>()
    val greetingMessageEndWithComma = MutableLiveData<String>()
    val refreshListener = MutableLiveData<Boolean>()

    /**
     * The greeting is computed only here, at construction, so a view model that lives across a
     * time boundary keeps its original greeting.
     */
    init {
        updateGreetingMessage()
    }

    private fun updateGreetingMessage() {

        // The Nepali greetings are used only when localization is enabled and the locale equals
        // "np" ignoring case, such as "NP"; otherwise the English ones are used.
        val isLocalizationEnabled = ApplicationConfiguration.isEnableLocalization()
        val isLocaleNepali = isLocalizationEnabled && ApplicationConfiguration.getLocale().equals(
            "np",
            true
        )

        // Each narrower hour check overrides the greeting set by the previous one
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Example: at hour 14 this sets Evening, the < 18 check replaces it with Afternoon, and
        // the < 12 check is false, so Afternoon remains. HOUR_OF_DAY is 0 to 23, so this branch
        // always runs.
        if (currentHour < 24) {
            if (isLocaleNepali) {
                greetingMessage.value = "शुभ सन्ध्या! "
                greetingMessageEndWithComma.value = "शुभ सन्ध्या, "
            } else {
                greetingMessage.value = "Good Evening! "
                greetingMessageEndWithComma.value = "Good Evening, "
            }
        }

        if (currentHour < 18) {
            if (isLocaleNepali) {
                greetingMessage.value = "शुभ मध्यान्ह! "
                greetingMessageEndWithComma.value = "शुभ मध्यान्ह, "
            } else {
                greetingMessage.value = "Good Afternoon! "
                greetingMessageEndWithComma.value = "Good Afternoon, "
            }
        }

        if (currentHour < 12) {
            if (isLocaleNepali) {
                greetingMessage.value = "शुभ-प्रभात! "
                greetingMessageEndWithComma.value = "शुभ-प्रभात, "
            } else {
                greetingMessage.value = "Good Morning! "
                greetingMessageEndWithComma.value = "Good Morning, "
            }
        }


    }


    /**
     * There is no loading toggle here, and an error is only logged, so neither credit score
     * LiveData is posted on error.
     */
    fun getCreditScore() {
        disposables.add(
            customerInfoUc.getCreditScore().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess) {
                        creditScoreResponse.value = it
                    } else {
                        creditScoreErrorResponse.value = it
                    }
                }, {
                    Logger.error(it)
                })
        )
    }

    fun getCreditScoreHistory() {
        disposables.add(
            customerInfoUc.getCreditScoreHistory().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess) {
                        creditScoreHistoryResponse.value = it
                    } else {
                        // A failed response posts an empty ApiModel into the same LiveData instead
                        // of a separate error LiveData, so observers must tell the two apart by
                        // its contents.
                        creditScoreHistoryResponse.value = ApiModel()
                    }
                }, {
                    Logger.error(it)
                })
        )
    }

    fun getCustomerName() {
        disposables.add(
            customerInfoUc.getCustomerInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it?.let {
                        // True unless hasAccount equals "Y" ignoring case: "y" gives false, while
                        // "N" or an empty value gives true.
                        noLinkedAccount.value = !(it.hasAccount.equals("Y", true))
                    }
                    // A null or empty customer name falls back to "user" for both the full and the
                    // short name.
                    if (it != null && !it.customerName.equals("", true)) {
                        customerFullName.value = it.customerName
                        customerShortName.value = getCustomerShortName(it.customerName)
                    } else {
                        customerShortName.value = "user"
                        customerFullName.value = "user"
                    }
                    // Set only when non-empty, so an empty value leaves any earlier last-login
                    // time in place.
                    if (it.lastLoginTime.isNotEmpty()) {
                        lastLoginTime.value = it.lastLoginTime
                    }
                }, {
                    Logger.error(it)
                    // On error both names fall back to "user", while noLinkedAccount and
                    // lastLoginTime keep their previous values.
                    customerShortName.value = "user"
                    customerFullName.value = "user"
                })
        )
    }

    fun registerUserToWallet(requestData: MutableMap<String, Any>) {
        loading.value = true
        disposables.add(
            activationUcV6.registerUserToWallet(requestData as MutableMap<String, Any?>)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        // Only the response message string is posted, not the whole response, for
                        // both success and failure.
                        userRegisteredToWalletSuccess.value = it.message
                    } else {
                        userRegisteredToWalletFailure.value = it.message
                    }
                }, {
                    loading.value = false
                    // On error the throwable's localized message is posted as the failure text, so
                    // observers receive it the same way as a server message, and it may be null.
                    userRegisteredToWalletFailure.value = it.localizedMessage
                    Logger.error(it)
                })
        )
    }


    /**
     * Splits on each single space and keeps the first piece: "Ab Cd Ef" gives "Ab". A name that
     * starts with a space gives "", and a name with no spaces is returned whole.
     */
    fun getCustomerShortName(customerFullName: String): String {
        return customerFullName.split(" ".toRegex()).toTypedArray()[0]
    }

}
