/*
 * Shows the screen for the NO_MEROSHARE stage with a message supplied at creation, and a button
 * that returns to the home activity. The message travels from getInstance through the arguments
 * bundle to onViewCreated, which writes it into the text view. The click handler hands the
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
import com.dalbetra.brarilia.android.asba.databinding.FragmentNotSubscribedBinding

class NomeroShareFragment : BaseFragment<FragmentNotSubscribedBinding>() {

	private var message = ""

	override fun getLayoutId() = R.layout.fragment_not_subscribed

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
		fun getInstance(message: String): NomeroShareFragment {
			val bundle = Bundle()
			// An empty message is left out of the bundle, so onViewCreated reads null for it and
			// returns early.
			if (message.isNotEmpty()) {
				bundle.putString("message", message)
			}
			val fragment = NomeroShareFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (arguments != null) {
			// A missing key gives null, and then the layout's default text is left in place.
			message = arguments?.getString("message") ?: return
			mBinding.tvNoMeroShare.text = message
		}
	}

	override fun setupObservers() {
	}

	override fun setupEventListeners() {
		mBinding.btnNoMeroShareGoToDashboard.setOnClickListener {
			Router.getInstance(requireContext()).upToClearTask(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY"))
		}
	}
}
