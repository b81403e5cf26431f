/*
 * Lists linked accounts grouped per service and extends ApiModel; the list defaults to empty when
 * omitted.
 */
package com.dalbetra.banksmart.android.core.domain.model.fonetag

import com.dalbetra.banksmart.android.core.domain.model.ApiModel

data class FoneTagLinkDetailApi(
    val serviceLinkAccounts: List<FoneTagServiceLinkAccounts> = emptyList(),
) : ApiModel()
