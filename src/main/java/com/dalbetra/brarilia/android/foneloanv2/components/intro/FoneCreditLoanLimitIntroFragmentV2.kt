package com.dalbetra.brarilia.android.foneloanv2.components.intro

import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.intro.base.BaseFoneCreditLoanIntroFragmentV2

/**
 * The loan limit intro (FONECREDIT_LOAN_LIMIT_INTRO, the amount screen's "Learn more"): how the
 * available limit is set and used; its last page leads back to the amount.
 */
class FoneCreditLoanLimitIntroFragmentV2 : BaseFoneCreditLoanIntroFragmentV2() {

    override fun setupIntroData() {
        foneCreditIntroModelList = listOf(
            FoneCreditIntroModelV2(getString(R.string.foneloan_intro_title_limit), getString(R.string.foneloan_intro_msg_limit), R.drawable.foneloan_ic_intro),
            FoneCreditIntroModelV2(getString(R.string.foneloan_intro_title_limit_use), getString(R.string.foneloan_intro_msg_limit_use), R.drawable.foneloan_ic_intro),
            FoneCreditIntroModelV2(getString(R.string.foneloan_intro_title_limit_grow), getString(R.string.foneloan_intro_msg_limit_grow), R.drawable.foneloan_ic_intro)
        )
        mFoneCreditIntroDetailsBinding.btnRegisterOrApply.setText(R.string.foneloan_label_continue)
    }

    override fun registerOrApplyLoan() {
        dismiss()
        requireActivity().finish()
    }
}
