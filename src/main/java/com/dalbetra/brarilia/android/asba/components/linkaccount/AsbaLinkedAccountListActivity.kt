/*
 * Container activity that hosts AsbaLinkedAccountFragment in its fragment container and sets the
 * toolbar title and back navigation. It registers no observers of its own, because the fragment
 * loads and shows the data.
 */
package com.dalbetra.brarilia.android.asba.components.linkaccount

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.brarilia.android.asba.R

class AsbaLinkedAccountListActivity : BaseActivity<ActivityContainerBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation, so a fresh fragment instance replaces any
        // fragment that was restored into the container.
        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.fragmentContainer.id,
                AsbaLinkedAccountFragment.getInstance()
            ).commit()
    }

    override fun getLayoutId() = R.layout.activity_container

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_linked_accounts)
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {}
}
