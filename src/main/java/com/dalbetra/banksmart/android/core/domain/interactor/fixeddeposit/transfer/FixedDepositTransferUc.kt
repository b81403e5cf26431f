/*
 * Wraps a fixed-deposit transfer repository, passing some calls straight through and turning
 * others into code-to-label maps for pick lists, interest-rate lookups and minimum-amount checks.
 * Many methods start from the repository's deposit-type observable, so each lookup subscribes to
 * it again instead of reusing an earlier result here. The maps are built with mutableMapOf, which
 * keeps insertion order, so any upstream sorting carries into the map, and a repeated key keeps
 * its last value. The class holds no state of its own.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInitialDataApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositTransferRepo
import io.reactivex.Observable

class FixedDepositTransferUc(private val fixedDepositTransferRepo: FixedDepositTransferRepo) {

    fun clearData() {
        fixedDepositTransferRepo.clearData()
    }

    fun fixedDepositTransferInitialData(): Observable<FixedDepositInitialDataApi> {
        return fixedDepositTransferRepo.fixedDepositTransferInitialData()
    }

    /**
     * Flattens the request types, sorts them by their second component, gathers them with toList
     * and rebuilds a map. toList waits for the source to complete before the map is emitted. For
     * example, pairs (a, "Yearly") and (b, "Monthly") give {b=Monthly, a=Yearly}.
     */
    fun fixedDepositTypes(): Observable<Map<String, String>> {
        return fixedDepositTransferRepo
            .fixedDepositTypes()
            .map { it.requestTypes }
            .flatMap { Observable.fromIterable(it) }
            .sorted { l,r -> l.component2().compareTo(r.component2())}
            .toList()
            .toObservable()
            .map { map ->
                val data = mutableMapOf<String, String>()
                // An empty list yields an empty map rather than an error.
                if (map.isNotEmpty()) {
                    map.forEach {
                        data[it.component1()] = it.component2()
                    }
                }
                data
            }
    }

    fun fixedDepositTypesWithTenure(): Observable<FixedDepositRequestTypeApi> {
        return fixedDepositTransferRepo.fixedDepositTypes()
    }

    fun fixedDepositTypesWithTenureId(): Observable<FixedDepositRequestTypeApi> {
        return fixedDepositTransferRepo.fixedDepositTypesWithId()
    }

    /**
     * Keys each scheme by its code, with its description as the label, in the order the repository
     * lists them.
     */
    fun fixedDepositSchemeInquiryMap(): Observable<Map<String, String>> {
        return fixedDepositTransferRepo
            .fixedDepositSchemeInquiry()
            .map { schemeInquiryApi ->
                val data = mutableMapOf<String, String>()
                if (schemeInquiryApi.schemes.isNotEmpty()) {
                    schemeInquiryApi.schemes.forEach {
                        data[it.schemeCode] = it.schemeDescription
                    }
                }
                data
            }
    }

    /**
     * Sends the scheme id as a one-entry request map under the key "schemeCode".
     */
    fun fixedDepositTenureDetails(schemeId: String): Observable<TenureApi> {
        return fixedDepositTransferRepo
            .fixedDepositTenureDetails(mutableMapOf<String, String>().apply {
                put("schemeCode", schemeId)
            })
    }

    fun fixedDepositInterestTypes(): Observable<Map<String, String>> {
        return fixedDepositTransferRepo
            .fixedDepositInterestTypes()
            .map { list ->
                val data = mutableMapOf<String, String>()
                // Each interest type's value becomes the key and its label the display text.
                if (list.isNotEmpty()) {
                    list.forEach {
                        data[it.value] = it.label
                    }
                }
                data
            }
    }

    fun fixedDepositInterestPayment(): Observable<Map<String, String>> {
        return fixedDepositTransferRepo
            .fixedDepositTransferPaymentType()
            .map { list ->
                val paymentTypeMap = mutableMapOf<String, String>()
                if (list.isNotEmpty()) {
                    list.forEach {
                        val paymentType = it.component2()
                        // The payment type is both key and value, so repeated payment types
                        // collapse into one entry.
                        paymentTypeMap[paymentType] = paymentType
                    }
                }
                paymentTypeMap
            }
    }

    fun depositType(depositType: String): String {
        return fixedDepositTransferRepo.depositType(depositType)
    }

    fun fixedDepositTransfer(requestData: Map<String, Any>): Observable<ApiModel> {
        // Copies the input so the caller's map is left unchanged when the default is added.
        val mapData = requestData.toMutableMap()
        // default request type when none is given
        if(!mapData.containsKey("depositRequestType")) {
            // Added only when the key is absent. A value the caller supplies is kept as given.
            mapData["depositRequestType"] = "1"
        }
        return fixedDepositTransferRepo.fixedDepositTransfer(mapData)
    }

    fun doubleFixedDepositRequest(requestData: Map<String, Any>): Observable<ApiModel> {
        return fixedDepositTransferRepo.doubleFixedDepositRequest(requestData)
    }

    /**
     * Each list the repository emits is flattened and sorted by branch name, meaning the second
     * component, and then collected back into an ordered code-to-name map.
     */
    fun getBankBranchList(): Observable<Map<String, String>> {
        return fixedDepositTransferRepo.bankBranches()
            .flatMap { Observable.fromIterable(it) }
            .sorted { l,r -> l.component2().compareTo(r.component2())}
            .toList().toObservable()
            .map { list ->
                val bankMap = mutableMapOf<String, String>()
                if (list.isNotEmpty()) {
                    list.forEach {
                        bankMap[it.component1()] = it.component2()
                    }
                }
                bankMap
            }
    }

    /**
     * Unlike getBankBranchList, this keeps the repository's order and does not sort.
     */
    fun getFDBranches(): Observable<Map<String, String>> {
        return fixedDepositTransferRepo.getFDBranches()
            .map { list ->
                val branchMap = mutableMapOf<String, String>()
                if (list.isNotEmpty()) {
                    list.forEach {
                        branchMap[it.branchCode] = it.branchName
                    }
                }
                branchMap
            }
    }

    fun getInterestRate(depositRequestTypeId: String, filterWithTenureInterval: String): Observable<String> {
        return fixedDepositTransferRepo
            .fixedDepositTypes()
            .flatMap {
                // The return below leaves the whole flatMap lambda, not just the inner forEach.
                // The first matching tenure wins, and later matches are ignored.
                it.requestTypes.forEach { type ->

                    if(type.id.equals(depositRequestTypeId)) {
                        type.tenures.forEach { tenure ->
                            val tenureInterval = tenure.component3()
                            // The tenure's eleventh component is taken as the rate for the
                            // matching interval.
                            val interestRate = tenure.component11()
                            if(tenureInterval.equals(filterWithTenureInterval)) {
                                return@flatMap Observable.just(interestRate)
                            }
                        }
                    }
                }
                // Reached only when no request type and tenure pair matches, so callers get an
                // empty string rather than an error.
                Observable.just("")
            }
    }

    fun interestRateByRequestIdAndTenureId(
        depositRequestTypeId: String,
        filterWithTenureId: String
    ): Observable<String> {
        // Same scan as getInterestRate, but it matches the tenure by id and reads interestRate by
        // name. The id comparison is case-sensitive.
        return fixedDepositTransferRepo
            .fixedDepositTypes()
            .flatMap {
                it.requestTypes.forEach { type ->

                    if (type.id.equals(depositRequestTypeId)) {
                        type.tenures.forEach { tenure ->
                            if (tenure.id.equals(filterWithTenureId)) {
                                return@flatMap Observable.just(tenure.interestRate)
                            }
                        }
                    }
                }
                Observable.just("")
            }
    }

    fun validateAmount(depositTypeId: String, amount: String): Observable<ApiModel> {
        return fixedDepositTransferRepo
            .fixedDepositTypes()
            .map { it.requestTypes }
            .flatMap { Observable.fromIterable(it) }
            .filter { it.id.equals(depositTypeId, true) }
            .map { type ->
                val baseApiResponse = ApiModel().apply {
                    isSuccess = true
                }
                if (amount.toDouble() < type.minAmount.toDouble()) {
                    baseApiResponse.apply {
                        isSuccess = false
                        baseApiResponse.message = "Amount should be greater than ${type.minAmount}"
                    }
                }
                baseApiResponse
            }
    }

    fun validateAmountWithDepositTypeAndTenure(
        depositTypeId: String,
        tenureInterval: String,
        amount: String
    ): Observable<ApiModel> {
        return fixedDepositTransferRepo
            .fixedDepositTypes()
            .map { fdDepositTypeWithTenure ->
                val tenureMap = fdDepositTypeWithTenure.requestTypeTenureMap[depositTypeId]!!
                val tenure = tenureMap[tenureInterval]!!
                val minAmount = tenure.minAmount.toDouble()
                val baseApiResponse = ApiModel().apply {
                    isSuccess = true
                }
                // For example, an amount of "2500" against a tenure minAmount of "5000" gives
                // isSuccess false. The message then shows the parsed double, such as 5000.0.
                if (amount.toDouble() < minAmount) {
                    baseApiResponse.apply {
                        isSuccess = false
                        baseApiResponse.message = "Amount should be greater than ${minAmount}"
                    }
                }
                baseApiResponse
            }
    }

}
