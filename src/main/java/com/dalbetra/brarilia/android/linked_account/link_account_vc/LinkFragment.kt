package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One step of the account-linking wizard: its title (none hides the step header), the fragment that shows it, its
 * fixed arguments (none: the host builds them from the earlier steps' results) and whether it counts in
 * "step x of y".
 */
data class LinkFragment(
    val title: String? = null,
    val fragment: Class<out Fragment>,
    val args: Bundle? = null,
    val enableStepTitle: Boolean = true
)
