/*
 * Handles e-voucher creation, cancellation and listing through a voucher repository, keeping one
 * shared BehaviorSubject of the voucher list for screens to observe. createVoucher fills the
 * request from saved form data, and a successful create or cancel calls refresh. refresh loads
 * vouchers for the criteria in requestData and pushes them into the subject, grouped into cash and
 * cheque sections. searchVouchers replaces those criteria. clearData resets the criteria and the
 * subject and bumps a generation counter, so late results from earlier requests are dropped.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.evoucher

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.EVoucherApi
import com.dalbetra.banksmart.android.core.domain.model.EVoucherDetails
import com.dalbetra.banksmart.android.core.domain.model.VoucherOptionsApi
import com.dalbetra.banksmart.android.core.domain.repository.EVoucherRepo
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.abs

class EVoucherUc(
        private val eVoucherRepo: EVoucherRepo,
        private val saveDataUc: SaveDataUc
) {

    /**
     * Created lazily by getAllVouchers or by a refresh result, and set back to null by clearData,
     * so callers still holding an old instance stop receiving updates.
     */
    private var eVoucherSubject: BehaviorSubject<List<EVoucherApi>>? = null
    /**
     * Query criteria sent with every list request, shared by refresh, searchVouchers and clearData
     * and reused between calls until replaced.
     */
    private val requestData: MutableMap<String, Any> = mutableMapOf()
    /**
     * Counts clearData calls; each refresh records it when it starts and publishes only if it is
     * unchanged when the result arrives.
     */
    @Volatile
    private var generation = 0

    /**
     * Mutates the caller's map in place: it merges saved amounts, files and deposit details,
     * copies form-only keys onto the names the request uses, and computes returnAmount before
     * sending.
     */
    fun createVoucher(data: MutableMap<String, Any>): Observable<ApiModel> {
        data["totalAmount"] = saveDataUc.getSavedData("totalAmount")
        data["fileNames"] = saveDataUc.getSavedData("fileNames")
        if (data.containsKey("depositMode")) {
            // Any mode other than CASH, matched ignoring case, takes the saved cheque details.
            if (data["depositMode"].toString().equals(DEPOSIT_MODE_CASH, true))
                data["cashDeposit"] = saveDataUc.getSavedData("cashDeposit")
            else
                data["chequeDeposit"] = saveDataUc.getSavedData("chequeDeposit")
        }
        if (data.containsKey("payTo") && data["payTo"] != null && data["payTo"].toString().equals("OTHER", true)) {
            // Throws if the OTHER payee keys are absent from the map.
            data["accountNumber"] = data["accountNumberOthers"]!!
            data["accountName"] = data["accountNameOthers"]!!
        }
        if (data.containsKey("sourceOfFundInput"))
            data["source"] = data["sourceOfFundInput"]!!
        if (data.containsKey("purposeOfDepositInput"))
            data["purpose"] = data["purposeOfDepositInput"]!!
        // Both amounts must parse as numbers, or this throws before any request is made. For
        // example, a total of 500 and a deposit of 300 give a returnAmount of 200, and a deposit
        // of 600 gives 100 because the sign is dropped.
        val depositAmount = data["depositAmount"].toString().toDouble()
        val totalAmount = data["totalAmount"].toString().toDouble()
        data["returnAmount"] = abs(totalAmount - depositAmount)
        return eVoucherRepo
                .createVoucher(data)
                .map {
                    // The reload runs as a side effect of mapping, so it happens only once the
                    // returned observable is subscribed and reports success, and it loads vouchers
                    // up to the new voucher's deposit date.
                    if (it.isSuccess) {
                        refresh(data["depositDate"].toString())
                    }
                    it
                }
    }

    // Reloads vouchers up to the given date, defaulting the start to a week ago
    private fun refresh(toDate: String) {
        // Existing criteria, such as those from an earlier search, are kept, and only the end date
        // moves.
        if (requestData.isEmpty()) {
            val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -7)
            requestData["fromDate"] = fromDate
        }
        requestData["toDate"] = toDate
        refresh()
    }

    /**
     * Synchronized so that concurrent first callers share one subject and one initial load.
     */
    @Synchronized
    fun getAllVouchers(): BehaviorSubject<List<EVoucherApi>> {
        if (eVoucherSubject == null) {
            eVoucherSubject = BehaviorSubject.create()
            refresh()
        }
        return eVoucherSubject!!
    }

    fun searchVouchers(data: Map<String, Any>) {
        // Replaces the criteria rather than merging them; an empty map makes refresh fall back to
        // its default window.
        requestData.clear()
        requestData.putAll(data)
        refresh()
    }

    @SuppressLint("CheckResult")
    fun refresh() {
        // The default window runs from 7 days back to 30 days ahead.
        if (requestData.isEmpty()) {
            val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 30)
            val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -7)
            requestData["fromDate"] = fromDate
            requestData["toDate"] = toDate
        }
        // Captured before the request so that a clearData during the load can be detected.
        val gen = generation
        // The load runs on the io scheduler, so the subject emits on that thread. Repository
        // errors become an empty list, so the error handler below is reached only by failures
        // raised after that point, such as in the grouping step.
        eVoucherRepo
                .getAllVouchers(requestData)
                .onErrorReturn { listOf() }
                .subscribeOn(Schedulers.io())
                .map { list ->
                    val finalList: MutableList<EVoucherApi> = ArrayList()
                    val cashList: MutableList<EVoucherDetails> = ArrayList()
                    val chequeList: MutableList<EVoucherDetails> = ArrayList()
                    if (list.isNotEmpty()) {
                        // A voucher whose depositMode equals CASH, ignoring case, goes to the cash
                        // group, and every other mode goes to cheque.
                        list.forEach {
                            (if (it.depositMode.equals(DEPOSIT_MODE_CASH, true)) cashList
                            else chequeList).add(it)
                        }
                    }
                    // Both sections are always emitted, cash first, so an empty result still
                    // yields two sections with no details.
                    finalList.add(
                            EVoucherApi(
                                    false,
                                    "",
                                    AppResources.resources.getString(R.string.co_label_cash),
                                    cashList
                            )
                    )
                    finalList.add(
                            EVoucherApi(
                                    false,
                                    "",
                                    AppResources.resources.getString(R.string.co_label_cheque),
                                    chequeList
                            )
                    )
                    finalList
                }
                .subscribe({
                    // Results of a request made before clearData are dropped; otherwise the
                    // stream is recreated if needed, so results are never lost for lack of a subject.
                    synchronized(this) {
                        if (gen == generation) {
                            if (eVoucherSubject == null) eVoucherSubject = BehaviorSubject.create()
                            eVoucherSubject!!.onNext(it)
                        }
                    }
                }, {
                    Logger.error(it)
                    synchronized(this) {
                        if (gen == generation) {
                            if (eVoucherSubject == null) eVoucherSubject = BehaviorSubject.create()
                            eVoucherSubject!!.onNext(ArrayList())
                        }
                    }
                })
    }

    fun getVoucherDetails(voucherId: String): Observable<EVoucherDetails> =
            eVoucherRepo.getVoucherDetails(voucherId)


    fun cancelVoucher(voucherId: String, data: Map<String, Any>): Observable<ApiModel> =
            eVoucherRepo
                    .cancelVoucher(voucherId, data)
                    .map {
                        // A successful cancel reloads with the current criteria; as in
                        // createVoucher, this happens only when the returned observable is
                        // subscribed.
                        if (it.isSuccess)
                            refresh()
                        it
                    }

    fun voucherOptions(): Observable<VoucherOptionsApi> =
            eVoucherRepo.voucherOptions()

    /**
     * Synchronized with getAllVouchers and the result handlers, so the generation bump and the
     * subject reset are seen together.
     */
    @Synchronized
    fun clearData() {
        generation++
        requestData.clear()
        eVoucherSubject = null
        eVoucherRepo.clearData()
    }

    companion object {
        private const val DEPOSIT_MODE_CASH = "CASH"
        private const val DEPOSIT_MODE_CHEQUE = "CHEQUE"
    }
}
