package com.dalbetra.brarilia.android.fund_transfer.sendmoney.with_linked_account_only

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedRecipientListFragment

/**
 * Keeps the send-money dashboard's saved-recipient list current: when the list comes back to the
 * front (e.g. after a recipient was added from the dashboard), it is fetched again.
 */
class LinkedRecipientListLifecycleObserver(
    private val fragment: LinkedRecipientListFragment
) : DefaultLifecycleObserver {

    private var resumedBefore = false

    override fun onResume(owner: LifecycleOwner) {
        // The first resume follows onViewCreated, which has fetched the list already.
        if (resumedBefore) fragment.linkedAccountVm.getLinkedAccounts()
        resumedBefore = true
    }
}
