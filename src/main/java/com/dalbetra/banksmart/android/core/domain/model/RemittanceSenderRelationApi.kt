/*
 * Wraps sender relations, typed as NomineeRelation, in a reply that extends ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class RemittanceSenderRelationApi(
    val senderRelations: List<NomineeRelation> = emptyList()
): ApiModel()
