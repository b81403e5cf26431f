/*
 * Response wrapper that carries a list of demat account details.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class DematDetailsResponse
(
    val accounts: List<DematDetail> = emptyList()
) : ApiModel()
