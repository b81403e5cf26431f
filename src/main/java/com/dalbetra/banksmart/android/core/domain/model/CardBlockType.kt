/*
 * Pairs a card block type id with its label, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CardBlockType(
    var cardBlockTypeId: String = "",
    var cardBlockType: String = ""
)
