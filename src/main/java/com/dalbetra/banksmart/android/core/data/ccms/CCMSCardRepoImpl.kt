/*
 * Gives card-management screens their network calls. Every method looks up a URL for a route code
 * in the route provider and flat-maps it into one endpoint request, passing the caller's map
 * through as the body where one is taken. Methods with take(1) use only the first URL emitted,
 * while the others issue a request for each one. The debit PIN option list is the only state kept:
 * pinOptions() fills it from the network, getPinOptions() reads it synchronously, and clearData()
 * resets it to empty so the next pinOptions() call fetches again.
 */
package com.dalbetra.banksmart.android.core.data.ccms

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSBranchApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardBlockReasonApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi
import com.dalbetra.banksmart.android.core.domain.repository.ccms.CCMSCardRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class CCMSCardRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : CCMSCardRepo {

    /**
     * Starts as an empty list and is reset to one, which pinOptions() treats as not loaded. Only a
     * successful, non-empty response replaces it.
     */
    private var pinOptions: List<LabelValue>? = mutableListOf()

    override fun fetchDebitCards(): Observable<CCMSCardListApi> {
        return fetchDebitCardFromNetwork()
    }

    private fun fetchDebitCardFromNetwork(): Observable<CCMSCardListApi> {
        // The request body is fixed to the debit card type, and the caller cannot choose another.
        val  map = mapOf("cardType" to "debit")

        return routeProvider.getUrl("CCMS_CARD_LIST")
            .flatMap { endpoint.ccmsFetchDebitCards(it.url, map) }
            .map {
                if (it.isSuccess) {
                    it.cards.isEmpty()
                }
                it
            }
    }

    override fun getCardBlockReasons(): Observable<CCMSCardBlockReasonApi> {
        return routeProvider.getUrl("CCMS_CARD_BLOCK_REASON")
            .flatMap { endpoint.getCCMSCardBlockReasons(it.url) }
    }

    override fun getCardBlockV2Reasons(): Observable<CCMSCardBlockReasonApi> {
        // Uses the same endpoint method and response type as getCardBlockReasons, differing only
        // in the route code looked up.
        return routeProvider.getUrl("CARD_CARD_BLOCK_TYPES")
            .flatMap {
                endpoint.getCCMSCardBlockReasons(it.url)
            }
    }

    override fun getCardBranchList(): Observable<CCMSBranchApi> {
        return routeProvider.getUrl("CCMS_CARD_COLLECTOR_BRANCH")
            .flatMap { endpoint.getCCMSBranches(it.url) }
    }

    override fun requestDebitCard(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CCMS_APPLY_DEBIT_CARD")
            .flatMap { endpoint.ccmsRequestDebitCard(it.url, data) }
    }

    override fun cardStatement(data: Map<String, Any>): Observable<CreditCardStatementApi> {
        return routeProvider.getUrl("CARD_CARD_STATEMENT")
            .take(1)
            .flatMap { endpoint.creditCardStatements(it.url, data) }
    }

    /**
     * The route code comes from the caller, so one method serves several card actions, each
     * posting data to whatever URL that code resolves to.
     */
    override fun cardAction(cardActionMode: String, data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl(cardActionMode)
            .take(1)
            .flatMap { endpoint.apiCall(it.url, data) }
    }

    override fun blockCard(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CCMS_CARD_BLOCK")
            .flatMap { endpoint.ccmsBlockCard(it.url, requestData) }
    }

    /**
     * Returns the cached list when it holds entries, and otherwise fetches. The response data is
     * emitted either way, but it is stored only when the call succeeded and the list is non-empty,
     * so an empty result is fetched again next time.
     */
    override fun pinOptions(): Observable<List<LabelValue>> =
        if (pinOptions.isNullOrEmpty().not()) Observable.just(pinOptions!!)
        else routeProvider.getUrl("CCMS_DEBIT_PIN_OPTIONS").take(1)
            .flatMap {
                endpoint.ccmsDebitPinOptions(it.url)
                    .map { pinOptionApi ->
                        if (pinOptionApi.isSuccess && pinOptionApi.data.isNotEmpty())
                            pinOptions = pinOptionApi.data
                        pinOptionApi.data
                    }
            }

    override fun cardRefreshPin(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CCMS_CARD_REPIN_REFRESH")
            .flatMap { endpoint.ccmsCardRefresh(it.url, requestData) }

    }

    override fun cardRepin(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CCMS_CARD_REPIN")
            .flatMap { endpoint.cardRepin(it.url, requestData) }

    }

    override fun unBlockCard(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CCMS_CARD_UNBLOCK")
            .flatMap { endpoint.ccmsUnBlockCard(it.url, requestData) }
    }

    override fun replaceCard(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CCMS_CARD_REPLACE")
            .flatMap { endpoint.ccmsReplaceCard(it.url, requestData) }
    }

    /**
     * The caller chooses the route code, and the response is parsed as MyAccounts whichever route
     * is used.
     */
    override fun getCardDetail(
        routeCode: String,
        data: Map<String, Any>
    ): Observable<MyAccounts> {
        return routeProvider.getUrl(routeCode)
            .take(1)
            .flatMap { endpoint.postCreditCardInformation(it.url, data) }
    }

    override fun getCcmsCardsV2(data: Map<String, Any>): Observable<MyAccounts> {
        return routeProvider.getUrl("CARD_INQUIRY_LIST")
            .take(1)
            .flatMap { endpoint.postCreditCardInformationApi(it.url) }
    }
    override fun clearData() {
        pinOptions = mutableListOf()
    }

    /**
     * Reads the cache without fetching. It is empty until pinOptions() stores a response, and
     * empty again after clearData().
     */
    override fun getPinOptions(): List<LabelValue> = pinOptions!!
}
