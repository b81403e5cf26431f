/*
 * Builds and sends the requests behind the scheme transfer, dollar card, cash deposit and cheque
 * deposit flows, and loads the option lists their forms show. Most calls first resolve a URL from
 * RouteProvider by a route key, take only its first emission, then call Endpoint with that URL.
 * Several lookup tables are kept in instance fields after a successful non-empty fetch, and later
 * calls return them without a request. Scheme names and denomination codes are read from those
 * tables, so schemeTypesRequest must have filled the scheme map before schemeNames or
 * schemeTransferRequest runs. Cash deposit also reads the counted notes and the counted total from
 * SaveDataUc.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.iserve

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CashDeposit
import com.dalbetra.banksmart.android.core.domain.model.IServeCashDepositDetails
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.formbuilder.NoDataFoundException
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import kotlin.math.abs

class IServeRequestUc(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val bankAccountUc: BankAccountUc,
    private val saveDataUc: SaveDataUc
) {

    /**
     * Scheme code (value) to display label; an empty map means nothing is loaded yet, so each call
     * fetches again until a non-empty result arrives.
     */
    private var schemeTransferTypesMap = mutableMapOf<String, String>()
    /**
     * Keyed by denomination label to code, the reverse of the other maps, because cash deposit
     * lookups start from the saved denomination label.
     */
    private var denominations = mutableMapOf<String, String>()
    private var currencyCodes = mutableMapOf<String, String>()
    /**
     * Branch code to name, stored in the order the fetch sorted them by name.
     */
    private var bankBranches = mutableMapOf<String, String>()
    private var purposeOfDepositList: List<LabelValue> = listOf()
    private var sourceOfFundList: List<LabelValue> = listOf()
    private var chequeDraftList: List<LabelValue> = listOf()
    private var chequeDepositBankList: List<LabelValue> = listOf()

    fun schemeTypesRequest(): Observable<MutableMap<String, String>> {
        // On a hit the field itself is returned, so a caller changing that map changes the table.
        if (schemeTransferTypesMap.isNotEmpty()) {
            return Observable.just(schemeTransferTypesMap)
        }
        // first() fails the stream with NoSuchElementException when the primary payable list is
        // empty.
        return bankAccountUc.getPrimaryPayableBankList().flatMap {
            val request = mutableMapOf<String, Any>().apply {
                this["schemeCode"] = it.first().accountTypeCode
            }
            // take(1) stops later route emissions from sending the request again.
            routeProvider.getUrl("ISERVE_TO_SCHEME").take(1).flatMap {
                endpoint.schemeTranserTypes(it.url, request).map {
                    mutableMapOf<String, String>().apply {
                        // A failed or empty response yields an empty map, which leaves the table
                        // empty and allows a refetch next time.
                        if (it.isSuccess && it.schemes.isNotEmpty()) {
                            it.schemes.forEach { item ->
                                put(
                                    item.value,
                                    item.label
                                )
                            }
                        }
                        // The field gets a fresh map with copied entries, so the map emitted to
                        // this caller is a separate object from the table.
                        schemeTransferTypesMap = mutableMapOf()
                        this@IServeRequestUc.schemeTransferTypesMap.putAll(
                            this
                        )
                    }
                }
            }
        }
    }

    /**
     * requestData is sent as given; nothing is added.
     */
    fun dollarCardRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("ISERVE_DOLLAR_CARD_CONFIRMATION")
            .take(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    /**
     * Builds the old and new scheme names locally without sending anything; both inner streams
     * must emit before zip produces a value.
     */
    fun schemeNames(requestData: Map<String, Any>): Observable<ApiModel> {
        return Observable.zip(
            newSchemeName(requestData["newSchemeCode"].toString()),
            oldSchemeValues(),
            { n, o ->
                mutableMapOf<String, Any>().apply {
                    // Later putAll calls win, so the looked-up names and old scheme values replace
                    // any same-named keys in requestData.
                    putAll(requestData)
                    putAll(n)
                    putAll(o)
                }
            }
        ).map {
            ApiModel().apply {
                isSuccess = true
                // A missing key would turn into the text "null" here rather than an error.
                oldSchemeName = it["oldSchemeName"].toString()
                newSchemeName = it["newSchemeName"].toString()
            }
        }
    }

    /**
     * Sends the merged map, so the request also carries newSchemeName, oldSchemeCode and
     * oldSchemeName beside the caller's fields.
     */
    fun schemeTransferRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return Observable.zip(
            newSchemeName(requestData["newSchemeCode"].toString()),
            oldSchemeValues(),
            { n, o ->
                mutableMapOf<String, Any>().apply {
                    putAll(requestData)
                    putAll(n)
                    putAll(o)
                }
            }
        ).flatMap {
            // Kept in a local because the inner lambda's it refers to the route, not the map.
            val params = it
            routeProvider.getUrl("ISERVE_SCHEME_TRANSFER_CONFIRMATION")
                .take(1)
                .flatMap {
                    endpoint.apiCall(it.url, params).map { response ->
                        if (response.isSuccess) {
                            response.oldSchemeName = params["oldSchemeName"].toString()
                            response.newSchemeName = params["newSchemeName"].toString()
                        }
                        response
                    }
                }
        }
    }

    fun cashDeposit(requestData: Map<String, Any>): Observable<ApiModel> {
        val params = mutableMapOf<String, Any>().apply {
            putAll(requestData)
        }
        // Expects the counted notes stored under "cashDeposit" to be a list of CashDeposit.
        val savedData =
            saveDataUc.getSavedData("cashDeposit") as List<CashDeposit>
        // The chosen source is copied to otherSourceOfFund; if free text was typed, the next block
        // replaces both keys with it.
        if (requestData.containsKey("sourceOfFund"))
            params["otherSourceOfFund"] = requestData["sourceOfFund"]!!
        if (requestData.containsKey("sourceOfFundInput")) {
            params["sourceOfFund"] = requestData["sourceOfFundInput"]!!
            params["otherSourceOfFund"] = requestData["sourceOfFundInput"]!!
        }
        // Free text replaces the chosen purpose in purposeOfDeposit and also fills
        // otherPurposeOfDeposit.
        if (requestData.containsKey("purposeOfDepositInput")) {
            params["purposeOfDeposit"] = requestData["purposeOfDepositInput"]!!
            params["otherPurposeOfDeposit"] = requestData["purposeOfDepositInput"]!!
        }
        val amount: Double = requestData["amount"].toString().toDouble()
        val totalAmount: Double = saveDataUc.getSavedData("totalAmount").toString().toDouble()
        // Amount handed back: difference between the counted total and the deposit amount
        val returnAmount = abs(totalAmount - amount)
        // abs makes the order irrelevant: total 1500 and amount 1200, or the reverse, both give
        // 300, sent under two keys.
        params["returnAmount"] = returnAmount
        params["returns"] = returnAmount
        // The denomination list is added first; the deposit is sent only after that table is
        // available.
        return cashDepositDenomination(params, savedData).flatMap { reqData ->
            routeProvider.getUrl("ISERVE_CASH_DEPOSIT_REQUEST").take(1).flatMap {
                endpoint.apiCall(it.url, reqData)
            }
        }
    }

    /**
     * Cached only when the returned options are non-empty; an empty list causes a new fetch next
     * time.
     */
    fun getChequeDepositBankList(): Observable<List<LabelValue>> {
        if (chequeDepositBankList.isNotEmpty()) {
            return Observable.just(chequeDepositBankList)
        }
        return routeProvider.getUrl("ISERVE_BANK_LIST").take(1).flatMap { route ->
            endpoint.getChequeDepositBankList(route.url).map {
                chequeDepositBankList = it.options
                it.options
            }
        }
    }

    /**
     * requestData is sent as given.
     */
    fun chequeDepositRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("ISERVE_CHEQUE_DEPOSIT_REQUEST")
            .take(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    fun chequeDraftList(): Observable<List<LabelValue>> {
        if (chequeDraftList.isNotEmpty()) {
            return Observable.just(chequeDraftList)
        }
        return routeProvider.getUrl("ISERVE_CHEQUE_DRAFT").take(1).flatMap { route ->
            endpoint.getChequeDraft(route.url).map {
                chequeDraftList = it.options
                it.options
            }
        }
    }

    fun bankBranches(): Observable<MutableMap<String, String>> {
        if (bankBranches.isNotEmpty()) {
            return Observable.just(bankBranches)
        }
        // Options are split into single items, sorted by label and collected again, so the
        // resulting map iterates alphabetically by name.
        return routeProvider.getUrl("ISERVE_CASH_DEPOSIT_BRANCHES").take(1).flatMap { route ->
            endpoint.cashDepositBranchList(route.url).map {
                it.options
            }.flatMap {
                Observable.fromIterable(it)
            }.sorted { o1, o2 ->
                o1.label.compareTo(o2.label)
            }.toList().toObservable().map { branchList ->
                mutableMapOf<String, String>().apply {
                    branchList.forEach {
                        // A repeated branch code keeps its first position but takes the later
                        // label.
                        put(it.value, it.label)
                    }
                    bankBranches = mutableMapOf()
                    bankBranches.putAll(this)
                }
            }
        }
    }

    fun purposeOfDeposit(): Observable<List<LabelValue>> {
        if (purposeOfDepositList.isNotEmpty())
            return Observable.just(purposeOfDepositList)
        return routeProvider.getUrl("ISERVE_CASH_DEPOSIT_PURPOSE_OF_DEPOSIT").take(1)
            .flatMap { route ->
                endpoint.cashDepositPurposeOfDepositList(route.url).map {
                    it.options
                }
            }
    }

    fun sourceOfFund(): Observable<List<LabelValue>> {
        if (sourceOfFundList.isNotEmpty()) {
            return Observable.just(sourceOfFundList)
        }
        return routeProvider.getUrl("ISERVE_CASH_DEPOSIT_SOURCE_OF_FUND").take(1)
            .flatMap { route ->
                endpoint.cashDepositSourceOfFundList(route.url).map {
                    it.options
                }
            }
    }

    /**
     * Turns each saved CashDeposit into a denomination line with its code and piece count, and
     * stores them all under denoList.
     */
    private fun cashDepositDenomination(
        requestParams: MutableMap<String, Any>,
        cashDepositList: List<CashDeposit>
    ): Observable<MutableMap<String, Any>> {
        // Created outside map, so every line added here ends up in the single list sent with the
        // request.
        val cashDepositDetails = arrayListOf<IServeCashDepositDetails>()
        return denominationMapData().map { denominationMap ->
            cashDepositList.forEach {
                // The !! lookup fails the stream with NullPointerException when a saved
                // denomination label has no code in the table.
                cashDepositDetails.add(
                    IServeCashDepositDetails(
                        denomination = it.amountDenomination,
                        denominationCode = denominationMap[it.amountDenomination]!!,
                        pieces = it.cashCount
                    )
                )
                // The entry with denomination "-1" also sets coins to its count, besides appearing
                // in denoList.
                if (it.amountDenomination == "-1") {
                    requestParams["coins"] = it.cashCount
                }
            }
            requestParams["denoList"] = cashDepositDetails
            requestParams
        }
    }

    private fun denominationMapData(): Observable<MutableMap<String, String>> {
        if (denominations.isNotEmpty()) {
            return Observable.just(denominations)
        }
        return routeProvider.getUrl("ISERVE_CASH_DEPOSIT_DENOMINATIONS").take(1)
            .flatMap { route ->
                endpoint.cashDepositDenominations(route.url).map { response ->
                    val denominationsMap = mutableMapOf<String, String>()
                    // The table is filled only from a successful non-empty response; otherwise an
                    // empty map is emitted and nothing is cached.
                    if (response.isSuccess && response.options.isNotEmpty()) {
                        response.options.forEach {
                            denominationsMap[it.label] = it.value
                        }
                        denominations = mutableMapOf()
                        denominations.putAll(denominationsMap)
                    }
                    denominationsMap
                }
            }
    }

    /**
     * Currency code to label, cached only from a successful non-empty response.
     */
    fun currencyCodes(): Observable<MutableMap<String, String>> {
        if (currencyCodes.isNotEmpty()) {
            return Observable.just(currencyCodes)
        }
        return routeProvider.getUrl("ISERVE_CASH_DEPOSIT_CURRENCY_CODES").take(1)
            .flatMap { route ->
                endpoint.cashDepositCurrencyCode(route.url)
                    .map { response ->
                        val currencyCodes = mutableMapOf<String, String>()
                        if (response.isSuccess && response.options.isNotEmpty()) {
                            response.options.forEach {
                                currencyCodes[it.value] = it.label
                            }
                            // this. is needed because the local map declared above has the same
                            // name as the field.
                            this.currencyCodes = mutableMapOf()
                            this.currencyCodes.putAll(currencyCodes)
                        }
                        currencyCodes
                    }
            }
    }

    // Looks up the display name of the chosen scheme among the cached scheme types
    private fun newSchemeName(newSchemeCode: String): Observable<MutableMap<String, Any>> {
        // just captures the field's map at call time, so it must already be filled by
        // schemeTypesRequest.
        return Observable.just(schemeTransferTypesMap)
            .map {
                // Compares each key with the code; the first match ends the scan and emits only
                // newSchemeName.
                it.forEach { (t, any) ->
                    if (t == newSchemeCode) {
                        return@map mutableMapOf<String, Any>().apply {
                            put("newSchemeName", any)
                        }
                    }
                }
                // Reached when the table is empty or lacks the code, for example code "B" against
                // a table holding only "A", and fails the stream, which also fails the zip in the
                // callers.
                throw NoDataFoundException()
            }
    }

    /**
     * The old scheme is taken from the first primary payable account, its type code and type name;
     * an empty list fails the stream.
     */
    private fun oldSchemeValues(): Observable<MutableMap<String, Any>> {
        return bankAccountUc.getPrimaryPayableBankList().map {
            mutableMapOf<String, Any>().apply {
                put("oldSchemeCode", it.first().accountTypeCode)
                put("oldSchemeName", it.first().accountType)
            }
        }
    }
}
