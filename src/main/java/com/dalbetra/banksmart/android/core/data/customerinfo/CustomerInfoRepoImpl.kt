/*
 * Holds a customer's session data in memory and fetches customer, profile, credit score, demat,
 * feature and fee details from the backend. Each remote call first asks routeProvider for the URL
 * under a route key, then hands that URL to the matching endpoint method inside flatMap.
 * Transaction fees, demat details and user data are written to fields only when the response
 * reports success, and later calls return the stored value while its check holds. Customer info,
 * token, credentials and payment code are set only through the save methods and read back as
 * one-item Observables, and clearData resets every field.
 */
package com.dalbetra.banksmart.android.core.data.customerinfo

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.FeatureListApi
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerTxnFeeApi
import com.dalbetra.banksmart.android.core.domain.model.DematDetail
import com.dalbetra.banksmart.android.core.domain.model.DematDetailsResponse
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.repository.CustomerInfoRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class CustomerInfoRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) :

    CustomerInfoRepo {

    /**
     * Set only by saveCustomerInfo; getCustomerInfo returns it, and getToken reads its token when
     * no separate token was saved.
     */
    private var loginApi: LoginApi? = null
    private var token: String? = null
    private var loginCredentials: Map<String, String>? = null
    /**
     * Starts as an empty response so the accounts check in getDematDetail can run before any
     * fetch.
     */
    private var dematDetailData = DematDetailsResponse()
    private var userData = UserData()
    private var creditCardPaymentCode: String? = null
    /**
     * Starts empty, so the first customerTxnFees call always goes to the network.
     */
    private var customerProfileTxnFees = CustomerTxnFeeApi()

    private var featureListApi: FeatureListApi? = null

    override fun clearData() {
        // These are the session values, including creditCardPaymentCode and
        // customerProfileTxnFees, so none remain after clearing.
        loginApi = null
        token = null
        loginCredentials = null
        dematDetailData = DematDetailsResponse()
        userData = UserData()
        featureListApi = null
        creditCardPaymentCode = null
        customerProfileTxnFees = CustomerTxnFeeApi()
    }

    override fun customerProfileDetail(): Observable<CustomerProfileDetailApi> {
        // take(1) keeps only the first URL, so one request is made even if getUrl emits more than
        // once.
        return routeProvider
            .getUrl("CUSTOMER_PROFILE_DETAIL")
            .take(1)
            .flatMap { endpoint.customerProfileDetail(it.url) }
    }

    override fun customerTxnFees(): Observable<CustomerTxnFeeApi> {
        return when {
            // The cache counts only when it has categories: a successful response with an empty
            // category list is stored, yet the next call still fetches again.
            customerProfileTxnFees.categories.isNotEmpty() -> Observable.just(customerProfileTxnFees)
            else -> routeProvider
                .getUrl("CUSTOMER_TXN_FEE")
                .take(1)
                .flatMap {
                    endpoint.customerTxnFees(it.url)
                        .map { customerTxnFeeApi ->
                            if (customerTxnFeeApi.success) {
                                // A failed response goes to the subscriber but leaves the earlier
                                // cached value in place.
                                customerProfileTxnFees = customerTxnFeeApi
                            }
                            customerTxnFeeApi
                        }
                }
        }
    }

    override fun fetchAllCombinedProfileDetails(): Observable<ProfileDetailApi> {
        return routeProvider
            .getUrl("PROFILE_DETAILS_CUSTOMIZATION")
            .flatMap {
                endpoint.getProfileDetails(it.url)
                    .map { profileDetailApi ->
                        if (profileDetailApi.isSuccess) {
                            // On success the response is copied with infoData rebuilt from it, and
                            // on failure it passes through unchanged.
                            profileDetailApi.copy(
                                infoData = CustomerInfoRepoImplKt.fetchProfileDetails(profileDetailApi)
                            )
                        } else {
                            profileDetailApi
                        }
                    }
            }
    }

    override fun fetchProfileDetails(): Observable<ProfileDetailApi> {
        return routeProvider
            .getUrl("PROFILE_DETAILS")
            .take(1)
            .flatMap { endpoint.getProfileDetails(it.url) }
    }

    override fun getCreditScore(): Observable<ApiModel> {
        return routeProvider
            .getUrl("CREDIT_SCORE")
            .take(1)
            .flatMap { endpoint.getCreditScore(it.url) }
    }

    /**
     * Calls the same endpoint method as getCreditScore, and only the route key differs.
     */
    override fun getCreditScoreHistory(): Observable<ApiModel> {
        return routeProvider
            .getUrl("CREDIT_SCORE_HISTORY")
            .take(1)
            .flatMap { endpoint.getCreditScore(it.url) }
    }

    override fun getCustomerFeatures(data: Map<String, Any?>): Observable<FeatureListApi> {
        // Copied to a local val so the null and isSuccess checks can smart-cast it, which a
        // mutable property does not allow.
        val customerFeatures = featureListApi
        return when {
            customerFeatures != null && customerFeatures.isSuccess -> Observable.just(customerFeatures)
            else -> routeProvider
                .getUrl("CUSTOMER_FEATURE_LIST")
                .take(1)
                .flatMap { endpoint.getCustomerFeatures(it.url, data as Map<String, Any>) }
        }
    }

    override fun getCustomerInfo(): Observable<LoginApi> {
        return loginApi
            ?.let { Observable.just(it) }
            ?: kotlin.run {
                // With no saved customer info this emits a default LoginApi instead of an error.
                Observable.just(LoginApi())
            }
    }

    override fun getDematDetail(): Observable<DematDetailsResponse> {
        return when {
            dematDetailData.accounts.isNotEmpty() -> Observable.just(dematDetailData)
            else -> routeProvider.getUrl("DEMAT_DETAIL").take(1).flatMap {
                endpoint.getDematDetails(it.url).map {

                    if (it.isSuccess) {
                        dematDetailData = it
                    }
                    it
                }
            }
        }
    }

    /**
     * Shares the DEMAT_DETAIL route with getDematDetail but sends the caller's data and is never
     * cached.
     */
    override fun getParticularDematDetails(data: Map<String, Any?>): Observable<DematDetail> {
        return routeProvider
            .getUrl("DEMAT_DETAIL")
            .take(1)
            .flatMap { endpoint.getParticularDematDetails(it.url, data as Map<String, Any>) }
    }

    override fun getToken(): Observable<String> {
        return token
            ?.let { Observable.just(it) }
            ?: kotlin.run {
                // A token saved with saveToken takes precedence, so callers must have saved either
                // a token or customer info before calling this.
                Observable.just(loginApi!!.token)
            }
    }

    override fun getUserData(): Observable<UserData> {
        return when {
            // A stored successful result is reused, and otherwise refreshUserData fetches it
            // again.
            userData.isSuccess -> Observable.just(userData)
            else -> refreshUserData()
        }
    }

    override fun getUserName(): Observable<String?> {
        // Missing credentials give an error, while credentials without a "username" key emit null,
        // hence String?.
        return if (loginCredentials == null) Observable.error(NullPointerException())
        else Observable.just(loginCredentials!!["username"])
    }

    override fun refreshUserData(): Observable<UserData> {
        return routeProvider
            .getUrl("USER_DETAILS")
            .take(1)
            .flatMap {
                endpoint
                    .userData(it.url)
                    .map {
                        // Only a successful response replaces the cached user data, so getUserData
                        // keeps refetching until one succeeds.
                        if (it.isSuccess) {
                            userData = it
                        }
                        it
                    }
            }
    }

    override fun userVerify(): Observable<ApiModel> {
        return routeProvider
            .getUrl("USER_VERIFY")
            .take(1)
            .flatMap { endpoint.userVerify(it.url) }
    }

    override fun getCreditCardPaymentCode(): Observable<String> {
        // Emits an error until saveCreditCardPaymentCode has run, or after clearData.
        return creditCardPaymentCode?.let { Observable.just(it) } ?: Observable.error(NullPointerException())
    }

    override fun getLoginCredentials(): Observable<Map<String, String>?> {
        return loginCredentials?.let { Observable.just<Map<String, String>?>(it) }
            ?: Observable.error<Map<String, String>?>(NullPointerException())
    }

    override fun saveCreditCardPaymentCode(creditCardPaymentCode: String) {
        // The qualified this is needed because the parameter has the same name as the field.
        this@CustomerInfoRepoImpl.creditCardPaymentCode = creditCardPaymentCode
    }

    override fun saveCustomerInfo(loginApi: LoginApi) {
        this.loginApi = loginApi
    }

    override fun saveLoginCredentials(loginCredentials: Map<String, String>) {
        this.loginCredentials = loginCredentials
    }

    override fun saveToken(token: String) {
        this.token = token
    }
}
