/*
 * Specializes the shared OTP screen for card operations with its own title. A back press sets
 * single-back mode before the default handling, and the toolbar navigation button simply finishes
 * the screen.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_operations

import com.dalbetra.banksmart.android.core.view.otp.OTPActivity
import com.dalbetra.brarilia.android.nb_card.R

class NbCardOtpActivity: OTPActivity() {

    override fun onBackPressed() {
        // Called before super so the inherited back handling sees the flag.
        setSingleBackPressed()
        super.onBackPressed()
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.toolbar.pageTitle.text = getString(R.string.nb_title_mobile_verification)
    }
}
