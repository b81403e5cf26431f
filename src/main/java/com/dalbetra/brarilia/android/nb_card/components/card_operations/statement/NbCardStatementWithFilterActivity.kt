package com.dalbetra.brarilia.android.nb_card.components.card_operations.statement

import com.dalbetra.brarilia.android.card.cardstatement.CardStatementWithFilterActivity

/**
 * NB_CARD_MINI_STATEMENT: the card's transaction history with the date filter, for the card whose
 * id the card services screen hands on ("cardId" in the "data" bundle).
 */
class NbCardStatementWithFilterActivity : CardStatementWithFilterActivity() {

    override fun getIntentDataAndAttachFragment() {
        val cardId = intent.getBundleExtra("data")?.getString("cardId")
        if (cardId == null) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(mBinding.caFlStatementWithFilter.id, NbCardStatementWithFilterFragment.getInstance(cardId))
            .commit()
    }
}
