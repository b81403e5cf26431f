package com.dalbetra.banksmart.appcore.components.moneyrequest.history.received

import com.dalbetra.brarilia.android.digital_banking.moneyrequest.MoneyRequestFragment

/** The history of the money requests the customer received (MoneyRequestHistoryDetailActivity's second tab). */
class ReceivedMoneyRequestHistoryFragment : MoneyRequestFragment() {

    override fun getMoneyRequestData() = moneyRequestVm.getReceivedMoneyHistory()

    companion object {
        @JvmStatic
        fun newInstance() = ReceivedMoneyRequestHistoryFragment()
    }
}
