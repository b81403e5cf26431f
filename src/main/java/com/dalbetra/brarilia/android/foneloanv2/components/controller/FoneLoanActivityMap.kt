/*
 * Looks up which AppCompatActivity class opens a fone loan v2 screen, given that screen's code
 * string. The class is itself a HashMap, and its initializer fills it with every code it knows.
 * After that it behaves like any mutable map: looking up a code it was never given returns null,
 * and a later put replaces an entry. Lookups need the exact, case-sensitive string. Several codes
 * point at the same activity, so different outcomes share one screen.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.controller

import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.complete.LoanApplyCompleteActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.details.FoneCreditLoanDetailsActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.details.emi.LoanDetailsForEMIActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.foneloanconfirmation.FoneLoanEmiConfirmationActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.pastloans.details.PastLoanDetailsActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.pastloans.detailsforemi.PastLoanDetailsForEMIActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.insufficient_balance.PrepayInsufficientBalanceActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.success.PrePaymentSettlementSuccessContainerActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.timeout.PrePaymentSettlementTimeoutContainerActivityV2

/**
 * The fone loan v2 screens by the codes the app opens them with
 * (ApplicationConfiguration.getActivityFromCode, e.g. "FONECREDIT_REGISTRATION").
 */
class FoneLoanActivityMap : HashMap<String, Class<out AppCompatActivity>>() {
    /**
     * This runs once for each new map. Every key is different, so no put overwrites another, which
     * leaves 32 entries pointing at 30 distinct activities.
     */
    init {
        put("FONECREDIT_REGISTRATION", FoneCreditRegisterActivityV2::class.java)
        put("FONECREDIT_REGISTRATION_SUCCESS", FoneCreditRegisterSuccessActivityV2::class.java)
        put("FONECREDIT_EMI_VERIFY_ELIGIBILITY", VerifyEligibilityActivityV2::class.java)
        put("FONECREDIT_VERIFY_LOAN_ELIGIBILITY", VerifyEligibilityForLoanActivityV2::class.java)
        put("FONECREDIT_VERIFY_LOAN_ELIGIBILITY_FAILURE", EligibilityFailureActivityV2::class.java)
        put("FONECREDIT_APPLY_FOR_LOAN", ApplyForLoanActivityV2::class.java)
        // This key is spelled FONE_CREDIT_, with an underscore its neighbours lack, so a lookup of
        // FONECREDIT_EMI_DETAILS returns null.
        put("FONE_CREDIT_EMI_DETAILS", EMIDetailsActivityV2::class.java)
        put("FONECREDIT_EMI_APPLY_FOR_LOAN", EMIApplyForLoanActivityV2::class.java)
        put("FONECREDIT_APPLY_FOR_LOAN_CVV", ApplyForLoanCvvActivityV2::class.java)
        put("FONECREDIT_APPLY_FOR_LOAN_COMPLETE", LoanApplyCompleteActivityV2::class.java)
        // A timed-out application and a technical failure (next line) open the same activity, so
        // that screen cannot tell them apart by its class alone.
        put("FONECREDIT_APPLY_FOR_LOAN_TIMEOUT", LoanApplyTechnicalFailureActivityV2::class.java)
        put("FONECREDIT_APPLY_FOR_LOAN_TECHNICAL_FAILURE", LoanApplyTechnicalFailureActivityV2::class.java)
        put("FONECREDIT_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL", LoanApplyEmailNotVerifiedActivityV2::class.java)
        put("FONECREDIT_CHANGE_EMAIL", ChangeEmailActivityV2::class.java)
        put("FONECREDIT_LOAN_LIMIT_INTRO", FoneCreditLoanLimitIntroActivityV2::class.java)
        // The plain and EMI loan details screens sit under separate codes, so the caller must
        // choose the code that matches the loan.
        put("FONECREDIT_LOANDETAIL", FoneCreditLoanDetailsActivityV2::class.java)
        put("FONECREDIT_EMI_LOANDETAIL", LoanDetailsForEMIActivityV2::class.java)
        put("FONECREDIT_EMI_PAYMENT_SCHEDULE", EMIPaymentScheduleActivityV2::class.java)
        put("FONECREDIT_EMI_PAYMENT_SCHEDULE_PAST_LOANS", EMIPaymentSchedulePastLoansActivityV2::class.java)
        put("FONECREDIT_PAST_LOANS", PastLoansActivityV2::class.java)
        put("FONECREDIT_PAST_LOANS_DETAILS", PastLoanDetailsActivityV2::class.java)
        put("FONECREDIT_PAST_LOANS_DETAILS_EMI", PastLoanDetailsForEMIActivityV2::class.java)
        put("FONECREDIT_PREPAYMENT_SETTLEMENT", PrepaymentSettlementActivityV2::class.java)
        put("FONECREDIT_PREPAYMENT_SETTLEMENT_SUCCESS", PrePaymentSettlementSuccessContainerActivityV2::class.java)
        put("FONECREDIT_PREPAYMENT_SETTLEMENT_TIMEOUT", PrePaymentSettlementTimeoutContainerActivityV2::class.java)
        // Insufficient balance and the general settlement failure (next line) both land on
        // PrepayInsufficientBalanceActivityV2.
        put("FONECREDIT_PREPAYMENT_SETTLEMENT_INSUFFICIENT_BALANCE", PrepayInsufficientBalanceActivityV2::class.java)
        put("FONECREDIT_PREPAYMENT_SETTLEMENT_FAILURE", PrepayInsufficientBalanceActivityV2::class.java)
        // The payment record screens use the FONELOAN_ prefix, not FONECREDIT_, so callers must
        // use these exact spellings.
        put("FONELOAN_NOT_SETTLED_PAYMENT_RECORD", NotSettledPaymentRecordsActivityV2::class.java)
        put("FONELOAN_NOT_SETTLED_PAYMENT_RECORD_DETAIL", NotSettledPaymentRecordDetailActivityV2::class.java)
        put("FONELOAN_SETTLED_PAYMENT_RECORD", SettledPaymentRecordsActivityV2::class.java)
        put("FONELOAN_SETTLED_PAYMENT_RECORD_DETAIL", SettledPaymentRecordDetailActivityV2::class.java)
        put("FONELOAN_EMI_CONFIRMATION", FoneLoanEmiConfirmationActivityV2::class.java)
    }
}
