package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login

import android.view.View

/**
 * The login page's online services (LoginServicesFragment) without their group's header, for pages that
 * title the list themselves (the startup home's online services tab).
 */
open class LoginServicesWithoutHeaderFragment : LoginServicesFragment() {

    override fun setupViews() {
        super.setupViews()
        mBinding.feDaOnlineServicesHeader.visibility = View.GONE
    }
}
