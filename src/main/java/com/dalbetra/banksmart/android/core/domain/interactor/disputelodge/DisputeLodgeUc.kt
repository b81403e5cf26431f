/*
 * Wraps the dispute repository for three flows: lodging a dispute, loading dispute types and
 * listing dispute reports. A lodge that reports success also triggers a refresh through
 * bankAccountUc. Dispute types become a code-to-description map. Reports are split by stage into
 * an open section and a closed section. The report stream handles repository errors itself: it
 * logs them and emits an empty list, so callers always get one list and then completion.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.disputelodge

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DisputeReport
import com.dalbetra.banksmart.android.core.domain.model.DisputeReportList
import com.dalbetra.banksmart.android.core.domain.repository.DisputeLodgeRepo
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class DisputeLodgeUc(
    private val disputeLodgeRepo: DisputeLodgeRepo,
    private val bankAccountUc: BankAccountUc
) {

    /**
     * The repository result passes through unchanged. The refresh is a side effect inside map, so
     * it runs only when isSuccess is true and on whatever scheduler the subscriber uses.
     */
    fun disputeTypeLodge(requestData: Map<String, Any>): Observable<ApiModel> {
        return disputeLodgeRepo.disputeLodge(requestData)
            .map {
                if (it.isSuccess) {
                    bankAccountUc.refresh()
                }
                it
            }
    }

    fun getDisputeType(): Observable<Map<String, String>> {
        return disputeLodgeRepo.getDisputeType()
            .map {
                val map = mutableMapOf<String, String>()
                if (it.isNotEmpty()) {
                    // Each element destructures into a code and a description. If a code repeats,
                    // the last description wins. Empty input gives an empty map.
                    it.forEach { (code, description) ->
                        map[code] = description
                    }
                }
                map
            }

    }

    /**
     * The inner subscription runs on the io scheduler and emits exactly one value, either the
     * grouped list or an empty list on error, then completes.
     */
    @SuppressLint("CheckResult")
    fun disputeReports(requestData: Map<String, Any>): Observable<List<DisputeReportList>> =
        Observable.create<List<DisputeReportList>> { emitter ->
            disputeLodgeRepo.disputeReports(requestData)
                .map {
                    val list = mutableListOf<DisputeReportList>()

                    val openList = mutableListOf<DisputeReport>()
                    val closedList = mutableListOf<DisputeReport>()

                    // A failed or empty response still gets both sections below, each with an
                    // empty dispute list.
                    if (it.isSuccess && it.disputes.isNotEmpty()) {
                        it.disputes.forEach {
                            // The match ignores case, so "closed" and "Closed" also count as
                            // closed. Every other stage, including null, goes to the open section.
                            if (it.stage.equals("CLOSED", true)) {
                                closedList.add(it)
                            } else {
                                openList.add(it)
                            }
                        }
                    }
                    // Open always comes first and closed second. The titles come from string
                    // resources.
                    list.add(DisputeReportList().apply {
                        this.title = AppResources.resources.getString(R.string.cr_label_open)
                        this.disputes = openList
                    })
                    list.add(DisputeReportList().apply {
                        this.title = AppResources.resources.getString(R.string.cr_label_closed)
                        this.disputes = closedList
                    })


                    emitter.onNext(list)
                    emitter.onComplete()
                }
                .subscribeOn(Schedulers.io())
                .subscribe({}, {
                    Logger.error(it)
                    emitter.onNext(emptyList())
                    emitter.onComplete()
                })
        }
}
