/*
 * Hosts an offer list fragment in the shared container layout. onCreate reads the offers from the
 * intent and places the fragment that getListFragment returns. Subclasses override that hook to
 * show another list. The toolbar shows the title, and its navigation icon goes back.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.OfferImage
import com.dalbetra.brarilia.android.promotions.R

/**
 * Lists the offers of one group (the "offerDetails" extra) under the "pageTitle" extra, for a
 * logged-in customer.
 */
open class BannerDetailListActivity : BaseActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = intent.getStringExtra("pageTitle").orEmpty()
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation. After recreation the fragment manager restores the fragment
        // already placed, and replacing it again would throw away its restored state.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty list, so the fragment always receives a list.
            val offers = intent.getParcelableArrayListExtra<OfferImage>("offerDetails").orEmpty()
            supportFragmentManager.beginTransaction()
                .replace(mBinding.fragmentContainer.id, getListFragment(offers))
                .commit()
        }
    }

    /**
     * Open hook: LoginBannerDetailListActivity overrides it to supply a list whose taps open the
     * public details.
     */
    protected open fun getListFragment(offers: List<OfferImage>): Fragment =
        BannerDetailsListFragment.getInstance(offers)
}
