/*
 * Binds each fone credit screen code to an activity hosting one fragment, on the same
 * FoneLoanScreenActivityV2 base as the v1 screens, with a title of 0 where the fragment draws its
 * own toolbar. Inputs arrive in three ways: string extras read straight from the intent, entries
 * of the intent's data map turned into text by data(key), and, for the prepayment settlement, a
 * raw map entry cast to PrepaymentApiV2. Each is read inside screen(), so only on a fresh start.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.controller

import com.dalbetra.brarilia.android.foneloan.components.applyforloan.technical_failure.LoanApplyTechnicalFailureFragment
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanIntroActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanScreenActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.applyforloan.ApplyForLoanCvvFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.applyforloan.ApplyForLoanFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.applyforloan.EMIApplyForLoanFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.changeemail.ChangeEmailFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.eligibilityfailure.EligibilityFailureFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.emailnotverified.LoanApplyEmailNotVerifiedFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.emidetails.EMIDetailsFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.verifyeligibility.VerifyEligibilityForLoanFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.verifyeligibility.VerifyEligibilityFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.details.paymentschedule.EMIPaymentScheduleFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.intro.FoneCreditLoanLimitIntroFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.pastloans.PastLoansFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.pastloans.paymentschedule.EMIPaymentSchedulePastLoansFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.notsettled.FoneLoanNotSettledPaymentRecordDetailFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.notsettled.FoneLoanNotSettledPaymentRecordsFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.settled.FoneLoanSettledPaymentRecordDetailFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.paymentrecords.settled.FoneLoanSettledPaymentRecordsFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.PrepaymentSettlementFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.register.FoneCreditRegisterFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.components.register.success.FoneCreditRegisterSuccessFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EmiDetailV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2

// The fone credit screens that are one fragment each, by the code FoneLoanActivityMap gives them.

/** FONECREDIT_REGISTRATION */
class FoneCreditRegisterActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_register) {
    override fun screen() = FoneCreditRegisterFragmentV2.getInstance()
}

/** FONECREDIT_REGISTRATION_SUCCESS */
class FoneCreditRegisterSuccessActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_register) {
    override fun screen() = FoneCreditRegisterSuccessFragmentV2.getInstance()
}

/** FONECREDIT_EMI_VERIFY_ELIGIBILITY: the amount; a dynamic link or a QR may have given it (intent extras). */
class VerifyEligibilityActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    /**
     * Each getStringExtra is null when the extra is absent, so any of the three may reach the
     * fragment as null; these come from the intent itself, not from the data map.
     */
    override fun screen() = VerifyEligibilityFragmentV2.getInstance(
        intent.getStringExtra("LOAN_AMOUNT_DYNAMIC_LINK"),
        intent.getStringExtra("LOAN_AMOUNT"),
        intent.getStringExtra("ELIGIBLE_LOAN_AMOUNT")
    )
}

/** FONECREDIT_VERIFY_LOAN_ELIGIBILITY: how to repay the amount asked. */
class VerifyEligibilityForLoanActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    /**
     * data(key) returns the map value's toString, so a number stored as 5000 arrives as "5000",
     * and a missing key or missing bundle gives null; the keys must match the caller's map
     * exactly.
     */
    override fun screen() = VerifyEligibilityForLoanFragmentV2.getInstance(
        data("LOAN_AMOUNT"), data("QR_TRANSACTION"), data("ELIGIBLE_LOAN_AMOUNT")
    )
}

/** FONECREDIT_VERIFY_LOAN_ELIGIBILITY_FAILURE */
class EligibilityFailureActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = EligibilityFailureFragmentV2.getInstance()
}

/** FONECREDIT_APPLY_FOR_LOAN: a one-month loan's terms. */
class ApplyForLoanActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = ApplyForLoanFragmentV2.getInstance()
}

/** FONE_CREDIT_EMI_DETAILS: the EMI schedule of the loan asked. */
class EMIDetailsActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    /**
     * All three EmiDetailV2 values are text from the map; a Boolean true under "isQRTransaction"
     * arrives as "true", and missing keys give null.
     */
    override fun screen() = EMIDetailsFragmentV2.getInstance(
        EmiDetailV2(data("SELECTED_EMI_PERIOD"), data("EMI_PAYMENT_START_DATE"), data("isQRTransaction"))
    )
}

/** FONECREDIT_EMI_APPLY_FOR_LOAN: an EMI loan's terms. */
class EMIApplyForLoanActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    /**
     * Reads the same two keys as EMIDetailsActivityV2, so both screens can be opened with one map.
     */
    override fun screen() = EMIApplyForLoanFragmentV2.getInstance(data("SELECTED_EMI_PERIOD"), data("EMI_PAYMENT_START_DATE"))
}

/** FONECREDIT_APPLY_FOR_LOAN_CVV */
class ApplyForLoanCvvActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = ApplyForLoanCvvFragmentV2.getInstance()
}

