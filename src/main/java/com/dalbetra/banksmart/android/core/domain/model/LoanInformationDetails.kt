package com.dalbetra.banksmart.android.core.domain.model

/**
 * One entry of MyAccounts.loanInformationDetails: a bank loan (LoanInformation) or a FoneLoan record
 * (LoanDetailsApi, AccountEligibilityInfoApi and their V2 forms); readers tell them apart by type or
 * by loanType(): the FoneLoan records answer "FONELOAN_LOAN" / "FONELOAN_ACTIVE_LOAN", a bank loan "LOAN".
 */
interface LoanInformationDetails {
    fun loanType(): String = "LOAN"
}
