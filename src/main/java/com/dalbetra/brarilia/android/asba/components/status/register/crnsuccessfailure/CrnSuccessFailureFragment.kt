/*
 * Shows the message from an AsbaStatusApi on the CRN request screen and offers a button back to
 * the home activity. getInstance stores the object under "data" in the fragment's arguments, and
 * onViewCreated reads it back and writes its message into the text view. The fragment must
 * therefore be built through getInstance for the message to appear.
 */
package com.dalbetra.brarilia.android.asba.components.status.register.crnsuccessfailure

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.databinding.FragmentCrnNumberRequestedBinding

class CrnSuccessFailureFragment : BaseFragment<FragmentCrnNumberRequestedBinding>() {

    companion object {
        /**
         * Use this rather than the bare constructor: the arguments bundle is kept when the system
         * recreates the fragment, and onViewCreated depends on it.
         */
        fun getInstance(statusApi: AsbaStatusApi): CrnSuccessFailureFragment {
            val fragment = CrnSuccessFailureFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", statusApi)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var statusApi: AsbaStatusApi

    override fun getLayoutId(): Int = R.layout.fragment_crn_number_requested

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.btnGotoDashboard.setOnClickListener {
            Router.getInstance(requireContext())
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments lack "data", this is skipped silently, leaving statusApi
        // uninitialized and the layout's own text in place. The !! throws only if the key is
        // present but yields no parcelable.
        if (arguments != null && requireArguments().containsKey("data")) {
            statusApi = requireArguments().getParcelable("data")!!
            mBinding.tvCrnNumberRequested.text = statusApi.message
        }
    }
}
