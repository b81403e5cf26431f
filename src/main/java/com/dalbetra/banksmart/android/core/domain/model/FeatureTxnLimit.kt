package com.dalbetra.banksmart.android.core.domain.model

/**
 * One feature's transaction limits and what the customer used of them (My limits' sheet,
 * MyTransactionLimitBottomSheetFragment): today's and this month's count and amount.
 */
data class FeatureTxnLimit(
    var feature: String = "",
    var featureCode: String = "",
    var consumedLimits: Limits? = null,
    var totalLimits: Limits? = null
) {
    /** The day's and the month's transactions. */
    data class Limits(
        var dailyLimitTxn: LimitTxn? = null,
        var monthlyLimitTxn: LimitTxn? = null
    )

    /** A count and an amount of transactions, with the largest amount one may move. */
    data class LimitTxn(
        var txnCount: String = "0",
        var txnAmount: String = "0",
        var maxAmountPerTxn: String = "0"
    )
}
