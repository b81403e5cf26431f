/*
 * Turns remittance repository lists into insertion-ordered maps and lists for selection fields,
 * and forwards payment and collector requests to the repository. Most list methods sort their
 * entries first, then map either a label to its id or a value to itself. Several replace a
 * repository error with an empty result; beneficiaryTypeMap, getRemitSubPartner, remitDistricts,
 * remitLocation and getEditRemitTypesList let errors reach the subscriber. remitBankBranches also
 * fills branchListMap, which getBranchMap reads, so getBranchMap only returns entries after
 * remitBankBranches has emitted. A successful remitPayment refreshes the bank account and mini
 * statement use cases.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.remit

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.EditRemitType
import com.dalbetra.banksmart.android.core.domain.model.EditRemitTypeApi
import com.dalbetra.banksmart.android.core.domain.model.RemitBank
import com.dalbetra.banksmart.android.core.domain.repository.RemitRepo
import io.reactivex.Observable

class RemitUc(
    private val remitRepo: RemitRepo,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc
) {

    /**
     * Maps each bank name to its own map of branch value to branch name. It is null until
     * remitBankBranches emits a non-empty list, and it is replaced whole on each such emission.
     */
    private var branchListMap: MutableMap<String, MutableMap<String, String>>? = null

    /**
     * Each beneficiary type maps to itself in the repository's order, with no sorting. Duplicate
     * values collapse to one entry.
     */
    fun beneficiaryTypeMap(): Observable<Map<String, String>> {
        return remitRepo.beneficiaryTypes()
            .map { list ->
                linkedMapOf<String, String>().apply {
                    for (beneTypeVal in list) {
                        put(beneTypeVal, beneTypeVal)
                    }
                }
            }
    }

    //call this when getting occupations value label
    fun getRemitOccupationLabelValue(): Observable<Map<String, String>> {
        // Maps label to id, sorted by label. Example: ("5", "Teacher") and ("3", "Farmer") give
        // {Farmer=3, Teacher=5}. An error yields an empty map.
        return remitRepo.getRemitOccupation()
            .onErrorReturn { listOf() }
            .flatMap { Observable.fromIterable(it) }
            .sorted { purpose1, purpose2 ->
                purpose1.component2()
                    .compareTo(purpose2.component2())
            }
            .toList()
            .toObservable()
            .map { purposes ->
                linkedMapOf<String, String>().apply {
                    if (purposes.isNotEmpty()) {
                        for ((remitPurposeId, remitPurpose) in purposes) {
                            put(remitPurpose, remitPurposeId)
                        }
                    }
                }
            }
    }

    /**
     * Reads the same repository list as getRemitPurposeLabelValue but drops the ids, so each label
     * maps to itself.
     */
    fun getRemitPurpose(): Observable<Map<String, String>> {
        return remitRepo.getRemitPurpose()
            .onErrorReturn { listOf() }
            .flatMap { Observable.fromIterable(it) }
            .sorted { purpose1, purpose2 ->
                purpose1.component2()
                    .compareTo(purpose2.component2())
            }
            .toList()
            .toObservable()
            .map { purposes ->
                linkedMapOf<String, String>().apply {
                    if (purposes.isNotEmpty()) {
                        for ((_, remitPurpose) in purposes) {
                            put(remitPurpose, remitPurpose)
                        }
                    }
                }
            }
    }

    /**
     * The label-to-id form of getRemitPurpose. If two entries share a label, the id of the one
     * sorted last is kept.
     */
    fun getRemitPurposeLabelValue(): Observable<Map<String, String>> {
        return remitRepo.getRemitPurpose()
            .onErrorReturn { listOf() }
            .flatMap { Observable.fromIterable(it) }
            .sorted { purpose1, purpose2 ->
                purpose1.component2()
                    .compareTo(purpose2.component2())
            }
            .toList()
            .toObservable()
            .map { purposes ->
                linkedMapOf<String, String>().apply {
                    if (purposes.isNotEmpty()) {
                        for ((remitPurposeId, remitPurpose) in purposes) {
                            put(remitPurpose, remitPurposeId)
                        }
                    }
                }
            }
    }

    fun getRemitRelationshipLabelValue(): Observable<Map<String, String>> {
        return remitRepo.getRemitRelationship()
            .onErrorReturn { listOf() }
            .flatMap { Observable.fromIterable(it) }
            .sorted { purpose1, purpose2 ->
                purpose1.component2()
                    .compareTo(purpose2.component2())
            }
            .toList()
            .toObservable()
            .map { purposes ->
                linkedMapOf<String, String>().apply {
                    if (purposes.isNotEmpty()) {
                        for ((remitPurposeId, remitPurpose) in purposes) {
                            put(remitPurpose, remitPurposeId)
                        }
                    }
                }
            }
    }

    /**
     * Entries are sorted by their first component, then keyed by subPartnerId with name as the
     * value.
     */
    fun getRemitSubPartner(): Observable<Map<String, String>> {
        return remitRepo.getRemitSubPartner()
            .flatMap { Observable.fromIterable(it) }
            .sorted { company1, company2 ->
                company1.component1()
                    .compareTo(company2.component1())
            }
            .toList()
            .toObservable()
            .map { company ->
                linkedMapOf<String, String>().apply {
                    if (company.isNotEmpty()) {
                        for (comp in company) {
                            put(comp.subPartnerId, comp.name)
                        }
                    }
                }
            }
    }

    /**
     * Banks are sorted by their first component (the bank name). Each bank's branches are sorted
     * by branch name through copy, so the emitted RemitBank objects are new instances. An error or
     * empty result emits an empty list and leaves branchListMap unchanged.
     */
    fun remitBankBranches(): Observable<List<RemitBank>> {
        return remitRepo.remitBankBranches()
            .onErrorReturn { listOf() }
            .flatMap { Observable.fromIterable(it) }
            .sorted { bnk1, bnk2 -> bnk1.component1().compareTo(bnk2.component1()) }
            .toList()
            .toObservable()
            .map { list ->
                if (list.isNotEmpty()) {
                    list.map { bank ->
                        bank.copy(
                            branches = bank.branches.sortedWith(Comparator { branch1, branch2 ->
                                branch1.component2().compareTo(branch2.component2())
                            })
                        )
                    }.also {
                        //map each bank name to its branches, used by getBranchMap
                        branchListMap = mutableMapOf()
                        // The lookup is built from list, the banks before their branches were
                        // re-sorted, so each inner map keeps the repository's branch order
                        // (mutableMapOf preserves insertion order). Example: bank "A" with branch
                        // ("01", "Main") gives branchListMap["A"] = {01=Main}. A later bank with
                        // the same name replaces the earlier one.
                        for ((bankName, bankBranches) in list) {
                            val map = mutableMapOf<String, String>()
                            for ((branchValue, branchName) in bankBranches) {
                                map[branchValue] = branchName
                            }
                            // The !! relies on branchListMap having been assigned just above in
                            // this same block.
                            branchListMap!![bankName] = map
                        }
                    }
                } else
                    emptyList()
            }
    }

    /**
     * Only each entry's first component is used. It is both key and value, and the order follows
     * that component.
     */
    fun remitDistricts(): Observable<Map<String, String>> {
        return remitRepo.remitDistrict()
            .flatMap { Observable.fromIterable(it) }
            .sorted { district1, district2 ->
                district1.component1()
                    .compareTo(district2.component1())
            }
            .toList()
            .toObservable()
            .map { districts ->
                linkedMapOf<String, String>().apply {
                    if (districts.isNotEmpty()) {
                        for ((district) in districts) {
                            put(district, district)
                        }
                    }
                }
            }
    }

    /**
     * Sorted by the third component, destructured as distance, and keyed by placeId with distance
     * as the value. The second component is ignored.
     */
    fun remitLocation(): Observable<Map<String, String>> {
        return remitRepo.remitLocation()
            .flatMap { Observable.fromIterable(it) }
            .sorted { loc1, loc2 ->
                loc1.component3()
                    .compareTo(loc2.component3())
            }
            .toList()
            .toObservable()
            .map { locations ->
                linkedMapOf<String, String>().apply {
                    if (locations.isNotEmpty()) {
                        for ((placeId, _, distance) in locations) {
                            put(placeId, distance)
                        }
                    }
                }
            }
    }

    /**
     * Emits the response unchanged. On isSuccess it also calls refresh on the account and mini
     * statement use cases inside map, so they run only when the stream is subscribed.
     */
    fun remitPayment(requestData: Map<String, Any>): Observable<ApiModel> {
        return remitRepo.remitPayment(requestData)
            .map { result ->
                if (result.isSuccess) {
                    bankAccountUc.refresh()
                    miniStatementUc.refresh()
                }
                result
            }
    }

    /**
     * Reads remitRepo.remitPurpose, a different source from getRemitPurpose, and maps each
     * transaction purpose to itself after sorting by it.
     */
    fun remitPurpose(): Observable<Map<String, String>> {
        return remitRepo.remitPurpose()
            .onErrorReturn { listOf() }
            .flatMap { Observable.fromIterable(it) }
            .sorted { purp1, purp2 -> purp1.component2().compareTo(purp2.component2()) }
            .toList()
            .toObservable()
            .map { list ->
                linkedMapOf<String, String>().apply {
                    if (list.isNotEmpty()) {
                        for ((_, transPurpose) in list) {
                            put(transPurpose, transPurpose)
                        }
                    }
                }
            }
    }

    fun collectorTxnConfirmation(requestData: Map<String, Any>) =
        remitRepo.collectorTxnConfirmation(requestData)

    fun collectorTxnVerification(requestData: Map<String, Any>) =
        remitRepo.collectorTxnVerification(requestData)

    /**
     * Filled after remitBankBranches has emitted a non-empty list containing bankName.
     * Otherwise the map is empty.
     */
    fun getBranchMap(bankName: String): Map<String, String> = branchListMap?.get(bankName).orEmpty()

    /**
     * Unwraps the API model to its amendmentTypes list.
     */
    fun getEditRemitTypesList(): Observable<List<EditRemitType>> {
        return remitRepo.getEditRemitTypes()
            .map(EditRemitTypeApi::amendmentTypes)
    }

    fun remitEditCollector(requestData: Map<String, Any>) =
        remitRepo.remitEditCollector(requestData)
}
