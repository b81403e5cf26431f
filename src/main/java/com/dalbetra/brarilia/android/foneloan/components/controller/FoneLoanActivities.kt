/*
 * Binds each fone loan (v1) screen code to an activity that hosts exactly one fragment. The two
 * intro activities extend FoneLoanIntroActivityV2, which shows the intro() dialog on a fresh
 * start. The rest extend FoneLoanScreenActivityV2, whose constructor argument is the toolbar title
 * and whose onCreate commits screen() into the container only when there is no saved state. Only
 * the technical failure screen reads input, the "message" entry of the intent's data map.
 */
package com.dalbetra.brarilia.android.foneloan.components.controller

import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.components.applyforloan.applyforloan.ApplyForLoanCvvFragment
import com.dalbetra.brarilia.android.foneloan.components.applyforloan.applyforloan.ApplyForLoanFragment
import com.dalbetra.brarilia.android.foneloan.components.applyforloan.changeemail.ChangeEmailFragment
import com.dalbetra.brarilia.android.foneloan.components.applyforloan.complete.LoanApplyCompleteFragment
import com.dalbetra.brarilia.android.foneloan.components.applyforloan.eligibilityfailure.EligibilityFailureFragment
import com.dalbetra.brarilia.android.foneloan.components.applyforloan.emailnotverified.LoanApplyEmailNotVerifiedFragment
import com.dalbetra.brarilia.android.foneloan.components.applyforloan.technical_failure.LoanApplyTechnicalFailureFragment
import com.dalbetra.brarilia.android.foneloan.components.applyforloan.verifyeligibility.VerifyEligibilityForLoanFragment
import com.dalbetra.brarilia.android.foneloan.components.details.FoneLoanLoanDetailsFragment
import com.dalbetra.brarilia.android.foneloan.components.intro.FoneLoanApplyLoanIntroFragment
import com.dalbetra.brarilia.android.foneloan.components.intro.FoneLoanRegistrationIntroFragment
import com.dalbetra.brarilia.android.foneloan.components.loanhistory.FoneLoanLoanHistoryFragment
import com.dalbetra.brarilia.android.foneloan.components.loanhistory.details.LoanDetailsSuccessFragment
import com.dalbetra.brarilia.android.foneloan.components.register.FoneLoanRegisterFragment
import com.dalbetra.brarilia.android.foneloan.components.register.success.FoneLoanRegisterSuccessFragment
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanIntroActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanScreenActivityV2

// The fone loan (v1) screens, one fragment each, by the code FoneLoanConfig gives them.

/** FONELOAN_REGISTRATION_INTRO */
class FoneLoanRegistrationIntroActivity : FoneLoanIntroActivityV2() {
    /**
     * Called by FoneLoanIntroActivityV2.onCreate only when savedInstanceState is null; after
     * recreation the dialog already shown is restored by the fragment manager rather than built
     * again.
     */
    override fun intro() = FoneLoanRegistrationIntroFragment()
}

/** FONELOAN_APPLY_LOAN_INTRO */
class FoneLoanApplyLoanIntroActivity : FoneLoanIntroActivityV2() {
    /**
     * Same host as the registration intro; only the dialog differs, so both intros share the
     * restore handling and the "intro" tag.
     */
    override fun intro() = FoneLoanApplyLoanIntroFragment()
}

/** FONELOAN_REGISTRATION */
class FoneLoanRegisterActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_register) {
    /**
     * screen() is built once per fresh start; on recreation the committed fragment comes back from
     * the saved state, so this factory is not called again.
     */
    override fun screen() = FoneLoanRegisterFragment.getInstance()
}

/** FONELOAN_REGISTRATION_SUCCESS */
class FoneLoanRegisterSuccessActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_register) {
    /**
     * Shares the register title with the registration screen, so both show the same toolbar text.
     */
    override fun screen() = FoneLoanRegisterSuccessFragment.getInstance()
}

/** FONELOAN_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL */
class FoneLoanEmailNotVerifiedActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = LoanApplyEmailNotVerifiedFragment.getInstance()
}

/** FONELOAN_CHANGE_EMAIL */
class FoneLoanChangeEmailActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_change_email) {
    /**
     * The only v1 screen titled as a change of email.
     */
    override fun screen() = ChangeEmailFragment.getInstance()
}

/** FONELOAN_VERIFY_LOAN_ELIGIBILITY: the amount and payback date. */
class FoneLoanVerifyEligibilityActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = VerifyEligibilityForLoanFragment.getInstance()
}

/** FONELOAN_VERIFY_LOAN_ELIGIBILITY_FAILURE */
class FoneLoanEligibilityFailureActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = EligibilityFailureFragment.getInstance()
}

/** FONELOAN_APPLY_FOR_LOAN: the loan's terms and agreement. */
class FoneLoanApplyForLoanActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = ApplyForLoanFragment.getInstance()
}

/** FONELOAN_APPLY_FOR_LOAN_CVV */
class FoneLoanApplyForLoanCvvActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = ApplyForLoanCvvFragment.getInstance()
}

/** FONELOAN_APPLY_FOR_LOAN_COMPLETE */
class FoneLoanApplyCompleteActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = LoanApplyCompleteFragment.getInstance()
}

/** FONELOAN_APPLY_FOR_LOAN_TECHNICAL_FAILURE, FONELOAN_APPLY_FOR_LOAN_TIMEOUT, FONELOAN_LOAN_DETAILS_FAILURE: the server's word. */
class FoneLoanTechnicalFailureActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_fone_loan) {
    /**
     * data("message") gives the map value's text, or null when the key or the whole bundle is
     * absent; orEmpty turns that null into "", so a map with "message" set to "Timeout" shows
     * "Timeout" and one without it shows an empty message.
     */
    override fun screen() = LoanApplyTechnicalFailureFragment.getInstance(data("message").orEmpty())
}

/** FONELOAN_LOANDETAIL: the active loan. */
class FoneLoanLoanDetailsActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_loan_details) {
    override fun screen() = FoneLoanLoanDetailsFragment.getInstance()
}

/** FONELOAN_LOANHISTORY */
class FoneLoanLoanHistoryActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_loan_history) {
    override fun screen() = FoneLoanLoanHistoryFragment.getInstance()
}

/** FONELOAN_LOAN_DETAILS_SUCCESS: a past loan. */
class FoneLoanLoanDetailsSuccessActivity : FoneLoanScreenActivityV2(R.string.foneloan_title_loan_details) {
    /**
     * Shares the loan details title with FoneLoanLoanDetailsActivity; the two differ only in the
     * fragment, the active loan against a past one.
     */
    override fun screen() = LoanDetailsSuccessFragment.getInstance()
}
