/*
 * Shows the verification-failed screen with a message supplied at creation, and a button that
 * returns to the home activity. getInstance stores the message in the arguments bundle, and
 * onViewCreated copies it into the message field and the text view. The click handler passes the
 * activity resolved from HOME_ACTIVITY to the Router's upToClearTask.
 */
package com.dalbetra.brarilia.android.asba.components.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.databinding.FragmentVerificationFailedBinding

class VerificationFailedFragment : BaseFragment<FragmentVerificationFailedBinding>() {

	private var message = ""

	override fun getLayoutId() = R.layout.fragment_verification_failed

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		return mBinding.root
	}

	override fun setupViews() {
	}

	companion object {
		fun getInstance(message: String): VerificationFailedFragment {
			val bundle = Bundle()
			// Empty messages are not put in the bundle; the bundle is still attached, so
			// onViewCreated always finds non-null arguments for instances made here.
			if (message.isNotEmpty()) {
				bundle.putString("message", message)
			}
			val fragment = VerificationFailedFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (arguments != null) {
			// If the key is absent, the message keeps its empty default as the displayed text.
			message = arguments?.getString("message") ?: message
			mBinding.tvVerificationFailed.text = message
		}
	}

	override fun setupObservers() {
	}

	override fun setupEventListeners() {
		mBinding.btnAsbaVerificationFailed.setOnClickListener {
			Router.getInstance(requireContext()).upToClearTask(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY"))
		}
	}
}
