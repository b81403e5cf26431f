/*
 * Keeps two cached streams of digital cheque lists, each held in a BehaviorSubject that is created
 * on the first call to its getter. Both are filled by background refreshes: one pairs sent and
 * received cheques, the other splits the received cheques into all and open. Creating a subject
 * seeds it with an empty list and starts its refresh, which later pushes the grouped lists into
 * that subject. Issue and stop calls pass the repository response through and, when it reports
 * success, reload the matching stream. Cheques whose status is "stopped" are removed before
 * grouping, and clearData drops both subjects so the next getter call rebuilds and reloads them.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.digitalcheque

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DigitalCheques
import com.dalbetra.banksmart.android.core.domain.model.DigitalChequesApi
import com.dalbetra.banksmart.android.core.domain.model.DigitalChequesDetail
import com.dalbetra.banksmart.android.core.domain.repository.DigitalChequesRepo
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class DigitalChequeUc(
    private val digitalChequesRepo: DigitalChequesRepo
) {

    companion object {
        private const val OPEN_DIGITAL_CHEQUES = "OPEN"
    }

    /**
     * Null until digitalChequeDetails first runs, and null again after clearData; refresh writes
     * to this subject, so it must exist before refresh is called.
     */
    private var digitalChequeBs: BehaviorSubject<List<DigitalCheques>>? = null
    private var digitalChequeNonAccountHolderBs: BehaviorSubject<List<DigitalCheques>>? = null

    fun clearData() {
        digitalChequeBs = null
        digitalChequeNonAccountHolderBs = null
    }

    fun digitalChequeDetails(): BehaviorSubject<List<DigitalCheques>> {
        if (digitalChequeBs == null) {
            // Seeding with an empty list gives subscribers a value at once, before the repository
            // replies; refresh replaces it later.
            digitalChequeBs = BehaviorSubject.createDefault(emptyList())
            refresh()
        }
        return digitalChequeBs!!
    }

    fun digitalChequeIssue(data: Map<String, Any>): Observable<ApiModel> {
        return digitalChequesRepo.digitalChequeIssue(data).map {
            // The reload runs as a side effect inside map, after the issue response arrives; the
            // response itself is passed on unchanged, and a response that is not a success
            // triggers no reload.
            if (it.isSuccess) refresh()
            it
        }
    }

    fun digitalChequeNonAccountHolder(): BehaviorSubject<List<DigitalCheques>> {
        if (digitalChequeNonAccountHolderBs == null) {
            digitalChequeNonAccountHolderBs = BehaviorSubject.createDefault(emptyList())
            refreshNonAccountHolder()
        }
        return digitalChequeNonAccountHolderBs!!
    }

    fun digitalChequeStop(data: Map<String, Any>): Observable<ApiModel> {
        return digitalChequesRepo.digitalChequeStop(data).map {
            if (it.isSuccess) refresh()
            it
        }
    }

    /**
     * Uses the same repository stop call as digitalChequeStop but reloads the all/open stream
     * instead of the sent/received one.
     */
    fun digitalChequeStopNonAccountHolder(data: Map<String, Any>): Observable<ApiModel> {
        return digitalChequesRepo.digitalChequeStop(data).map {
            if (it.isSuccess) refreshNonAccountHolder()
            it
        }
    }

    @SuppressLint("CheckResult")
    fun refresh() {
        // zip combines the received and issued results into one list; onErrorReturn replaces a
        // failed request with a default DigitalChequesApi, so one failing request does not cancel
        // the other section.
        Observable.zip(
            digitalChequesRepo.getDigitalCheques()
                .onErrorReturn { DigitalChequesApi() }
                .map { filterStoppedDigitalCheques(it) },
            digitalChequesRepo.getIssuedDigitalCheques()
                .onErrorReturn { DigitalChequesApi() }
                .map { filterStoppedDigitalCheques(it) },

            { received, issued ->
                val digitalChequesReceivedSentList = arrayListOf<DigitalCheques>()

                val digitalChequesReceivedSent = DigitalCheques(
                    AppResources.resources.getString(R.string.co_label_sent),
                    issued.digitalCheques
                )

                // Only received cheques are copied with isReceivedCheque set to true; sent cheques
                // keep the value they came with.
                val digitalChequesReceived = received.digitalCheques.map {
                    it.copy(isReceivedCheque = true)
                }.run {
                    DigitalCheques(AppResources.resources.getString(R.string.co_label_received), this)
                }

                // Index 0 is always the sent section and index 1 the received section, even when
                // either list is empty.
                digitalChequesReceivedSentList.add(digitalChequesReceivedSent)
                digitalChequesReceivedSentList.add(digitalChequesReceived)

                digitalChequesReceivedSentList
            }
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The result is pushed from the io scheduler, so subscribers receive it on
                    // that thread unless they switch threads themselves.
                    digitalChequeBs!!.onNext(it)
                },
                {
                    Logger.error(it)
                }
            )
    }

    @SuppressLint("CheckResult")
    fun refreshNonAccountHolder() {
        // Only the received-cheque request is used here; issued cheques play no part in this
        // stream.
        digitalChequesRepo.getDigitalCheques()
            .onErrorReturn { DigitalChequesApi() }
            .map { filterStoppedDigitalCheques(it) }
            .map {
                val digitalChequesReceivedSentList = arrayListOf<DigitalCheques>()
                val digitalChequesOpenList = arrayListOf<DigitalChequesDetail>()
                val digitalChequesAllList = arrayListOf<DigitalChequesDetail>()

                // Every remaining cheque goes into the all list, and the ones whose status equals
                // OPEN in any letter case also go into the open list. For example, statuses open,
                // Paid and OPEN give three in all and two in open.
                if (it.digitalCheques.isNotEmpty()) {
                    it.digitalCheques.forEach { detail ->
                        digitalChequesAllList.add(detail)

                        if (detail.status.equals(
                                OPEN_DIGITAL_CHEQUES,
                                ignoreCase = true
                            )
                        ) {
                            digitalChequesOpenList.add(detail)
                        }
                    }
                }

                val digitalChequesReceivedSent = DigitalCheques(
                    AppResources.resources.getString(R.string.co_label_all),
                    digitalChequesAllList
                )

                val digitalChequesReceived = DigitalCheques(
                    AppResources.resources.getString(R.string.co_label_open),
                    digitalChequesOpenList
                )

                // Index 0 is the all section and index 1 the open section.
                digitalChequesReceivedSentList.add(digitalChequesReceivedSent)
                digitalChequesReceivedSentList.add(digitalChequesReceived)

                digitalChequesReceivedSentList
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    digitalChequeNonAccountHolderBs!!.onNext(it)
                },
                {
                    Logger.error(it)
                }
            )
    }

    /**
     * Drops cheques whose status equals "stopped" in any letter case. For example, statuses OPEN,
     * Stopped and paid leave OPEN and paid. An empty list is returned as it came in, without a
     * copy.
     */
    private fun filterStoppedDigitalCheques(digitalChequesApi: DigitalChequesApi): DigitalChequesApi {
        return if (digitalChequesApi.digitalCheques.isNotEmpty()) {
            val digitalChequesList = digitalChequesApi.digitalCheques.filter {
                !it.status.equals("stopped", ignoreCase = true)
            }
            digitalChequesApi.copy(
                digitalCheques = digitalChequesList
            )
        } else {
            digitalChequesApi
        }
    }
}
