/*
 * Reads the card details from the launching intent, then shows the last-ten-transactions fragment
 * in the statement container. getIntentDataAndAttachFragment both fills the fields and attaches
 * the fragment, and setupViews sets the page title.
 */
package com.dalbetra.brarilia.android.card.cardstatement.last_ten_transactions

import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.cardstatement.CardStatementWithFilterActivity

/**
 * Hosts CardLastTenTransactionsFragment for card services' CARD_LAST_TEN_TRANSACTIONS, whose "data" map carries the
 * card's number (its identifier here), currency code and card type.
 */
class CardLastTenTransactionsActivity : CardStatementWithFilterActivity() {

    private var cardNumber = ""
    private var cardType = ""

    override fun getIntentDataAndAttachFragment() {
        if (intent.hasExtra("data")) {
            // The map sits under "data" inside a bundle that is itself stored under "data". The
            // card number also fills the parent's cardIdentifier.
            val data = intent.getBundleExtra("data")!!.getSerializable("data") as Map<String, Any>
            cardNumber = data["cardNumber"].toString()
            cardIdentifier = cardNumber
            currencyCode = data["currencyCode"].toString()
            cardType = data["cardType"].toString()
        } else {
            // Without the extra, the screen closes and returns before any fragment is committed.
            finish()
            return
        }

        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.caFlStatementWithFilter.id,
                CardLastTenTransactionsFragment.getInstance(cardIdentifier, currencyCode, cardNumber, cardType)
            )
            .commit()
    }

    override fun setupViews() {
        // The title is written after the parent's setup runs, so it replaces any title that setup
        // sets.
        super.setupViews()
        mBinding.toolbar.pageTitle.text = getString(R.string.title_card_last_ten_transactions)
    }
}
