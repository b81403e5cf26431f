package com.dalbetra.banksmart.appcore.components.moneyrequest.history.sent

import com.dalbetra.brarilia.android.digital_banking.moneyrequest.MoneyRequestFragment

/** The history of the money requests the customer sent (MoneyRequestHistoryDetailActivity's first tab). */
class SentMoneyRequestHistoryFragment : MoneyRequestFragment() {

    override fun getMoneyRequestData() = moneyRequestVm.getSentMoneyHistory()

    companion object {
        @JvmStatic
        fun newInstance() = SentMoneyRequestHistoryFragment()
    }
}
