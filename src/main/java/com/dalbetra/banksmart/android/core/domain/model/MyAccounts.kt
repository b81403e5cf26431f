/*
 * Holds account-related reply data in one flat shape: lists of bank accounts, cards, deposits and
 * loans sit beside single-card fields kept as strings, so one class can be filled from whichever
 * of these keys a reply carries. Because every parameter has a default, Kotlin gives the class a
 * no-argument constructor, and Gson leaves keys missing from the JSON at these empty values.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Annotated properties read differently named JSON keys, such as "data" into
 * bankAccountInformation; the rest use their own names. bankAccountInformation is the only
 * nullable field and stays null when "data" is absent.
 */
data class MyAccounts(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val bankAccounts: List<BankAccountInformation> = emptyList(),
    val accounts: List<BankAccountInformation> = emptyList(),
    @SerializedName("cardInformations")
    val creditCards: List<CreditCardInformation> = emptyList(),
    @SerializedName("tdaInformations")
    val fixedDeposits: List<FixedDepositInformation> = emptyList(),
    @SerializedName("emiLoanInformations")
    val loanInformations: List<LoanInformation> = emptyList(),
    val cardInformation: CreditCardInformation = CreditCardInformation(),
    val merchantCode: String = "",
    val loanInformationDetails: List<LoanInformationDetails> = emptyList(),
    @SerializedName("data")
    val bankAccountInformation: BankAccountInformation? = null,
    @SerializedName("depositInformationList")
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
