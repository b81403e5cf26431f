/*
 * Wraps a Currency list, empty by default, in a response type derived from ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CurrencyApi(
    val currencies: List<Currency> = listOf()
): ApiModel()
