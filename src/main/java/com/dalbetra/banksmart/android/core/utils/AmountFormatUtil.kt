package com.dalbetra.banksmart.android.core.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Amounts as the screens show them: grouped by thousands with two decimals ("1,234.50"), with
 * the currency code in front ("NPR 1,234.50"). Amounts arrive as numbers or as strings, grouped
 * or not; a string that is no number is shown as it came.
 */
object AmountFormatUtil {

    const val DEFAULT_CURRENCY_CODE = "NPR"

    private val symbols = DecimalFormatSymbols(Locale.US)

    private fun parse(amount: String?): BigDecimal? =
        amount?.replace(",", "")?.trim()?.toBigDecimalOrNull()

    @JvmStatic
    fun formatAmount(amount: String?): String {
        val value = parse(amount) ?: return amount.orEmpty()
        return DecimalFormat("#,##0.00", symbols).format(value)
    }

    @JvmStatic
    fun formatAmount(amount: Double): String = DecimalFormat("#,##0.00", symbols).format(amount)

    /**
     * Grouped by thousands, with decimals only where the amount has them ("10,000", "10,000.5").
     */
    @JvmStatic
    fun formatNumericAmount(amount: String?): String {
        val value = parse(amount) ?: return amount.orEmpty()
        return DecimalFormat("#,##0.##", symbols).format(value)
    }

    @JvmStatic
    fun formatAmountWithCurrencyCode(amount: String?): String =
        formatAmountWithCurrencyCode(DEFAULT_CURRENCY_CODE, amount)

    @JvmStatic
    fun formatAmountWithCurrencyCode(amount: Double): String =
        formatAmountWithCurrencyCode(DEFAULT_CURRENCY_CODE, formatAmount(amount))

    /**
     * A null or empty currency code falls back to NPR.
     */
    @JvmStatic
    fun formatAmountWithCurrencyCode(currencyCode: String?, amount: String?): String =
        "${currencyOrDefault(currencyCode)} ${formatAmount(amount)}"

    @JvmStatic
    fun formatAmountWithCurrencyCode(currencyCode: String?, amount: Double): String =
        "${currencyOrDefault(currencyCode)} ${formatAmount(amount)}"

    /**
     * The amount after the given currency code, as in "NPR 500.00"; no code gives the amount
     * alone.
     */
    @JvmStatic
    fun amountWithCurrencyCode(currencyCode: String?, amount: String?): String =
        if (currencyCode.isNullOrEmpty()) formatAmount(amount)
        else "$currencyCode ${formatAmount(amount)}"

    /**
     * The amount after the currency code, NPR when there is none.
     */
    @JvmStatic
    fun appendAmountWithCurrencyCode(currencyCode: String?, amount: String?): String =
        formatAmountWithCurrencyCode(currencyCode, amount)

    private fun currencyOrDefault(currencyCode: String?): String =
        if (currencyCode.isNullOrEmpty()) DEFAULT_CURRENCY_CODE else currencyCode
}
