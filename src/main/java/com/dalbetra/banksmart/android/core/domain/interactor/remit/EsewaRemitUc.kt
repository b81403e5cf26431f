/*
 * Loads eSewa remittance reference data (banks with branches, ID types, districts and payment
 * purposes) from EsewaRemitRepo, sorts each list and turns it into ordered code-to-name maps. Two
 * lookups are cached as side effects of the loading calls: branches per bank, and district NRB
 * values per district code. Their getters therefore only have data after those calls have emitted.
 * Payments and collector transaction checks go straight to the repository, and a successful
 * payment triggers account and mini-statement refreshes.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.remit

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposes
import com.dalbetra.banksmart.android.core.domain.model.RemitBank
import com.dalbetra.banksmart.android.core.domain.repository.EsewaRemitRepo
import io.reactivex.Observable
import java.util.Collections

class EsewaRemitUc(private val mEsewaRemitRepo: EsewaRemitRepo,
                   private val mBankAccountUc: BankAccountUc,
                   private val mMiniStatementUc: MiniStatementUc) {

    private var branchListMap: MutableMap<String, Map<String, String>>? = null
    /**
     * Precondition: esewaRemitBankBranches must already have emitted a non-empty list containing
     * this bank name, otherwise the !! operators throw. Returns branchId to branchName in
     * branch-name order.
     */
    fun getBranchMap(bankName: String) = branchListMap!![bankName]!!

    private var districtNameListMap: MutableMap<String, String>? = null
    fun getDistrictNameListMap(): MutableMap<String, String>? = districtNameListMap

    /**
     * A failed request becomes an empty list. toList waits for the repository stream to complete
     * before emitting one sorted list.
     */
    fun esewaRemitBankBranches(): Observable<List<RemitBank>> = mEsewaRemitRepo.esewaRemitBankBranches()
        .onErrorReturn {
            ArrayList<RemitBank>()
        }
        .flatMap {
            Observable.fromIterable(it)
        }.sorted { o1, o2 ->
            o1.bankName.compareTo(o2.bankName)
        }
        .toList()
        .toObservable()
        .map {
            if (it.isNotEmpty()) {
                // Each bank's branches are sorted in place by name, so the RemitBank objects
                // handed to subscribers are changed too.
                it.forEach { bank ->
                    Collections.sort(bank.branches) { branch1, branch2 ->
                        branch1.branchName.compareTo(branch2.branchName)
                    }
                }
                branchListMap = mutableMapOf()
                it.forEach { bank ->
                    val branchMap: MutableMap<String, String> = mutableMapOf()
                    bank.branches.forEach { branch ->
                        branchMap[branch.branchId] = branch.branchName
                    }
                    // A duplicate bank name replaces the earlier bank's branch map.
                    branchListMap!![bank.bankName] = branchMap
                }
                it
            } else {
                // An empty result leaves branchListMap as the previous call left it, or null if no
                // call has filled it.
                ArrayList()
            }
        }
    fun esewaRemitIDType(): Observable<Map<String, String>> = mEsewaRemitRepo.esewaRemitIDType()
        .onErrorReturn {
            emptyList<LabelValue>()
        }
        .flatMap {
            Observable.fromIterable(it)
        }.sorted { o1, o2 ->
            o1.value.compareTo(o2.value)
        }
        .toList()
        .toObservable()
        .map {
            // The map is keyed by value, so two entries with the same value keep the later label.
            // LinkedHashMap preserves the value-sorted order.
            val mapElements = LinkedHashMap<String, String>()
            if (it.isNotEmpty()) {
                it.forEach { remitLabelValue ->
                    mapElements[remitLabelValue.value] = remitLabelValue.label
                }
            }
            mapElements
        }

    /**
     * There is no onErrorReturn here, so a repository error reaches the subscriber and
     * districtNameListMap is not rebuilt.
     */
    fun esewaRemitLocation(): Observable<Map<String, String>> = mEsewaRemitRepo.esewaRemitLocation()
        .flatMap {
            Observable.fromIterable(it)
        }.sorted { o1, o2 ->
            o1.districtName.compareTo(o2.districtName)
        }.toList()
        .toObservable()
        .map {
            val mapElements = LinkedHashMap<String, String>()
            // This is reset on every emission, even an empty one, so it only holds districts from
            // the latest response.
            districtNameListMap = LinkedHashMap()
            if (it.isNotEmpty()) {
                it.forEach { remitLocation ->
                    mapElements[remitLocation.districtCode] = remitLocation.districtName
                    districtNameListMap!![remitLocation.districtCode] = remitLocation.districtNrb
                }
            }
            mapElements
        }
    fun esewaRemitPayment(requestData: Map<String, Any>): Observable<ApiModel> = mEsewaRemitRepo.esewaRemitPayment(requestData)
        .map {
            if (it.isSuccess) {
                mBankAccountUc.refresh()
                mMiniStatementUc.refresh()
            }
            it
        }

    fun esewaRemitPurpose():Observable<Map<String, String>> = mEsewaRemitRepo.esewaRemitPurpose()
        .onErrorReturn{
            emptyList<PaymentPurposes>()
        }
        .flatMap{
            Observable.fromIterable(it)
        }.sorted { o1, o2 ->
            o1.reason.compareTo(o2.reason)
        }.toList()
        .toObservable()
        .map{
            // Maps code to reason and iterates in reason order; if two entries share a code, the
            // later reason wins.
            val purposes = LinkedHashMap<String, String>()
            if (it.isNotEmpty()) {
                it.forEach { purposePayment ->
                    purposes[purposePayment.code] = purposePayment.reason
                }
            }
            purposes
        }

    fun esewaRemitCollectorTxnConfirmation(requestData: Map<String, Any>): Observable<ApiModel> = mEsewaRemitRepo.collectorTxnConfirmation(requestData)

    fun esewaRemitCollectorTxnVerification(requestData:Map<String, Any>):Observable<CollectorTxnCheckApi> = mEsewaRemitRepo.collectorTxnVerification(requestData)

    fun getEsewaRemitInformation():CollectorTxnCheckApi = mEsewaRemitRepo.getEsewaRemitInformation()
}
