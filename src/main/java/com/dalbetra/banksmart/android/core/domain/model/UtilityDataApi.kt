/*
 * Holds bank and currency-code lists, both empty by default, as an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class UtilityDataApi(
        val banks: List<CodeName> = emptyList(),
        val currencyCodes : List<CodeName> = emptyList()
) : ApiModel()
