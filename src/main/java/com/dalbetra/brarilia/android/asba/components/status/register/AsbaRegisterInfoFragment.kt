/*
 * Introductory screen of the ASBA registration flow. Its only behaviour is a Continue button that
 * routes to "ASBA_REGISTER_BOOK", and it sets up no observers or extra views.
 */
package com.dalbetra.brarilia.android.asba.components.status.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.databinding.FragmentRegisterInfoAsbaBinding

class AsbaRegisterInfoFragment : BaseFragment<FragmentRegisterInfoAsbaBinding>() {

    companion object {
        fun getInstance(): AsbaRegisterInfoFragment {
            return AsbaRegisterInfoFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_info_asba
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is discarded. The binding's root is returned instead, so the
        // layout's click listeners attach to the view that is actually shown.
        super.onCreateView(inflater, container, savedInstanceState)
        return mBinding.root
    }

    override fun setupViews() {}
    override fun setupObservers() {}

    override fun setupEventListeners() {
        mBinding.btnContinue.setOnClickListener {
            // Routes by string key, with no arguments passed to the next screen.
            Router.getInstance(requireContext()).route("ASBA_REGISTER_BOOK")
        }
    }


}
