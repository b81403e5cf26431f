/*
 * Hosts a card statement screen. On first creation it reads a card identifier and currency code
 * from the launching intent, then places a CardStatementFragment built from them into the layout's
 * fragment container. The toolbar gets a title, and its navigation icon triggers back navigation.
 * If the intent lacks the "data" extra, the activity finishes without attaching anything.
 */
package com.dalbetra.banksmart.android.ccms.v2.actions

import android.os.Bundle
import binding.CCMSCardStatementWithFilterBinding
import cardstatement.CardStatementFragment
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity

class CCMSCardStatementWithFilterActivity :
    BaseActivity<CCMSCardStatementWithFilterBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_ccms_card_statement_with_filter
    }

    private var cardIdentifier = ""
    private var currencyCode = ""

    override fun setupViews() {
        mBinding.toolbar.run {
            makeActionProgressBar(progressBar)
            pageTitle.text = getString(R.string.ccms_card_statement_title)
        }
        handleCurvedToolBar(mBinding.caStatementToolbarView, mBinding.toolbar)
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.run {
            toolbar.run {
                myToolbar.run {
                    setNavigationOnClickListener { onBackPressed() }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the activity is being recreated, and the fragment manager
        // restores the earlier fragment, so attaching again would add a second one.
        if (savedInstanceState == null) getIntentDataAndAttachFragment()
    }

    protected fun getIntentDataAndAttachFragment() {
        if (intent.hasExtra("data")) {
            // The "data" extra must be a Bundle whose own "data" entry is a serializable Map; the
            // !! and the cast throw otherwise.
            val data = intent
                .getBundleExtra("data")!!
                .getSerializable("data") as Map<String, Any>
            // A missing key yields null, and null.toString() gives the text "null", which is then
            // passed on as the identifier.
            cardIdentifier = data["cardIdentifier"].toString()
            currencyCode = data["currencyCode"].toString()
        } else {
            finish()
            return
        }

        // Only reached when the "data" extra is present, so the fragment is attached with the
        // identifier and currency code read from it.
        supportFragmentManager
            .beginTransaction()
            .replace(
                mBinding.fragmentContainer.id,
                CardStatementFragment.newInstance(
                    cardIdentifier = cardIdentifier,
                    currencyCode = currencyCode
                )
            )
            .commit()
    }
}
