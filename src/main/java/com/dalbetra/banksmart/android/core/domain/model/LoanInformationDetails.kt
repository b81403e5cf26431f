package com.dalbetra.banksmart.android.core.domain.model

/**
 * One entry of MyAccounts.loanInformationDetails: a bank loan (LoanInformation) or a FoneLoan record
 * (LoanDetailsApi, AccountEligibilityInfoApi and their V2 forms); readers tell them apart by type.
 */
interface LoanInformationDetails
