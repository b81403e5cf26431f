package com.dalbetra.brarilia.android.fonepay.fonepay.rewards

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardGroup
import com.dalbetra.banksmart.android.core.vm.BaseVm

/**
 * Row model for one day's group of reward transactions (row_reward_group): the day it heads.
 */
class RowRewardPointGroupVm(rewardGroup: FonepayRewardGroup) : BaseVm() {

    val txnDate = MutableLiveData(rewardGroup.txnDate)
}
