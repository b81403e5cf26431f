package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.view.View
import com.dalbetra.brarilia.android.login.startuphome.StartupHomeLoginFragment

/**
 * The startup login home (StartupHomeLoginFragment) without its welcome title and description, for
 * pages that show something else above the login form (the Fonepay panel).
 */
open class StartupHomeLoginFragmentWithoutWelcome : StartupHomeLoginFragment() {

    override fun setupViews() {
        super.setupViews()
        mBinding.llWelcomeTitleDescContainer.visibility = View.GONE
    }
}
