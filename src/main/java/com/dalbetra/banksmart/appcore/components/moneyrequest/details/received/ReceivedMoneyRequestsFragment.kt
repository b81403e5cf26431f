package com.dalbetra.banksmart.appcore.components.moneyrequest.details.received

import com.dalbetra.brarilia.android.digital_banking.moneyrequest.MoneyRequestFragment

/** The money requests the customer received, to approve or reject (MoneyRequestDetailsDetailActivity's second tab). */
class ReceivedMoneyRequestsFragment : MoneyRequestFragment() {

    override fun getMoneyRequestData() = moneyRequestVm.getReceivedMoneyDetails()

    companion object {
        @JvmStatic
        fun newInstance() = ReceivedMoneyRequestsFragment()
    }
}
