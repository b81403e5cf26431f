/*
 * Backs the loan sign-up flow, where each call looks up a URL by key from the route provider and
 * then calls the endpoint with it. A successful eligibility response leaves a registration id and
 * an email address in fields, which registration and resendEmail send later. So accountEligibility
 * has to succeed first, or those calls send the defaults set here or by clearData. Initial data is
 * read from the cache when present and otherwise fetched and cached. refreshCacheIfNeeded compares
 * a server version with the cached one to decide whether to reload it.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.data.foneloan

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloanv2.core.api.FoneLoanEndpointV2
import com.dalbetra.brarilia.android.foneloanv2.core.data.cache.FoneLoanCacheV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanVerificationRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.router.FoneLoanRouteProviderV2

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class LoanVerificationRepoImplV2(
    private val endpoint: FoneLoanEndpointV2,
    private val routeProvider: FoneLoanRouteProviderV2,
    private val foneLoanCache: FoneLoanCacheV2
) : LoanVerificationRepoV2 {

    private var mFoneLoanInitialData: FoneLoanInitialDataV2? = null
    /**
     * Set by a successful accountEligibility response, sent by registration and reset by
     * clearData.
     */
    private var registrationId: String = ""
    /**
     * Set by a successful accountEligibility response, sent by resendEmail and reset by clearData.
     */
    private var emailAddress: String = ""

    /**
     * Only the URL lookup is retried, once, on failure; the endpoint call is not retried. Each
     * result is written to the cache as a side effect inside map.
     */
    private fun getInitialDataFromServer(): Observable<FoneLoanInitialDataV2> {
        return routeProvider.getUrl("INITIAL_DATA")
            .retry(1)
            .flatMap { routeModel -> endpoint.foneCreditInitialData(routeModel.url) }
            .map { apiModel ->
                mFoneLoanInitialData = apiModel
                foneLoanCache.cacheFoneCreditInitialData(apiModel)
                return@map apiModel
            }
    }

    override fun accountEligibility(): Observable<AccountEligibilityInfoApiV2> {
        return routeProvider.getUrl("ACCOUNT_ELIGIBILITY_INFO")
            .flatMap { routeModel ->
                endpoint.accountEligibilityInfo(routeModel.url)
                    .map {
                        // Only successful responses update the fields, and a null registration id
                        // or email keeps the earlier value.
                        if (it.isSuccess) {
                            it.registrationId?.let { registId -> registrationId = registId }
                            it.emailAddress?.let { emailAddr -> emailAddress = emailAddr }
                        }
                        return@map it
                    }
            }
    }

    override fun changeEmail(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CHANGE_EMAIL")
            .flatMap { routeModel ->
                endpoint.apiCall(routeModel.url, requestData)
            }
    }

    override fun clearData() {
        registrationId = ""
        emailAddress = ""
    }

    override fun dashboardLoanDetails(): Observable<DashboardLoanDetailsApiV2> {
        return routeProvider.getUrl("DASHBOARD_LOAN_DETAILS")
            .flatMap { routeModel ->
                endpoint.dashboardLoanDetails(routeModel.url)
            }
    }

    /**
     * On a cache hit no network call is made. On a miss, the server result is cached so the next
     * call can use it.
     */
    override fun foneCreditInitialData(): Observable<FoneLoanInitialDataV2> {
        val cachedInitialData = foneLoanCache.getCachedInitialData()
        mFoneLoanInitialData = cachedInitialData
        return if (cachedInitialData == null) {
            getInitialDataFromServer()
        } else {
            Observable.just(cachedInitialData)
        }
    }

    /**
     * Nothing is returned, so callers can neither cancel nor observe this work, and errors go only
     * to the logger. The old version is read before the cache receives the server version, so the
     * comparison uses the value held beforehand. For example, cached 3 and server 4 triggers a
     * reload of initial data, while server 3 does not.
     */
    @SuppressLint("CheckResult")
    override fun refreshCacheIfNeeded() {
        routeProvider.getUrl("CACHE_VERSION")
            .retry(1)
            .flatMap { routeModel -> endpoint.getServerVersion(routeModel.url) }
            .subscribeOn(Schedulers.io())
            .subscribe({ serverVersionApi ->
                val oldVersion = foneLoanCache.getFoneCreditCacheVersion()
                foneLoanCache.refreshCacheIfNeeded(serverVersionApi.versionId)

                if (serverVersionApi.versionId > oldVersion) {
                    foneCreditInitialData()
                        .subscribe({ }, Logger::error)
                }
            }, Logger::error)
    }

    override fun registration(requestData: MutableMap<String, Any>): Observable<ApiModel> {
        // Writes into the caller's map, so the map passed in gains the registrationId key.
        requestData["registrationId"] = registrationId
        return routeProvider.getUrl("REGISTRATION")
            .flatMap { routeModel -> endpoint.apiCall(routeModel.url, requestData) }
    }

    override fun resendEmail(): Observable<ApiModel> {
        // The body holds only the email address saved by the last successful accountEligibility.
        val data = HashMap<String, Any>()
        data["emailAddress"] = emailAddress
        return routeProvider.getUrl("RESEND_EMAIL")
            .flatMap { routeModel ->
                endpoint.apiCall(routeModel.url, data)
            }
    }
}
