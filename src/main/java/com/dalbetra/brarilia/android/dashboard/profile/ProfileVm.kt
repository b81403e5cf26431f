/*
 * Builds the profile screen's data and publishes it through LiveData: the processed row list, a
 * subscription model and profile-status flags. fetchProfileMenus chains the menu group, cached
 * user data and, when configured, customer feature flags. processMenus then rewrites the email
 * entry by email state and drops the cross-border row unless that feature is on. Each fetch runs
 * on the io scheduler and delivers on the main thread, with its subscription added to disposables.
 * Results and failures go to the loading and error fields.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.FeatureListApi
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileVm(
    private val menuUc: MenuUc,
    private val customerInfoUc: CustomerInfoUc
) : BaseVm() {

    /**
     * Typed as List<Any> so it can hold both Menu and EmailMenuModel entries, which the adapter
     * tells apart by type.
     */
    private val _profileMenus = MutableLiveData<List<Any>>()
    val profileMenus: LiveData<List<Any>> get() = _profileMenus

    private val _subscriptionModel = MutableLiveData<SubscriptionItemModel>()
    val subscriptionModel: LiveData<SubscriptionItemModel> get() = _subscriptionModel
    val displayProfileStatus = MutableLiveData<Boolean>()
    val financialProfile = MutableLiveData<Boolean>()
    val profileStatus = MutableLiveData<String>()

    /**
     * Returns true only for a successful response whose list has CROSSBORDER_PAYMENT_INR with
     * featureEnabled "Y", both matched case-insensitively, so "y" also counts. A failed response
     * or an empty list gives false.
     */
    private fun isCrossBorderEnabled(featureListApi: FeatureListApi): Boolean {
        if (featureListApi.isSuccess && featureListApi.featureList.isNotEmpty()) {
            for (feature in featureListApi.featureList) {
                if (feature.featureCode.equals("CROSSBORDER_PAYMENT_INR", true)
                    && feature.featureEnabled.equals("Y", true)
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun processMenus(
        customerInfo: UserData,
        menus: List<Menu>,
        featureListApi: FeatureListApi
    ): List<Any> {
        // processedMenus is List<Any> so the email entry can be replaced by an EmailMenuModel in
        // place, keeping row order. modifiedMenus stays List<Menu> to supply copy. Only the first
        // CHANGE_EMAIL_ADDRESS entry is changed.
        val processedMenus = menus.toMutableList<Any>()
        val emailMenuIndex = menus.indexOfFirst {
            it.code.equals("CHANGE_EMAIL_ADDRESS", true)
        }
        val modifiedMenus = menus.toMutableList()
        if (emailMenuIndex != -1) {
            // Three cases follow. With no address, the row becomes an add prompt. With an
            // unverified address, it is wrapped as an EmailMenuModel and rendered as the email
            // row. With a verified address, the description shows the address.
            if (customerInfo.emailAddress.isEmpty()) {
                processedMenus[emailMenuIndex] = modifiedMenus[emailMenuIndex].copy(
                    _name = "Email Address",
                    _description = "Add Your email address."
                )
            } else if (!customerInfo.isEmailVerified()) {
                processedMenus[emailMenuIndex] =
                    EmailMenuModel(modifiedMenus[emailMenuIndex], customerInfo)
            } else {
                // trimIndent strips the shared indent and the blank first and last lines. The
                // description is "Your email address is " followed by a line with the address and
                // a period. An "np" locale description is set alongside it.
                processedMenus[emailMenuIndex] = modifiedMenus[emailMenuIndex].copy(
                    _description = """
                Your email address is 
                ${customerInfo.emailAddress}.
                """.trimIndent(),
                    locale = mapOf(
                        "description" to mapOf(
                            "np" to "तपाईको इमेल ठेगाना ${customerInfo.emailAddress} हो।"
                        )
                    )
                )
            }
        }
        // Unlike the other checks, this code match is exact and case-sensitive. Only Menu entries
        // are tested, so an EmailMenuModel is never removed.
        if (!isCrossBorderEnabled(featureListApi)) {
            processedMenus.removeIf {
                it is Menu && it.code == "CROSS_BORDER"
            }
        }
        return processedMenus
    }

    /**
     * refreshUserData is called without waiting for it, and the chain reads user data separately
     * through getCachedUserData.
     */
    fun fetchProfileMenus(groupName: String, groupCode: String) {
        customerInfoUc.refreshUserData()
        loading.value = true

        disposables.add(
            menuUc.getMenuByGroup(groupName, groupCode)
                .flatMap { menus ->
                    customerInfoUc.getCachedUserData().flatMap { userData ->
                        if (ApplicationConfiguration.customerFeatureList.isNotEmpty()) {
                            val params = mapOf(
                                "featureList" to ApplicationConfiguration.customerFeatureList
                            )
                            customerInfoUc.getCustomerFeatures(params)
                                .map { Triple(userData, menus, it) }
                        } else {
                            Observable.just(Triple(userData, menus, FeatureListApi()))
                        }
                    }
                }
                .flatMap { (userData, menus, featureListApi) ->
                    Observable.just(processMenus(userData, menus, featureListApi))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ processedMenus ->
                    loading.value = false
                    _profileMenus.value = processedMenus
                }, { error ->
                    Logger.error(error)
                    loading.value = false
                    this.error.value = getErrorMessage(error)
                })
        )
    }

    /**
     * Profile-detail errors are replaced by a default ProfileDetailApi, so only a bank-account
     * failure reaches the error branch. The primary account is the first one flagged
     * isAccountPrimary, or a default BankAccountInformation when none is.
     */
    fun fetchSubscriptionModel(menu: Menu) {
        disposables.add(
            customerInfoUc.getBankAccounts()
                .zipWith(customerInfoUc.getProfileDetails().onErrorReturn { ProfileDetailApi() }) { bankAccounts, profileDetailApi ->
                    val primaryBankAccount = bankAccounts.find { it.isAccountPrimary } ?: BankAccountInformation()
                    SubscriptionItemModel(menu, profileDetailApi, primaryBankAccount)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _subscriptionModel.value = it
                }, {
                    Logger.error(it)
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * This method never sets loading to true, but it sets loading to false on both success and
     * error.
     */
    fun getProfileData(){
        disposables.add(
            customerInfoUc.getProfileDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Status is shown only for a successful response with a non-empty
                    // profileCharacter while enableProfileCharacter is set. For example,
                    // "Financial" shows status "Financial" with financialProfile true, and any
                    // other text gives false.
                    if (it.isSuccess && it.profileCharacter != null && it.profileCharacter!!.isNotEmpty() && ApplicationConfiguration.enableProfileCharacter) {
                        displayProfileStatus.value = true
                        financialProfile.value = it.profileCharacter!!.equals("financial", true)
                        profileStatus.value = it.profileCharacter!!
                    }else{
                        displayProfileStatus.value = false
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    displayProfileStatus.value = false
                })
        )
    }
}
