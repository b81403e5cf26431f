/*
 * Reads the card identifier and currency code from the launching intent's "data" bundle and
 * attaches a transaction-history fragment for that card to the statement container. When the extra
 * is missing, the activity closes instead. setupViews sets the page title, progress bar and curved
 * toolbar.
 */
package com.dalbetra.brarilia.android.card.cardstatement.txn_history

import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.cardstatement.CardStatementWithFilterActivity

class CardTxnHistoryWithFilterActivity : CardStatementWithFilterActivity() {

    override fun getIntentDataAndAttachFragment() {
        // Without the "data" extra there is no card to show, so the activity finishes and returns
        // before any fragment transaction runs.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            // The map values are read with toString, so a missing key gives the text "null" rather
            // than an exception.
            val data = bundle!!.getSerializable("data") as Map<String, Any>
            cardIdentifier = data["cardIdentifier"].toString()
            currencyCode = data["currencyCode"].toString()
        } else {
            finish()
            return
        }

        // replace swaps out whatever fragment is already in the container, so only one history
        // fragment is shown.
        supportFragmentManager.beginTransaction()
                .replace(
                        mBinding.caFlStatementWithFilter.id,
                        CardTxnHistoryWithFilterFragment.getInstance(
                                cardIdentifier,
                                currencyCode
                        )
                )
                .commit()
    }

    override fun setupViews() {
        val progressBar = mBinding.toolbar.progressBar
        makeActionProgressBar(progressBar)

        mBinding.toolbar.pageTitle.text = getString(R.string.fe_cd_label_card_txn_history)
        val incCurveToolbarBinding = mBinding.caStatementToolbarView
        val toolbarBinding = mBinding.toolbar

        handleCurvedToolBar(incCurveToolbarBinding, toolbarBinding)
    }
}
