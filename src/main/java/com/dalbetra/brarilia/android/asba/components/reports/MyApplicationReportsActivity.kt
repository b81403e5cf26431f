/*
 * Hosts the list of the user's applications. On creation it gives the shared fragment container a
 * 40-pixel top margin and then places MyApplicationReportsFragment into it. The toolbar gets its
 * title, and its navigation click triggers the back action.
 */
package com.dalbetra.brarilia.android.asba.components.reports

import android.os.Bundle
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.brarilia.android.asba.R

class MyApplicationReportsActivity : BaseActivity<ActivityContainerBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires the container's params to support margins. Assigning the params back
        // makes the view request a new layout; changing the margin object alone would not.
        mBinding.fragmentContainer.layoutParams.let { param ->
            (param as ViewGroup.MarginLayoutParams).setMargins(0, 40, 0, 0)
            mBinding.fragmentContainer.layoutParams = param
        }

        // replace clears whatever fragment the container already holds before adding the list
        // fragment.
        supportFragmentManager
            .beginTransaction()
            .replace(mBinding.fragmentContainer.id, MyApplicationReportsFragment.getInstance())
            .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_my_applications)
    }

    override fun setupObservers() {

    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
