/*
 * Shows the details of one application by placing ApplicationReportsDetailFragment into the shared
 * container layout when the activity is created. It also titles the toolbar and sends toolbar
 * navigation clicks to the back action.
 */
package com.dalbetra.brarilia.android.asba.components.reports

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.brarilia.android.asba.R

class ApplicationReportsDetailActivity: BaseActivity<ActivityContainerBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // replace, rather than add, removes any fragment already in the container, so a recreated
        // activity swaps in a fresh fragment instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(mBinding.fragmentContainer.id, ApplicationReportsDetailFragment.getInstance())
            .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_my_applications_details)
    }

    override fun setupObservers() {

    }

    override fun setupEventListeners() {
        mBinding.toolbar
            .myToolbar
            .setNavigationOnClickListener {
                onBackPressed()
            }
    }

}
