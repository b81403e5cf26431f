/*
 * Screen shown once a share application is complete. It has two buttons, and each routes up to an
 * activity found by its code in ApplicationConfiguration. getData puts a message into the
 * description view.
 */
package com.dalbetra.brarilia.android.asba.components.share_apply

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.databinding.FragmentShareApplyCompleteBinding

class ShareApplyCompleteFragment : BaseFragment<FragmentShareApplyCompleteBinding>() {

    companion object {
        fun getInstance() = ShareApplyCompleteFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_share_apply_complete

    override fun setupViews() {

    }

    override fun setupObservers() {

    }

    /**
     * Each listener builds the Router from requireContext(), which throws if the fragment is no
     * longer attached when the button is tapped.
     */
    override fun setupEventListeners() {
        mBinding.btnGotoMyAsba.setOnClickListener {
            Router
                .getInstance(requireContext())
                .upTo(
                    ApplicationConfiguration.getActivityFromCode(
                        "APPLICABLE_SHARE_LIST"
                    )
                )
        }

        mBinding.btnViewDetails.setOnClickListener {
            Router
                .getInstance(requireContext())
                .upTo(ApplicationConfiguration.getActivityFromCode("IPO_DETAILS"))
        }
    }

    /**
     * The message is written straight into the bound view and not kept anywhere else, so each call
     * replaces the last one.
     */
    fun getData(message : String){
            mBinding.afsAsDescTv.text = message
    }
}
