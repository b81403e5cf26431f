/*
 * Looks up fixed-deposit tenures through TenureUc and publishes the results to LiveData fields
 * that the screen reads through the getters at the bottom. Each loader subscribes on the io
 * scheduler and observes on the Android main thread, so the map, filter and subscribe steps placed
 * after observeOn run on the main thread. Detail loaders pick one tenure by id, duration or
 * interval, compared ignoring case, and turn it into label/value rows. Each loader sets loading
 * true before subscribing and false in both callbacks, and adds its subscription to disposables.
 * The getters hand out the same instances every time, so observers can attach before or after a
 * load.
 */
package com.dalbetra.brarilia.android.fixed_deposit

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.Tenure
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TenureVm(
    private val mTenureUc: TenureUc,
    private val mGson: Gson,
    private val mApplicationConfiguration: ApplicationConfiguration
) : BaseVm() {

    /**
     * Label/value rows for the selected tenure, written by both getTenureDetail overloads,
     * getTenureDetailWithDurationId and getTenureDetailWithIntervalId; a failed lookup leaves the
     * previous rows in place.
     */
    private val tenureInfoData: MutableLiveData<List<LabelValue>> =
        MutableLiveData<List<LabelValue>>()

    /**
     * The tenure whose rows are in tenureInfoData, always set just before those rows in the same
     * callback.
     */
    private val tenureData: MutableLiveData<Tenure> = MutableLiveData<Tenure>()

    /**
     * Text result of getInterestAmount(tenureId, amount): the computed Double as a string, or
     * "N/A" on any error.
     */
    private val interestAmount = MutableLiveData<String>()

    /**
     * Full tenure list from loadTenureInformation, or an empty list when that call fails.
     */
    private val tenureInformation: MutableLiveData<List<Tenure>> = MutableLiveData<List<Tenure>>()

    /**
     * Response from getTenures; a failure is stored as a TenureApi with isSuccess false and no
     * tenures, never as null.
     */
    private val tenureInformationApi: MutableLiveData<TenureApi> = MutableLiveData<TenureApi>()

    /**
     * Two entries from getTenureInfoList, interest rate at index 0 and interval at index 1, or an
     * empty list on failure.
     */
    private val tenureApiData: MutableLiveData<List<String>> =
        MutableLiveData<List<String>>()

    /**
     * Same instance that getInterestAmount(tenureId, amount) writes to; this overload only returns
     * it.
     */
    fun getInterestAmount(): MutableLiveData<String> {
        return interestAmount
    }

    /**
     * Flattens the fetched list and keeps tenures whose id equals tenureId ignoring case. If
     * several match, the success callback runs once per match and the last one's values stay in
     * the LiveData.
     */
    fun getTenureDetail(tenureId: String) {
        loading.value = true
        disposables.add(
            mTenureUc.getTenureApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.tenures }
                .flatMap { Observable.fromIterable(it) }
                .filter{ tenure -> tenure.id.equals(tenureId, true)}
                .switchIfEmpty(Observable.error(NoSuchElementException("No tenure matches $tenureId")))
                .subscribe({
                    // If no tenure matches, the stream ends in the error callback below, which
                    // resets loading.
                    loading.value = false
                    val tenure: Tenure = it
                    // Round-trips the tenure through JSON into a Map so each configured key can be
                    // checked against the names Gson writes. containsKey is case-sensitive, unlike
                    // the equals checks below, so a configured key must match a serialized name
                    // exactly to produce a row.
                    val map = mGson.fromJson(Gson().toJson(it), Map::class.java) as Map<*, *>
                    val labels = mutableListOf<LabelValue>()
                    // Rows follow the order of tenureInfoFields, and a key listed twice gives two
                    // rows. For example, ["interestRate", "minAmount"] gives the rate row first,
                    // then the minimum amount. Keys that are not among the five handled below add
                    // nothing.
                    mApplicationConfiguration.tenureInfoFields.forEach { key ->
                        if (map.containsKey(key)) {
                            if (key.equals("minAmount", true)
                                && tenure.minAmount.isNotEmpty()
                            ) {
                                // "interest" and "interestRate" share this label, so configuring
                                // both with non-empty values shows two interest rows: the raw
                                // interest text and the rate with "%" appended.
                                val label = AppResources.resources.getString(R.string.cr_label_minimum_amount)
                                val value: String = AmountFormatUtil.formatAmount(tenure.minAmount)
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("maxAmount", true)
                                && tenure.maxAmount.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.cr_label_maximum_amount)
                                val value: String = AmountFormatUtil.formatAmount(tenure.maxAmount)
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("interval", true)
                                && tenure.interval.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.cr_label_duration_or_tenure)
                                val value = tenure.interval
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("interest", true)
                                && tenure.interest.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.label_interest_rate)
                                val value = tenure.interest
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("interestRate", true)
                                && tenure.interestRate.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.label_interest_rate)
                                // The rate is shown as stored plus a percent sign, for example
                                // "7.5" becomes "7.5%".
                                val value = tenure.interestRate + "%"
                                labels.add(LabelValue(label, value))
                            }

                        }
                    }
                    tenureData.setValue(tenure)
                    tenureInfoData.setValue(labels)
                }) { error: Throwable ->
                       loading.value = false
                    Logger.error(error)
                },
        )
    }

    /**
     * Same fetch, but matches on the duration field and ignores tenureInfoFields. It always builds
     * the same four rows in fixed order (minimum, maximum, duration, rate) without the empty-value
     * checks the other detail loaders make.
     */
    fun getTenureDetailWithDurationId(durationId: String) {
        loading.value = true
        disposables.add(
            mTenureUc.getTenureApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.tenures }
                .flatMap { Observable.fromIterable(it) }
                .filter{ tenure -> tenure.duration.equals(durationId, true)}
                .switchIfEmpty(Observable.error(NoSuchElementException("No tenure matches $durationId")))
                .subscribe({
                    loading.value = false
                    val tenure: Tenure = it
                    val labels = mutableListOf<LabelValue>()
                    var label = AppResources
                        .resources.getString(R.string.cr_label_minimum_amount)
                    var value = AmountFormatUtil.formatAmount(tenure.minAmount)
                    labels.add(LabelValue(label, value))
                    label = AppResources
                        .resources.getString(R.string.cr_label_maximum_amount)
                    value = AmountFormatUtil.formatAmount(tenure.maxAmount)
                    labels.add(LabelValue(label, value))
                    label = AppResources
                        .resources.getString(R.string.cr_label_duration_or_tenure)
                    // This loader puts duration under the duration/tenure label, whereas the
                    // config-driven loaders put interval there.
                    value = tenure.duration
                    labels.add(LabelValue(label, value))
                    label = AppResources
                        .resources.getString(R.string.label_interest_rate)
                    value = tenure.interestRate + "%"
                    labels.add(LabelValue(label, value))
                    tenureData.setValue(tenure)
                    tenureInfoData.setValue(labels)
                }) { error: Throwable ->
                    loading.value = false
                       Logger.error(error)
                }
        )
    }

    /**
     * Matches the argument against each tenure's interval, not its id. The row building and
     * publishing are the same as in getTenureDetail(tenureId).
     */
    fun getTenureDetailWithIntervalId(tenureId: String) {
        loading.value = true
        disposables.add(
            mTenureUc.getTenureApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.tenures }
                .flatMap { Observable.fromIterable(it) }
                .filter{ tenure -> tenure.interval.equals(tenureId, true)}
                .switchIfEmpty(Observable.error(NoSuchElementException("No tenure matches $tenureId")))
                .subscribe({
                    loading.value = false
                    val tenure: Tenure = it
                    val map =
                        mGson.fromJson(Gson().toJson(it), Map::class.java) as Map<*, *>
                    val labels = mutableListOf<LabelValue>()
                    mApplicationConfiguration.tenureInfoFields.forEach { key ->
                        if (map.containsKey(key)) {
                            if (key.equals("minAmount", true)
                                && tenure.minAmount.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.cr_label_minimum_amount)
                                val value: String = AmountFormatUtil.formatAmount(tenure.minAmount)
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("maxAmount", true)
                                && tenure.maxAmount.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.cr_label_maximum_amount)
                                val value: String = AmountFormatUtil.formatAmount(tenure.maxAmount)
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("interval", true)
                                && tenure.interval.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.cr_label_duration_or_tenure)
                                val value = tenure.interval
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("interest", true)
                                && tenure.interest.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.label_interest_rate)
                                val value = tenure.interest
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("interestRate", true)
                                && tenure.interestRate.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.label_interest_rate)
                                val value = tenure.interestRate + "%"
                                labels.add(LabelValue(label, value))
                            }

                        }
                    }
                    tenureData.setValue(tenure)
                    tenureInfoData.value = labels
                }) { error: Throwable ->
                        loading.value = false
                        Logger.error(error)
                }
        )
    }

    /**
     * Publishes only the matched tenure's interest rate and interval as a plain list. Unlike the
     * detail loaders, the error path, including no match, replaces the data with an empty list, so
     * observers can tell failure apart by size.
     */
    fun getTenureInfoList(tenureId: String) {
        loading.value = true
        disposables.add(
            mTenureUc.getTenureApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.tenures }
                .flatMap { Observable.fromIterable(it) }
                .filter{ tenure -> tenure.id.equals(tenureId, true)}
                .switchIfEmpty(Observable.error(NoSuchElementException("No tenure matches $tenureId")))
                .map { tenure ->
                    val tenureApiInfo = ArrayList<String>()
                    tenureApiInfo.add(tenure.interestRate)
                    tenureApiInfo.add(tenure.interval)
                    return@map tenureApiInfo
                }
                .subscribe({
                    loading.value = false
                    tenureApiData.setValue(it)
                }) { error: Throwable ->
                    loading.value = false
                    tenureApiData.value = ArrayList<String>()
                    Logger.error(error)
                }
        )
    }

    /**
     * Returns the use case's result directly on the calling thread, without touching loading or
     * any LiveData.
     */
    fun tenureApi(): TenureApi {
        return mTenureUc.saveTenureApi()
    }

    fun getTenureInformation(): MutableLiveData<List<Tenure>> {
        return tenureInformation
    }

    /**
     * Uses the account-number overload and keeps the whole response instead of one tenure. An
     * unsuccessful response and a stream error both become the same empty failure object, so
     * observers only need to check isSuccess.
     */
    fun getTenures(accountNumber: String) {
        loading.value = true
        disposables.add(
            mTenureUc.getTenureApi(accountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        tenureInformationApi.setValue(it)
                    } else {
                        tenureInformationApi.value = TenureApi(
                            isSuccess = false,
                            tenures = listOf()
                        )
                    }
                }) { error: Throwable ->
                    loading.value = false
                    tenureInformationApi.value = TenureApi(
                            isSuccess = false,
                            tenures = listOf()
                        )
                    Logger.error(error)
                }
        )
    }

    fun getInterestAmount(tenureId: String, amount: String) {
        loading.value = true
        disposables.add(
            mTenureUc.getTenureApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.tenures }
                .flatMap { Observable.fromIterable(it) }
                .filter{ tenure -> tenure.id.equals(tenureId, true)}
                .switchIfEmpty(Observable.error(NoSuchElementException("No tenure matches $tenureId")))
                .map { tenure ->
                    val interestRate: Double
                    interestRate =
                        amount.toDouble() *
                                tenure.interestRate
                                    .toDouble() / (4 * 100)
                    return@map interestRate
                }
                .subscribe({
                    loading.value = false
                    // Double.toString uses scientific notation from 10^7 upward, so a result of
                    // 20000000.0 is published as "2.0E7".
                    interestAmount.value = it.toString()
                }) { error: Throwable ->
                    loading.value = false
                    interestAmount.value = "N/A"
                    Logger.error(error)
                }
        )
    }

    /**
     * Publishes the complete tenure list without filtering. On error it publishes an empty list
     * rather than leaving the previous one.
     */
    fun loadTenureInformation() {
        loading.value = true
        disposables.add(
            mTenureUc.getTenureApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.tenures }
                .subscribe({
                    loading.value = false
                    tenureInformation.setValue(it)
                }) { error: Throwable ->
                    loading.value = false
                    tenureInformation.setValue(emptyList())
                    Logger.error(error)
                }
        )
    }

    /**
     * Same matching and config-driven rows as getTenureDetail(tenureId), but the list comes from
     * the account-number overload of getTenureApi. On failure the previous tenureData and
     * tenureInfoData stay unchanged.
     */
    fun getTenureDetail(tenureId: String, accountNumber: String) {
        loading.value = true
        disposables.add(
            mTenureUc.getTenureApi(accountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.tenures }
                .flatMap { Observable.fromIterable(it) }
                .filter{ tenure -> tenure.id.equals(tenureId, true)}
                .switchIfEmpty(Observable.error(NoSuchElementException("No tenure matches $tenureId")))
                .subscribe({
                    loading.value = false
                    val tenure: Tenure = it
                    val map = mGson.fromJson(Gson().toJson(it), Map::class.java) as Map<*, *>
                    val labels = mutableListOf<LabelValue>()
                    mApplicationConfiguration.tenureInfoFields.forEach { key ->
                        if (map.containsKey(key)) {
                            if (key.equals("minAmount", true)
                                && tenure.minAmount.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.cr_label_minimum_amount)
                                val value: String = AmountFormatUtil.formatAmount(tenure.minAmount)
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("maxAmount", true)
                                && tenure.maxAmount.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.cr_label_maximum_amount)
                                val value: String = AmountFormatUtil.formatAmount(tenure.maxAmount)
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("interval", true)
                                && tenure.interval.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.cr_label_duration_or_tenure)
                                val value = tenure.interval
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("interest", true)
                                && tenure.interest.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.label_interest_rate)
                                val value = tenure.interest
                                labels.add(LabelValue(label, value))
                            }
                            if (key.equals("interestRate", true)
                                && tenure.interestRate.isNotEmpty()
                            ) {
                                val label = AppResources.resources.getString(R.string.label_interest_rate)
                                val value = tenure.interestRate + "%"
                                labels.add(LabelValue(label, value))
                            }

                        }
                    }
                    tenureData.value = tenure
                    tenureInfoData.value = labels
                }) { error: Throwable ->
                    loading.value = false
                    Logger.error(error)
                }
        )
    }

    /**
     * These getters expose the mutable instances, so any holder can also write values that the
     * loaders would otherwise set.
     */
    fun getTenureInformationApi(): MutableLiveData<TenureApi> = tenureInformationApi

    fun getTenureApiData(): MutableLiveData<List<String>> = tenureApiData

    fun getTenureData(): MutableLiveData<Tenure> = tenureData

    fun getTenureInfoData(): MutableLiveData<List<LabelValue>> = tenureInfoData
}
