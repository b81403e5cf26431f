package com.dalbetra.brarilia.android.dashboard.more

/**
 * The "more" tab of a customer registered by mobile number only (NON_ACCOUNT_MORE).
 */
class MobRegMoreItemWithSocialLinkFragment : HomeMoreItemWithSocialLinkFragment() {

    override val menuGroupType: String = "NON_ACCOUNT_MORE"
}
