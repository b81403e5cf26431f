package com.dalbetra.brarilia.android.foneloanv2.components

import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.databinding.ActivityContainerWithToolbarV2Binding

/**
 * Base of the fone credit screens: the app's toolbar over one fragment container
 * (activity_container_with_toolbar_v2). The toolbar's back icon calls [onToolbarIconClicked], which
 * a screen overrides where it leads elsewhere than back.
 */
open class FoneLoanBaseActivityWithToolbarV2 : BaseActivity<ActivityContainerWithToolbarV2Binding>() {

    override fun getLayoutId(): Int = R.layout.activity_container_with_toolbar_v2

    override fun setupViews() {
        mBinding.toolbar.btnLogout.visibility = View.GONE
    }

    override fun setupObservers() {}

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onToolbarIconClicked() }
    }

    open fun onToolbarIconClicked() {
        onBackPressed()
    }
}
