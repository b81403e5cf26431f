/*
 * Wraps the IME remittance repository: payment and PIN verification responses pass through
 * unchanged, while the purpose and relation lists become label-to-id maps sorted by label. A
 * successful collector payment also calls refresh on the bank account and mini statement use
 * cases, as a side effect inside the stream.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.remit

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ImePinVerificationApi
import com.dalbetra.banksmart.android.core.domain.repository.IMERemitRepo
import io.reactivex.Observable

class IMERemitUc(
    private val imeRemitRepo: IMERemitRepo,
    private val mBankAccountUc: BankAccountUc,
    private val mMiniStatementUc: MiniStatementUc
) {

    /**
     * The map step emits the same response it receives and only adds the refresh calls, which run
     * when the returned Observable is subscribed and emits.
     */
    fun imeRemitCollectorPayment(requestData: Map<String, Any>): Observable<ApiModel> =
        imeRemitRepo.imeRemitCollectorPayment(requestData)
            .map {
                // A response without isSuccess skips both refreshes.
                if (it.isSuccess) {
                    mBankAccountUc.refresh()
                    mMiniStatementUc.refresh()
                }
                it
            }

    /**
     * A repository error becomes an empty list, so subscribers get an empty map rather than an
     * error. Example: ("2", "Medical") and ("1", "Education") sort by their second component into
     * {Education=1, Medical=2}. linkedMapOf keeps that insertion order.
     */
    fun imeRemitPurpose(): Observable<Map<String, String>> {
        return imeRemitRepo.imeRemitPurpose()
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
                            // Keys are labels, so entries with the same label collapse into one,
                            // and the id of the entry sorted last wins.
                            put(remitPurpose, remitPurposeId)
                        }
                    }
                }
            }
    }

    fun imeRemitRelation(): Observable<Map<String, String>> {
        return imeRemitRepo.imeRemitRelation()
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
                        for ((key, value) in purposes) {
                            put(value, key)
                        }
                    }
                }
            }
    }

    fun clearData() = imeRemitRepo.clearData()

    fun imeRemitPinVerification(requestData: Map<String, Any>): Observable<ImePinVerificationApi> =
        imeRemitRepo.imeRemitPinVerification(requestData)
}
