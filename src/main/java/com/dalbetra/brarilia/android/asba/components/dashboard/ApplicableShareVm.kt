/*
 * Loads share offerings, applied shares, their details and the bank accounts usable for applying,
 * and publishes each result to the UI as LiveData. Every public method sets loading, subscribes on
 * the io scheduler, delivers on the Android main thread and adds the subscription to disposables.
 * Each outcome is split between a success LiveData and a failure LiveData, which carries either
 * the server message or "Error Processing Request", and loading is cleared on both paths. The
 * detail methods also write shared display fields such as companyName, shareType and the
 * permission flags, so observers see the values from whichever detail call completed last.
 */
package com.dalbetra.brarilia.android.asba.components.dashboard

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShare
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareListApi
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaApplicableShareDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaApplicationsReportDataProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Open shares and eligible accounts come from asbaApplicableShareDataProvider, applied shares come
 * from asbaApplicationsReportDataProvider, and bankAccountUc supplies the payable bank list that
 * the eligible accounts are matched against.
 */
class ApplicableShareVm(
        private val asbaApplicableShareDataProvider: AsbaApplicableShareDataProvider,
        private val asbaApplicationsReportDataProvider: AsbaApplicationsReportDataProvider,
        private val bankAccountUc: BankAccountUc
) : BaseVm() {

    /**
     * Holds the response copied with its grouped shares flattened into applicableShareList; the
     * raw grouping is not published.
     */
    var applicableShareListSuccess = MutableLiveData<ApplicableShareListApi>()
    var applicableShareListFailure = MutableLiveData<String>()
    var applicableShareDetailsSuccess = MutableLiveData<ApplicableShareDetailsApi>()
    var applicableShareDetailsFailure = MutableLiveData<String>()
    /**
     * companyName, shareType and expiryDateDesc are written by applicableShareDetails,
     * getApplicableShareDetailsInfo and getAppliedShareDetailsInfo alike, so a later call
     * overwrites an earlier one's values.
     */
    var companyName = MutableLiveData<String>()
    var shareType = MutableLiveData<String>()
    var expiryDateDesc = MutableLiveData<String>()
    /**
     * The three info texts are formatted string resources set only by the two Info methods, never
     * by applicableShareDetails or appliedShareDetails.
     */
    var enterKittaGeneralInfo = MutableLiveData<String>()
    var enterKittaAmountInfo = MutableLiveData<String>()
    var enterCRNNumInfo = MutableLiveData<String>()
    /**
     * These flags are copied straight from the response's canApply, canEdit and canReapply, and
     * are set only by the Info methods.
     */
    var canApplyApplication = MutableLiveData<Boolean>()
    var canEditApplication = MutableLiveData<Boolean>()
    var canReApplyApplication = MutableLiveData<Boolean>()
    var appliedShareListSuccess = MutableLiveData<ApplicableShareListApi>()
    var appliedShareListFailure = MutableLiveData<String>()
    var appliedShareDetailsSuccess = MutableLiveData<ApplicableShareDetailsApi>()
    var appliedShareDetailsFailure = MutableLiveData<String>()
    /**
     * Posted on success and on error; on error it receives an empty list, not the previous value.
     */
    var applicableFilteredAccountsList = MutableLiveData<List<BankAccountInformation>>()
    var applicableAccountsListFailure = MutableLiveData<String>()

    /**
     * Fetches the ASBA accounts, then chains the payable bank list through flatMap so both arrive
     * as one stream and the match runs on the io thread before delivery.
     */
    fun applicableAccounts(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            asbaApplicableShareDataProvider.applicableAccounts(requestData)
                .flatMap {asbaaccounts ->
                    bankAccountUc.getPayableBankList().map {banks ->
                        var filteredAccounts = mutableListOf<BankAccountInformation>()
                        // When the ASBA response is unsuccessful or either list is empty, the
                        // empty list is returned as a normal result, so no failure message is
                        // posted in that case.
                        if(asbaaccounts.isSuccess && !banks.isNullOrEmpty() && !asbaaccounts.accounts.isNullOrEmpty()) {
                            // This is a nested scan comparing every ASBA account with every bank
                            // account by account number, ignoring case; a number that appears
                            // twice in banks yields two entries.
                            asbaaccounts?.accounts?.forEach { asbaAccounts ->
                                banks.forEach { singleAccount ->
                                    if(asbaAccounts.accountNumber.equals(singleAccount.accountNumber, ignoreCase = true)) {
                                        // Each entry merges both sources: balance and primary come
                                        // from the bank list, while number, name and crn come from
                                        // the ASBA account. For example, ASBA "ab12" with crn X
                                        // matched to bank "AB12" with balance 500 gives number
                                        // "ab12", balance 500, crn X.
                                        val availableBalance = singleAccount.availableBalance
                                        val accountNumber = asbaAccounts.accountNumber
                                        val accountName = asbaAccounts.accountName
                                        val crn =  asbaAccounts.crn
                                        val primary =  singleAccount.primary
                                        filteredAccounts.add(BankAccountInformation(accountNumber = accountNumber, accountName = accountName, primary = primary, availableBalance = availableBalance, crnNumber = crn))
                                    }
                                }
                            }
                        }
                        return@map filteredAccounts
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    loading.value = false
                    // Posted even when the result is empty, so observers must treat an empty list
                    // as "no eligible accounts".
                    applicableFilteredAccountsList.value = result
                }, { throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    // On error observers receive an empty list, the same value as a response with
                    // no matches, and a failure message is posted to applicableAccountsListFailure.
                    applicableFilteredAccountsList.value = mutableListOf()
                    applicableAccountsListFailure.value = "Error Processing Request"
                })
        )
    }

    /**
     * Unlike getApplicableShareDetailsInfo, this method takes request parameters and fills only
     * the three display fields and the success value, leaving the info texts and the flags
     * untouched.
     */
    fun applicableShareDetails(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
                asbaApplicableShareDataProvider.applicableShareDetails(requestData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            loading.value = false
                            if (result.isSuccess) {
                                companyName.value = result.companyName
                                shareType.value = result.shareType
                                expiryDateDesc.value = result.closeDateStr
                                // The display fields are set before the success value, so an
                                // observer of applicableShareDetailsSuccess can already read them.
                                applicableShareDetailsSuccess.value = result
                            } else applicableShareDetailsFailure.value = result.message
                        }, { throwable ->
                            Logger.error(throwable)
                            loading.value = false
                            applicableShareDetailsFailure.value = "Error Processing Request"
                        })
        )
    }

    /**
     * Flattens the grouped offerings into one list in which each share carries its group's
     * shareType.
     */
    fun applicableShareList() {
        loading.value = true
        disposables.add(
            asbaApplicableShareDataProvider.applicableShareList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    loading.value = false
                    if (result.isSuccess) {
                        // hasData reflects whether there are any groups, not any shares, so groups
                        // that all have empty dto lists give hasData true but an empty flattened
                        // list.
                        hasData.value = result.shareList.isNotEmpty()
                        val newApplicableShares = mutableListOf<ApplicableShare>()
                        if(result.shareList.isNotEmpty()) {
                            result.shareList.forEach { shareList ->
                                if(!shareList.applicableShareDtos.isNullOrEmpty()) {
                                    // A null or empty applicableShareDtos is skipped. For example,
                                    // groups S1 with two shares and S2 with one share produce
                                    // three entries, the first two tagged S1.
                                    shareList.applicableShareDtos.forEach { applicableShare ->
                                        val newApplicableShare = applicableShare.copy(shareType = shareList.shareType)
                                        newApplicableShares.add(newApplicableShare)
                                    }
                                }
                            }
                        }
                        // The copy keeps every other field of the response; only
                        // applicableShareList is replaced.
                        applicableShareListSuccess.value = result.copy(applicableShareList = newApplicableShares)
                    } else {
                        hasData.value = false
                        applicableShareListFailure.value = result.message
                    }
                }, { throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    hasData.value = false
                    applicableShareListFailure.value = "Error Processing Request"
                })
        )
    }

    /**
     * Applied-share counterpart of applicableShareDetails; it posts only the success or failure
     * value and sets no display fields.
     */
    fun appliedShareDetails(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            asbaApplicationsReportDataProvider.appliedShareDetails(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    loading.value = false
                    if (result.isSuccess) {
                        appliedShareDetailsSuccess.value = result
                    } else appliedShareDetailsFailure.value = result.message
                }, { throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    appliedShareDetailsFailure.value = "Error Processing Request"
                })
        )
    }

    /**
     * Mirrors applicableShareList for applied shares, flattening appliedShareDtos and tagging each
     * with its group's shareType.
     */
    fun appliedShareList() {
        loading.value = true
        disposables.add(
            asbaApplicationsReportDataProvider.appliedShareList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    loading.value = false
                    if (result.isSuccess) {
                        hasData.value = result.shareList.isNotEmpty()
                        val newAppliedShares = mutableListOf<ApplicableShare>()
                        if(result.shareList.isNotEmpty()) {
                            result.shareList.forEach { shareList ->
                                if(shareList.appliedShareDtos.isNotEmpty()) {
                                    shareList.appliedShareDtos.forEach { appliedShare ->
                                        val newAppliedShare = appliedShare.copy(shareType = shareList.shareType)
                                        newAppliedShares.add(newAppliedShare)
                                    }
                                }

                            }
                        }
                        // hasData follows the same rule as in applicableShareList: it is true when
                        // any group exists, even if no group holds a share.
                        appliedShareListSuccess.value = result.copy(appliedShareList = newAppliedShares)
                    } else {
                        hasData.value = false
                        appliedShareListFailure.value = result.message
                    }
                }, { throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    hasData.value = false
                    appliedShareListFailure.value = "Error Processing Request"
                })
        )
    }

    /**
     * Reads a provider property instead of passing request data, and fills every display field,
     * info text and flag before posting the success value.
     */
    fun getApplicableShareDetailsInfo() {
        loading.value = true
        disposables.add(
                asbaApplicableShareDataProvider.applicableShareDetailsInfo
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            loading.value = false
                            if (result.isSuccess) {
                                // The general text receives companyName, pricePerKitta, minKitta
                                // and maxKitta in that order, matching the resource's format
                                // arguments.
                                enterKittaGeneralInfo.value = AppResources.resources.getString(R.string.asba_info_entered_kitta_general_desc, result.companyName, result.pricePerKitta, result.minKitta, result.maxKitta)
                                // The minimum amount is pricePerKitta as a Double times minKitta
                                // as an Int; for example "100" and 10 give 1000.0. An empty price
                                // gives 0.0.
                                val amount = if ((result.pricePerKitta).isNotEmpty()) (result.pricePerKitta.toDouble() * result.minKitta.toInt()) else 0.0
                                // amount.toString() uses Double formatting, so 1000.0 appears as
                                // "1000.0" in the text.
                                enterKittaAmountInfo.value = AppResources.resources.getString(R.string.asba_info_entered_kitta_amount_desc, amount.toString(), result.minKitta)
                                enterCRNNumInfo.value = AppResources.resources.getString(R.string.asba_info_entered_crn_num_desc, result.companyName)
                                companyName.value = result.companyName
                                shareType.value = result.shareType
                                expiryDateDesc.value = result.closeDateStr
                                // These flags are set only on success; a failed call leaves them
                                // at their previous values.
                                canApplyApplication.value = result.canApply
                                canEditApplication.value = result.canEdit
                                canReApplyApplication.value = result.canReapply
                                // This shares applicableShareDetailsSuccess with
                                // applicableShareDetails, so one observer receives results from
                                // both methods.
                                applicableShareDetailsSuccess.value = result
                            } else applicableShareDetailsFailure.value = result.message
                        }, { throwable ->
                            Logger.error(throwable)
                            loading.value = false
                            applicableShareDetailsFailure.value = "Error Processing Request"
                        })
        )
    }

    /**
     * Same steps as getApplicableShareDetailsInfo, but it reads from the applications report
     * provider and posts to the applied success and failure LiveData.
     */
    fun getAppliedShareDetailsInfo() {
        loading.value = true
        disposables.add(
                asbaApplicationsReportDataProvider.appliedShareDetailsInfo
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            loading.value = false
                            if (result.isSuccess) {
                                enterKittaGeneralInfo.value = AppResources.resources.getString(R.string.asba_info_entered_kitta_general_desc, result.companyName, result.pricePerKitta, result.minKitta, result.maxKitta)
                                val amount = if ((result.pricePerKitta).isNotEmpty()) (result.pricePerKitta.toDouble() * result.minKitta.toInt()) else 0.0
                                enterKittaAmountInfo.value = AppResources.resources.getString(R.string.asba_info_entered_kitta_amount_desc, amount.toString(), result.minKitta)
                                enterCRNNumInfo.value = AppResources.resources.getString(R.string.asba_info_entered_crn_num_desc, result.companyName)
                                companyName.value = result.companyName
                                shareType.value = result.shareType
                                expiryDateDesc.value = result.closeDateStr
                                canApplyApplication.value = result.canApply
                                canEditApplication.value = result.canEdit
                                canReApplyApplication.value = result.canReapply
                                // The shared display fields and flags are written before this
                                // value, as in the applicable version, so they stay consistent
                                // when an observer reacts to it.
                                appliedShareDetailsSuccess.value = result
                            } else appliedShareDetailsFailure.value = result.message
                        }, { throwable ->
                            Logger.error(throwable)
                            loading.value = false
                            // The error path posts only the failure message and leaves the display
                            // fields and flags unchanged.
                            appliedShareDetailsFailure.value = "Error Processing Request"
                        })
        )
    }
}
