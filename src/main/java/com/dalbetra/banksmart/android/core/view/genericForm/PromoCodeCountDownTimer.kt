package com.dalbetra.banksmart.android.core.view.genericForm

import android.os.CountDownTimer
import com.dalbetra.banksmart.android.core.databinding.CrFragmentPromoCodeAppliedBinding

/**
 * Runs for the promo booking's lifetime; when it expires the booking is cancelled and the form
 * returns to its pre-promo state, as the cancel button does.
 */
class PromoCodeCountDownTimer(
    private val binding: CrFragmentPromoCodeAppliedBinding,
    private val activity: BasePromoCodeGenericFormActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.promoCodeBookingCancelled()
    }
}
