package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle

/**
 * The host of the account-linking wizard (LinkAccountActivityVC) as its steps call it: a step that is done hands
 * its result to [loadFragment], which shows the next step; [forceAbort] leaves the wizard.
 */
interface LinkAccountInterface {
    fun loadFragment(data: Bundle? = null)
    fun forceAbort()
}
