package com.dalbetra.brarilia.android.statement.statement_with_filter

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.brarilia.android.statement.R

/**
 * The account statement with its date filter (STVIEW). A caller may name the account in the
 * "data" map of the route's bundle ("accountNumber"); without it the statement opens on the
 * customer's first account.
 */
class StatementWithFilterActivity : BaseActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun setupViews() {
        makeActionProgressBar(mBinding.toolbar.progressBar)
        mBinding.toolbar.pageTitle.text = getString(R.string.title_statement)
        setSupportActionBar(mBinding.toolbar.myToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val arguments = Bundle()
            val data = intent.getBundleExtra("data")?.getSerializable("data") as? Map<*, *>
            data?.get("accountNumber")?.let { arguments.putString("accountNumber", it.toString()) }
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.fragmentContainer.id,
                    StatementWithFilterFragment().apply { this.arguments = arguments }
                )
                .commit()
        }
    }
}
