/*
 * Wraps a list of MaritalRelation entries in an ApiModel, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model.kyc

import com.dalbetra.banksmart.android.core.domain.model.ApiModel

data class Relation(
    val relations: List<MaritalRelation> = emptyList()
) : ApiModel()
