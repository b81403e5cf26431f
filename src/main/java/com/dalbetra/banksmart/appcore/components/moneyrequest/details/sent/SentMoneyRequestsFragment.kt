/*
 * Fills the shared money request list with the requests the customer sent, by overriding its one
 * data source so that it asks moneyRequestVm for the sent details.
 */
package com.dalbetra.banksmart.appcore.components.moneyrequest.details.sent

import com.dalbetra.brarilia.android.digital_banking.moneyrequest.MoneyRequestFragment

/** The money requests the customer sent (MoneyRequestDetailsDetailActivity's first tab). */
class SentMoneyRequestsFragment : MoneyRequestFragment() {

    override fun getMoneyRequestData() = moneyRequestVm.getSentMoneyDetails()

    companion object {
        @JvmStatic
        fun newInstance() = SentMoneyRequestsFragment()
    }
}
