package com.dalbetra.brarilia.android.dashboard.home.creditscore

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentUnderstandCreditScoreBinding

/**
 * What the credit score means (CREDIT_SCORE_UNDERSTAND, the credit score details' "Know more"): the bank's page at the
 * "infoLink" of the score the details show, which the router hands as an argument.
 */
class UnderstandCreditScoreFragment : BaseFragment<FragmentUnderstandCreditScoreBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_understand_credit_score

    override fun setupViews() {
        arguments?.getString("infoLink")?.takeIf { it.isNotEmpty() }?.let {
            mBinding.understandCreditScoreWebView.loadUrl(it)
        }
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
    }
}
