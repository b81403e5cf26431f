/*
 * Extends the SMS form screen so that, once form fields are added, a charge slab fragment is
 * placed in the card container when the app config enables charge slabs.
 */
package com.dalbetra.brarilia.android.sms

import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.view.chargeslab.ChargeSlabFragment
import org.koin.android.ext.android.inject

class SmsSendMoneyActivity : SMSFormActivity() {

    private val appConfig by inject<AppConfig>()

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        if (appConfig.isEnabledChargeSlabs) {
            val chargeSlabFragment = ChargeSlabFragment.getInstance()
            // Using replace means a repeated call swaps out any fragment already in that container
            // instead of stacking another one.
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.afterFormInsideCardContainer.id,
                    chargeSlabFragment
                )
                .commit()
        }
    }

}
