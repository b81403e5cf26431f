/*
 * Shows a pending-state screen with a message passed in at creation, and offers a button that
 * leaves for the home activity. getInstance puts the message into the arguments bundle, and
 * onViewCreated reads it back into the text view. The button click asks the Router to go up to the
 * activity resolved from the code HOME_ACTIVITY while clearing the task.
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
import com.dalbetra.brarilia.android.asba.databinding.FragmentCrnNumberPendingBinding

class CrnPendingFragment :
	BaseFragment<FragmentCrnNumberPendingBinding>() {

	override fun getLayoutId() = R.layout.fragment_crn_number_pending
	private var message = ""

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

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (arguments != null) {
			// If getInstance got an empty message, the key is absent. getString then returns null,
			// and the message falls back to an empty string.
			message = arguments?.getString("message") ?: ""
			mBinding.tvCrnNumberPending.text = message
		}
	}

	companion object {
		fun getInstance(message: String): CrnPendingFragment {
			val bundle = Bundle()
			// Only a non-empty message is stored; the bundle itself is always attached, so
			// arguments is non-null for instances built here.
			if (message.isNotEmpty()) {
				bundle.putString("message", message)
			}
			val fragment = CrnPendingFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun setupObservers() {
	}

	override fun setupEventListeners() {
		mBinding.btnAsbaCrnNUmberPending.setOnClickListener {
			Router.getInstance(requireContext())
				.upToClearTask(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY"))
		}
	}
}
