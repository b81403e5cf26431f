/*
 * Reuses the terms-and-conditions screen to show security tips. It asks the HTML content view
 * model for the ACTIVATION_SECURITY_TIPS policy instead of the customer policy, and relabels the
 * accept button as proceed. On proceed it opens ContainerActivity with a data bundle that carries
 * a localized title and the NOT_ACTIVATED_YET_TC fragment code.
 */
package com.dalbetra.brarilia.android.activation.securitytips

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.termsandcondition.ActivationTermsAndConditionFragment

open class ActivationSecurityTipsFragment : ActivationTermsAndConditionFragment() {

    companion object {
        val instance: ActivationSecurityTipsFragment
            get() {
                return ActivationSecurityTipsFragment()
            }
    }

    protected open fun routeToTermsAndCondition() {
        val intent = Intent(requireContext(), ContainerActivity::class.java).apply {
            putExtra(
                "data",
                Bundle().apply {
                    putString("title", getString(R.string.act_title_not_activated_yet))
                    putString("FRAGMENT_CODE", "NOT_ACTIVATED_YET_TC")
                }
            )
        }
        startActivity(intent)
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        // Replaces the accept listener that super just set, so accept opens the container screen
        // instead of the parent's SMS-based routing.
        mBinding.avtFgAvtTacAccept.setOnClickListener {
            routeToTermsAndCondition()
        }
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.avtFgAvtTacAccept.text = getString(R.string.action_proceed)
    }

    override fun getTermsAndConditionPolicy() {
        htmlContentVm.getContentPolicy("ACTIVATION_SECURITY_TIPS")
    }
}
