/*
 * Loan repository that resolves each request URL through routeProvider by a string key and then
 * calls endpoint. It keeps session state between calls. accountEligibility saves registrationId
 * and emailAddress for registration and resendEmail. loanEligibility saves the response, its
 * request map and fcEligibilityId for applyForLoan, requestCvv and resendOtp, so it must succeed
 * first. Initial data is served from FoneLoanCache when present, otherwise fetched and cached.
 * refreshCacheIfNeeded invalidates and refetches it when the server version grows.
 */
package com.dalbetra.brarilia.android.foneloan.core.data.foneloan

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Route
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloan.core.api.FoneLoanEndpoint
import com.dalbetra.brarilia.android.foneloan.core.data.base.BaseFoneLoanRepoImpl
import com.dalbetra.brarilia.android.foneloan.core.data.cache.FoneLoanCache
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.PartialLoanSettlementDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.repository.FoneLoanRepo
import com.dalbetra.brarilia.android.foneloan.core.router.FoneLoanRouteProvider

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FoneLoanRepoImpl(
    endpoint: FoneLoanEndpoint,
    routeProvider: FoneLoanRouteProvider,
    foneLoanCache: FoneLoanCache,
    saveFileUc: SaveFileUc
) : BaseFoneLoanRepoImpl(), FoneLoanRepo {

    /**
     * Session state filled by successful calls and read by later ones; clearData resets all of it
     * except foneLoanInitialData.
     */
    private var loanEligibilityInfoApiJson: LoanEligibilityInfoApi? = null
    private var loanDetailsApi: LoanDetailsApi? = null
    private var foneLoanInitialData: FoneLoanInitialDataV2? = null
    private var registrationId: String = ""
    private var emailAddress: String = ""
    private var fcEligibilityId: String = ""
    private var loanApplyParams: MutableMap<String, Any> = hashMapOf()


    /**
     * Passes the constructor arguments to the inherited properties that every method below uses.
     */
    init {
        this.endpoint = endpoint
        this.routeProvider = routeProvider
        this.foneLoanCache = foneLoanCache
        this.saveFileUc = saveFileUc
    }

    /**
     * Retries only the URL lookup once on error, then fetches from the server. Each result is
     * written both to the in-memory field and to FoneLoanCache before being passed on.
     */
    private val initialDataFromServer: Observable<FoneLoanInitialDataV2>
        get() = routeProvider.getUrl("INITIAL_DATA").retry(1)
            .flatMap { routeInfo: Route ->
                endpoint.foneLoanInitialData(routeInfo.url)
            }.map { initialData ->
                foneLoanInitialData = initialData
                foneLoanCache.cacheFoneLoanInitialData(initialData)
                initialData
            }

    override fun accountEligibility(): Observable<AccountEligibilityInfoApi> {
        return routeProvider.getUrl("ACCOUNT_ELIGIBILITY_INFO")
            .flatMap { routeInfo: Route ->
                endpoint.accountEligibilityInfo(routeInfo.url).map {
                    // Only successful responses update the stored id and email; a failed response
                    // is passed through and earlier values are kept.
                    if (it.isSuccess) {
                        registrationId = it.registrationId
                        emailAddress = it.emailAddress
                    }
                    it
                }
            }
    }

    override fun activeLoanDetails(): Observable<LoanDetailsApi> {
        // Once a successful response is held, it is served without a network call; a held failure
        // causes a fresh fetch.
        return if (loanDetailsApi != null && loanDetailsApi?.isSuccess == true) {
            Observable.just(loanDetailsApi)
        } else
            routeProvider.getUrl("ACTIVE_LOAN_DETAILS")
                .flatMap { routeInfo: Route ->
                    endpoint.activeLoanDetails(routeInfo.url)
                }.map {
                    // Failed responses are stored as well, but the check above makes the next call
                    // fetch again.
                    loanDetailsApi = it
                    it
                }
    }

    override fun applyForLoan(cvv: String): Observable<ApplyForLoanApi> {
        // This map is the same instance passed to the last loanEligibility, so that caller's map
        // is changed and its keys are sent too, with eligibility id, eligible amount and cvv laid
        // over them.
        loanApplyParams["fcEligibilityId"] = fcEligibilityId
        loanApplyParams["loanAmount"] = loanEligibilityInfoApiJson!!.eligibleLoanAmount
        loanApplyParams["cvv"] = cvv

        return routeProvider.getUrl("APPLY_FOR_LOAN")
            .flatMap { routeInfo: Route ->
                endpoint.applyForLoan(routeInfo.url, loanApplyParams)
            }
    }

    override fun changeEmail(requestData: MutableMap<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CHANGE_EMAIL")
            .flatMap { routeInfo: Route ->
                endpoint.apiCall(routeInfo.url, requestData)
            }
    }

    override fun clearData() {
        loanEligibilityInfoApiJson = null
        loanDetailsApi = null
        registrationId = ""
        emailAddress = ""
        fcEligibilityId = ""
        loanApplyParams = hashMapOf()
    }

    override fun downloadLoanAgreement(loanId: String, mobileNumber: String): Observable<ApiModel> {
        val hashMap = hashMapOf<String, Any>()
        hashMap["loanNumber"] = loanId
        hashMap["mobileNumber"] = mobileNumber

        return routeProvider.getUrl("FONELOAN_DOWNLOAD_LOAN_AGREEMENT")
            .flatMap { routeInfo: Route ->
                endpoint.downloadLoanAgreement(
                    routeInfo.url,
                    hashMap
                ).flatMap {
                    // The downloaded response is saved under the folder "agreements" as
                    // loan_agreement_<loanId>, for example loan_agreement_42, and the save result
                    // becomes this call's emission.
                    saveFileUc.saveFile(
                        it,
                        "agreements",
                        "loan_agreement_${loanId}"
                    )
                }
            }
    }

    /**
     * The cached value, even null, is first copied into the in-memory field. A non-null value is
     * returned directly; otherwise the server fetch runs and caches its result.
     */
    override fun foneLoanInitialData(): Observable<FoneLoanInitialDataV2> =
        foneLoanCache.cachedInitialData.also { foneLoanInitialData = it }?.let { initialData ->
            Observable.just(initialData)
        } ?: initialDataFromServer


    override fun getLoanEligibilityInfo(): Observable<LoanEligibilityInfoApi> {
        // When loanEligibility has not run, this returns a default-constructed object rather than
        // an error.
        return if (loanEligibilityInfoApiJson == null) {
            Observable.just(LoanEligibilityInfoApi())
        } else Observable.just(loanEligibilityInfoApiJson)
    }

    override fun loanDetails(requestData: MutableMap<String, Any>): Observable<LoanDetailsApi> {
        return routeProvider.getUrl("LOAN_DETAILS")
            .flatMap { routeInfo: Route ->
                endpoint.loanDetails(routeInfo.url, requestData)
            }
    }

    override fun loanEligibility(requestData: MutableMap<String, Any>):
            Observable<LoanEligibilityInfoApi> {
        return routeProvider.getUrl("LOAN_ELIGIBILITY_INFO")
            .flatMap { routeInfo: Route ->
                endpoint.loanEligibilityInfo(routeInfo.url, requestData)
            }.map {
                // Keeps the response, the request map and the eligibility id for the apply, CVV
                // and OTP calls that follow.
                loanEligibilityInfoApiJson = it
                loanApplyParams = requestData
                fcEligibilityId = it.fcEligibilityId
                it
            }
    }

    override fun loanSettlementHistory(requestData: MutableMap<String, Any>): Observable<LoanDetailsApi> {
        return routeProvider.getUrl("PARTIAL_SETTLEMENT_LOAN_HISTORY")
            .flatMap { routeInfo: Route ->
                endpoint.loanSettlementHistory(routeInfo.url, requestData)
            }
    }

    override fun partialLoanSettlementDetails(): Observable<PartialLoanSettlementDetailsApi> {
        // The value is captured when this method is called, not on subscribe, so activeLoanDetails
        // must have stored details beforehand.
        return Observable.just(loanDetailsApi)
            .flatMap {
                val requestData = hashMapOf<String, Any>()
                requestData["loanId"] = it!!.loanId
                routeProvider.getUrl("PARTIAL_SETTLEMENT_DETAILS")
                    .flatMap { routeInfo: Route ->
                        endpoint.partialLoanSettlementDetails(routeInfo.url, requestData)
                    }
            }
    }

    /**
     * Runs unobserved on the io scheduler; errors from the version check and from the refetch are
     * only logged.
     */
    @SuppressLint("CheckResult")
    override fun refreshCacheIfNeeded() {
        routeProvider.getUrl("CACHE_VERSION").retry(1)
            .flatMap { routeInfo: Route ->
                endpoint.getServerVersion(routeInfo.url)
            }.subscribeOn(Schedulers.io())
            .subscribe({ serverVersionApi ->
                val cacheVersion = foneLoanCache.getFoneLoanCacheVersion()
                foneLoanCache.refreshCacheIfNeeded(serverVersionApi.versionId)
                if (serverVersionApi.versionId > cacheVersion) {
                    foneLoanInitialData().subscribe({ }, { t -> Logger.error(t) })
                }
            },
                { t -> Logger.error(t) })
    }


    override fun registration(requestData: MutableMap<String, Any>): Observable<ApiModel> {
        // Adds the id saved by accountEligibility into the caller's map, changing that map.
        requestData["registrationId"] = registrationId
        requestData["registrationId"] = registrationId
        requestData["registrationId"] = registrationId

        return routeProvider.getUrl("REGISTRATION")
            .flatMap { routeInfo: Route ->
                endpoint.apiCall(routeInfo.url, requestData)
            }
    }

    override fun requestCvv(): Observable<ApiModel> {
        val requestData = hashMapOf<String, Any>()
        // Sent as an integer. toInt needs fcEligibilityId to hold the numeric id set by
        // loanEligibility; otherwise it throws NumberFormatException before any request starts.
        requestData["eligibilityRequestId"] = fcEligibilityId.toInt()

        return routeProvider.getUrl("RECEIVE_CVV")
            .flatMap { routeInfo: Route ->
                endpoint.receiveCvv(routeInfo.url, requestData)
            }
    }

    override fun resendEmail(): Observable<ApiModel> {
        val requestData = hashMapOf<String, Any>()
        // Uses the address saved by the last successful accountEligibility.
        requestData["emailAddress"] = emailAddress
        return routeProvider.getUrl("RESEND_EMAIL")
            .flatMap { routeInfo: Route ->
                endpoint.apiCall(routeInfo.url, requestData)
            }
    }

    override fun resendOtp(): Observable<ApiModel> {
        val requestData = hashMapOf<String, Any>()
        // Same integer conversion and precondition as requestCvv.
        requestData["eligibilityRequestId"] = fcEligibilityId.toInt()
        return routeProvider.getUrl("RESEND_CVV")
            .flatMap { routeInfo: Route ->
                endpoint.resendOtp(routeInfo.url, requestData)
            }
    }
}
