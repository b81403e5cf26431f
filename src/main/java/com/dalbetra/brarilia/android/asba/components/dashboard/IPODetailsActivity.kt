/*
 * Hosts the IPO details screen: onCreate places a new IPODetailsFragment into the binding's
 * container, setupViews sets the toolbar title, and the toolbar's navigation icon triggers back
 * navigation.
 */
package com.dalbetra.brarilia.android.asba.components.dashboard

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.databinding.ActivityIpoDetailsBinding

class IPODetailsActivity : BaseActivity<ActivityIpoDetailsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitAllowingStateLoss lets the transaction run even after state was saved, though that
        // change may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(mBinding.ipoDetailsContainer.id, IPODetailsFragment.getInstance()).commitAllowingStateLoss()
    }

    override fun getLayoutId() = R.layout.activity_ipo_details

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_ipo_details)
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
