/*
 * Places the fragment returned by getDetailsFragment into the container layout on first creation
 * and hides the container's own toolbar. Subclasses override the hook to supply a different
 * details fragment, as the login variant does.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.brarilia.android.promotions.R

/**
 * Hosts the details of one offer or product (the "offerId" extra) for a logged-in customer; the
 * details screen brings its own toolbar.
 */
open class BannerDetailsContainerActivity : BaseActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun setupViews() {
        mBinding.toolbar.root.visibility = View.GONE
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation, because the fragment manager restores the placed fragment
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(mBinding.fragmentContainer.id, getDetailsFragment())
                .commit()
        }
    }

    /**
     * A missing "offerId" extra is passed on as an empty string rather than null.
     */
    protected open fun getDetailsFragment(): Fragment =
        BannerDetailsFragment.getInstance(intent.getStringExtra("offerId").orEmpty(), false)
}
