/*
 * Two intro dialogs on BaseFoneLoanLoanIntroFragment: setupIntroData adds three pages to the
 * shared foneLoanIntroModelList and sets the action button's text, and registerOrApplyLoan is the
 * intro's action. Both use the same picture on every page and differ in texts, label and action.
 */
package com.dalbetra.brarilia.android.foneloan.components.intro

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.components.intro.base.BaseFoneLoanLoanIntroFragment

/** The registration intro (FONELOAN_REGISTRATION_INTRO): what fone loan is; its action opens the registration. */
class FoneLoanRegistrationIntroFragment : BaseFoneLoanLoanIntroFragment() {

    /**
     * add appends, so the pages show in the order added here; the list is not cleared here, so a
     * second call would repeat them.
     */
    override fun setupIntroData() {
        foneLoanIntroModelList.add(FoneLoanIntroModel(getString(R.string.foneloan_intro_title_what), getString(R.string.foneloan_intro_msg_what), R.drawable.foneloan_ic_intro))
        foneLoanIntroModelList.add(FoneLoanIntroModel(getString(R.string.foneloan_intro_title_how), getString(R.string.foneloan_intro_msg_how), R.drawable.foneloan_ic_intro))
        foneLoanIntroModelList.add(FoneLoanIntroModel(getString(R.string.foneloan_intro_title_register), getString(R.string.foneloan_intro_msg_register), R.drawable.foneloan_ic_intro))
        foneLoanIntroDetailsBinding.btnRegisterOrApply.setText(R.string.foneloan_label_register_now)
    }

    override fun registerOrApplyLoan() {
        // The dialog is dismissed, the registration screen opened by its code through the Router,
        // and only then the host activity finished, so the Router still gets the context before
        // the host goes away.
        dismiss()
        Router.getInstance(requireContext()).upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_REGISTRATION"))
        requireActivity().finish()
    }
}

/** The apply intro (FONELOAN_APPLY_LOAN_INTRO): how a loan is taken; its action checks the email and opens the application. */
class FoneLoanApplyLoanIntroFragment : BaseFoneLoanLoanIntroFragment() {

    /**
     * Same three-page shape as the registration intro, with the apply texts and label.
     */
    override fun setupIntroData() {
        foneLoanIntroModelList.add(FoneLoanIntroModel(getString(R.string.foneloan_intro_title_amount), getString(R.string.foneloan_intro_msg_amount), R.drawable.foneloan_ic_intro))
        foneLoanIntroModelList.add(FoneLoanIntroModel(getString(R.string.foneloan_intro_title_repay), getString(R.string.foneloan_intro_msg_repay), R.drawable.foneloan_ic_intro))
        foneLoanIntroModelList.add(FoneLoanIntroModel(getString(R.string.foneloan_intro_title_apply), getString(R.string.foneloan_intro_msg_apply), R.drawable.foneloan_ic_intro))
        foneLoanIntroDetailsBinding.btnRegisterOrApply.setText(R.string.foneloan_btn_apply_now)
    }

    override fun registerOrApplyLoan() {
        foneLoanViewModel.accountEligibilityInfoForEmailVerification
    }
}