/** FONECREDIT_APPLY_FOR_LOAN_TECHNICAL_FAILURE, FONECREDIT_APPLY_FOR_LOAN_TIMEOUT: the server's word on the application. */
class LoanApplyTechnicalFailureActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    /**
     * Reuses the v1 failure fragment; an absent "message" becomes "", so the fragment never gets
     * null here.
     */
    override fun screen() = LoanApplyTechnicalFailureFragment.getInstance(data("message").orEmpty())
}

/** FONECREDIT_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL */
class LoanApplyEmailNotVerifiedActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_apply_for_loan) {
    override fun screen() = LoanApplyEmailNotVerifiedFragmentV2.getInstance()
}

/** FONECREDIT_CHANGE_EMAIL */
class ChangeEmailActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_change_email) {
    override fun screen() = ChangeEmailFragmentV2.getInstance()
}

/** FONECREDIT_EMI_PAYMENT_SCHEDULE */
class EMIPaymentScheduleActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_payment_schedule) {
    /**
     * Unlike the past-loans schedule below, takes no loan number.
     */
    override fun screen() = EMIPaymentScheduleFragmentV2.getInstance()
}

/** FONECREDIT_EMI_PAYMENT_SCHEDULE_PAST_LOANS */
class EMIPaymentSchedulePastLoansActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_title_payment_schedule) {
    /**
     * A missing LOAN_NUMBER reaches the fragment as null.
     */
    override fun screen() = EMIPaymentSchedulePastLoansFragmentV2.getInstance(data("LOAN_NUMBER"))
}

/** FONECREDIT_PAST_LOANS (the list has its own toolbar) */
class PastLoansActivityV2 : FoneLoanScreenActivityV2(0) {
    /**
     * A title of 0 makes FoneLoanScreenActivityV2 hide the whole toolbar instead of setting a
     * title, so the fragment's own toolbar is the only one.
     */
    override fun screen() = PastLoansFragmentV2.getInstance()
}

/** FONECREDIT_PREPAYMENT_SETTLEMENT: the inquiry's answer, under "data" in the map. */
class PrepaymentSettlementActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_v2_settle_loan) {
    /**
     * Takes the map entry itself, not its text; the nullable cast lets an absent entry pass as
     * null, but an entry of any other type throws ClassCastException when the screen is built.
     */
    override fun screen() = PrepaymentSettlementFragmentV2.getInstance(data["data"] as PrepaymentApiV2?)
}

/** FONELOAN_NOT_SETTLED_PAYMENT_RECORD (the list has its own toolbar) */
class NotSettledPaymentRecordsActivityV2 : FoneLoanScreenActivityV2(0) {
    /**
     * Only the loan type is passed; the settled list below also takes the loan number.
     */
    override fun screen() = FoneLoanNotSettledPaymentRecordsFragmentV2.getInstance(data("LOAN_TYPE"))
}

/** FONELOAN_SETTLED_PAYMENT_RECORD (the list has its own toolbar) */
class SettledPaymentRecordsActivityV2 : FoneLoanScreenActivityV2(0) {
    override fun screen() = FoneLoanSettledPaymentRecordsFragmentV2.getInstance(data("LOAN_NUMBER"), data("LOAN_TYPE"))
}

/** FONELOAN_NOT_SETTLED_PAYMENT_RECORD_DETAIL: the payment named by the intent's extras. */
class NotSettledPaymentRecordDetailActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_v2_title_fone_credit_payment_records) {
    /**
     * Unlike the record lists, which read the data map, both detail screens read plain string
     * extras, so a caller must put LOAN_NUMBER, LOAN_SETTLEMENT_SYNC_NUMBER and LOAN_TYPE on the
     * intent directly.
     */
    override fun screen() = FoneLoanNotSettledPaymentRecordDetailFragmentV2.getInstance(
        intent.getStringExtra("LOAN_NUMBER"), intent.getStringExtra("LOAN_SETTLEMENT_SYNC_NUMBER"), intent.getStringExtra("LOAN_TYPE")
    )
}

/** FONELOAN_SETTLED_PAYMENT_RECORD_DETAIL: the payment named by the intent's extras. */
class SettledPaymentRecordDetailActivityV2 : FoneLoanScreenActivityV2(R.string.foneloan_v2_title_fone_credit_payment_records) {
    override fun screen() = FoneLoanSettledPaymentRecordDetailFragmentV2.getInstance(
        intent.getStringExtra("LOAN_NUMBER"), intent.getStringExtra("LOAN_SETTLEMENT_SYNC_NUMBER"), intent.getStringExtra("LOAN_TYPE")
    )
}

/** FONECREDIT_LOAN_LIMIT_INTRO */
class FoneCreditLoanLimitIntroActivityV2 : FoneLoanIntroActivityV2() {
    /**
     * Shown as a dialog by FoneLoanIntroActivityV2 only on a fresh start, not under a toolbar.
     */
    override fun intro() = FoneCreditLoanLimitIntroFragmentV2()
}
