/*
 * Hosts the card statement screen. It sets up the toolbar, reads the card id and currency code
 * from the launching intent, and places a CardStatementWithFilterFragment built from them in the
 * container. Subclasses may override getIntentDataAndAttachFragment, which onCreate calls after
 * the base setup.
 */
package com.dalbetra.brarilia.android.card.cardstatement

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.databinding.ActivityCardStatementWithFilterBinding

open class CardStatementWithFilterActivity :
    BaseActivity<ActivityCardStatementWithFilterBinding>() {

    protected var cardIdentifier = ""
    protected var currencyCode = ""


    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_statement_with_filter
    }

    override fun setupViews() {
        makeActionProgressBar(mBinding.toolbar.progressBar)
        with(mBinding.toolbar) {
            pageTitle.text = getString(R.string.title_card_statement)
            handleCurvedToolBar(mBinding.caStatementToolbarView, this)
        }
    }

    override fun setupObservers() {

    }

    /**
     * Expects a Bundle extra "data" that holds a serializable map under the same key. Without the
     * extra, the activity finishes and attaches nothing.
     */
    protected open fun getIntentDataAndAttachFragment() {
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            val data =
                bundle!!.getSerializable("data") as Map<String, Any>
            // A missing map key becomes the text "null", because calling toString on a null value
            // gives that.
            cardIdentifier = data["cardIdentifier"].toString()
            currencyCode = data["currencyCode"].toString()

        } else {
            finish()
            return
        }

        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.caFlStatementWithFilter.id,
                CardStatementWithFilterFragment.getInstance(cardIdentifier, currencyCode)
            )
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getIntentDataAndAttachFragment()
    }

}
