package com.dalbetra.brarilia.android.foneloanv2.core.utils

import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil

/**
 * Fone loan amounts as the screens show them, in the app's own format (AmountFormatUtil):
 * "NPR 1,234.50" with a currency code (NPR when none), "1,234.50" without.
 */
object AmountFormatUtilsV2 {

    @JvmStatic
    fun formatAmountWithCurrencyCodeNew(currencyCode: String?, amount: String?): String =
        AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, amount)

    /** The amount in the app's default currency, as in "NPR 500.00". */
    @JvmStatic
    fun formatAmountWithCurrencyCodeNew(amount: String?): String =
        AmountFormatUtil.formatAmountWithCurrencyCode(amount)

    @JvmStatic
    fun amountFormatWithDec(amount: String?): String = AmountFormatUtil.formatAmount(amount)
}
