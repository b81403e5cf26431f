/*
 * Holds requested cards alongside debit cards; both lists default to empty when omitted.
 */
package com.dalbetra.banksmart.android.core.domain.model.ccms

data class CCMSDebitCardWithRequestedCard(
    val requestedCards: List<CCMSCardListApi.Card> = emptyList(),
    val cCMSDebitCardList: List<CCMSDebitCard> = emptyList(),
)
