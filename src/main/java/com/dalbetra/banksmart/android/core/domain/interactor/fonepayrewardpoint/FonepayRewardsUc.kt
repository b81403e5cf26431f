/*
 * Fetches reward data for the current user by writing the user name into the caller's request
 * object as mobileNumber before calling the repository. An empty user name fails the stream with a
 * NullPointerException and no request is made. The grouped variant also splits the reward history
 * by converted transaction date, keeping dates in the order they first appear.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fonepayrewardpoint

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardGroup
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsTxnHistory
import com.dalbetra.banksmart.android.core.domain.repository.FonepayRewardsRepo
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils.convertDate
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils.getDateFormat
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable

import com.google.gson.JsonObject

class FonepayRewardsUc(
    private val fonepayRewardsRepo: FonepayRewardsRepo,
    private val customerInfoUc: CustomerInfoUc
) {

    fun fetchFonepayRewards(requestData: JsonObject): Observable<FonepayRewardsApi> {
        return customerInfoUc.userName.flatMap {
            // addProperty changes the caller's JsonObject, so a reused object still carries
            // mobileNumber afterwards.
            if (it.equals("", true).not()) {
                requestData.addProperty("mobileNumber", it)
                fonepayRewardsRepo.fetchFonepayRewards(requestData)
            } else {
                Observable.error(NullPointerException())
            }
        }
    }

    /**
     * Fetches the rewards and groups the reward history by transaction date.
     */
    fun fetchGroupedFonepayRewards(requestData: JsonObject): Observable<FonepayRewardsApi> {
        return customerInfoUc.userName.flatMap {
            if (it.equals("", true).not()) {
                requestData.addProperty("mobileNumber", it)
                fonepayRewardsRepo.fetchFonepayRewards(requestData)
                    .map { rewardApi ->
                        val rewardGroups = ArrayList<FonepayRewardGroup>()
                        // If the call did not succeed or the history is empty, rewardGroups stays
                        // empty and the result still gets an empty group list.
                        if (rewardApi.isSuccess && rewardApi.rewardHistory.isNotEmpty()) {
                            // A parse failure on the first or last date is only logged, and
                            // grouping below goes ahead either way.
                            try {
                                val epochDate =
                                    getDateFormat("yyyy-MM-dd HH:mm:ss").parse(rewardApi.rewardHistory[0].txnDate)!!.compareTo(
                                        getDateFormat("yyyy-MM-dd HH:mm:ss").parse(rewardApi.rewardHistory[rewardApi.rewardHistory.size - 1].txnDate)
                                    )
                            } catch (e: Exception) {
                                Logger.error(e)
                            }
                            //Creating the list of unique TxnDate
                            val historyDateList = LinkedHashSet<String>()
                            // The linked set stores each converted date once, in order of first
                            // appearance, which fixes the order of the groups.
                            for (i in rewardApi.rewardHistory.indices) {
                                historyDateList.add(convertDate(rewardApi.rewardHistory[i].txnDate))
                            }
                            //Grouping combined data according to date
                            for (dateListItem in historyDateList) {
                                val rewardHistories = ArrayList<FonepayRewardsTxnHistory>()
                                // Each date rescans the whole history, comparing ignoring case.
                                // For entries dated d1, d2, d1 this gives groups d1 [entry 0,
                                // entry 2] and d2 [entry 1].
                                for (i in rewardApi.rewardHistory.indices) {
                                    if (convertDate(rewardApi.rewardHistory[i].txnDate).equals(
                                            dateListItem,
                                            true
                                        )
                                    ) {
                                        rewardHistories.add(rewardApi.rewardHistory[i])
                                    }
                                }
                                rewardGroups.add(
                                    FonepayRewardGroup(
                                        dateListItem,
                                        rewardHistories
                                    )
                                )
                            }
                        }
                        // Only rewardHistoryGroups is replaced. The flat rewardHistory stays in
                        // the result alongside the groups.
                        rewardApi.copy(rewardHistoryGroups = rewardGroups)
                    }
            } else {
                Observable.error(NullPointerException())
            }
        }

    }
}
