package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property has a default, so the class can be built with no arguments, and an absent field
 * reads as false, an empty string or an empty list rather than null. bankAccountInformation is the
 * one nullable field and must be null-checked. cardInformation, cardDetail and balance each
 * default to a separate, freshly built CreditCardInformation.
 */
data class MyAccounts(
    @c_2("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val bankAccounts: List<BankAccountInformation> = emptyList(),
    val accounts: List<BankAccountInformation> = emptyList(),
    @c_2("cardInformations")
    val creditCards: List<CreditCardInformation> = emptyList(),
    @c_2("tdaInformations")
    val fixedDeposits: List<FixedDepositInformation> = emptyList(),
    @c_2("emiLoanInformations")
    val loanInformations: List<LoanInformation> = emptyList(),
    val cardInformation: CreditCardInformation = CreditCardInformation(),
    val merchantCode: String = "",
    val loanInformationDetails: List<LoanInformationDetails> = emptyList(),
    @c_2("data")
    val bankAccountInformation: BankAccountInformation? = null,
    @c_2("depositInformationList")
    val recurringDeposits: List<RecurringDepositInformation> = emptyList(),
    val cardHolderName: String = "",
    val cardExpiryDate: String = "",
    val creditLimit: String = "",
    val availCreditLimit: String = "",
    val curAuth: String = "",
    val currencyCode: String = "",
    val totalOsAsOfYesterday: String = "",
    val os: String = "",
    val minimumDueAsOfCurrentMonth: String = "",
    val maskedCardNumber: String = "",
    val cards: List<CreditCardInformation> = emptyList(),
    val cardDetail: CreditCardInformation = CreditCardInformation(),
    val balance: CreditCardInformation = CreditCardInformation(),
    val status: String = ""
)
