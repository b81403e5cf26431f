/*
 * Adds a Fonepay panel to the startup login screen: setupViews always places a
 * FonepayPublicLoginFragment in lgFonepayContainer. When config.shouldDisplayFonepayOnLogin is
 * set, setupObservers requests the categories and shows that container only while the list is
 * non-empty.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome

import android.view.View
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.brarilia.android.payment.payment.fonepaylogin.FonepayPublicLoginFragment
import org.koin.android.ext.android.inject

class StartupHomeLoginFragmentWithFonepay : StartupHomeLoginFragmentWithoutWelcome() {
    /**
     * Koin injects this lazily, so the PaymentVm is resolved on first use inside setupObservers.
     */
    private val paymentVm: PaymentVm by inject()

    override fun setupObservers() {
        super.setupObservers()
        if (config.shouldDisplayFonepayOnLogin) {
            paymentVm.getFonepayCategories()
            paymentVm.fonepayCategories.observe(this, {
                // An empty category list hides the container, and any non-empty list shows it.
                mBinding.lgFonepayContainer.visibility = if (it.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
        }
    }

    override fun setupViews() {
        super.setupViews()
        loadFragment(
            FonepayPublicLoginFragment.getInstance(),
            mBinding.lgFonepayContainer.id,
            childFragmentManager
        )
    }

}
