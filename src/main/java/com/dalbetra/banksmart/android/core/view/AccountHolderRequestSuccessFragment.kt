package com.dalbetra.banksmart.android.core.view

import android.content.Intent
import com.dalbetra.banksmart.android.core.R

/**
 * The "request sent" screen of the account holder's requests. Its arguments give the title, the
 * description and the two buttons' texts (REQUEST_SUCCESS_*); a button with a route code routes
 * there, else action two goes back to the dashboard.
 */
class AccountHolderRequestSuccessFragment : SingleActionViewFragment() {

    override fun titleText(): String = arguments?.getString("REQUEST_SUCCESS_TITLE") ?: ""

    override fun descriptionText(): String = arguments?.getString("REQUEST_SUCCESS_DESCRIPTION") ?: ""

    override fun actionOneText(): String = arguments?.getString("REQUEST_SUCCESS_ACTION_ONE_TEXT") ?: ""

    override fun actionTwoText(): String = arguments?.getString("REQUEST_SUCCESS_ACTION_TWO_TEXT") ?: ""

    override fun imageDrawable(): Int = R.drawable.ic_success

    override fun setupViews() {
        super.setupViews()
        if (actionOneText().isNotEmpty()) mBinding.ltDavAction.ltDavActionOne.visibility = android.view.View.VISIBLE
    }

    override fun setupObservers() {}

    override fun actionOneClicked() {
        arguments?.getString("REQUEST_SUCCESS_ACTION_ONE_ROUTE_CODE")?.let { route(it) }
        requireActivity().finish()
    }

    override fun actionTwoClicked() {
        val routeCode = arguments?.getString("REQUEST_SUCCESS_ACTION_TWO_ROUTE_CODE")
        if (!routeCode.isNullOrEmpty()) {
            route(routeCode)
        } else {
            startActivity(Intent(requireContext(), dashboardHomePage()).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
        requireActivity().finish()
    }

    companion object {
        fun getInstance(): AccountHolderRequestSuccessFragment = AccountHolderRequestSuccessFragment()

        val instance: AccountHolderRequestSuccessFragment
            @JvmName("newInstance") get() = getInstance()
    }
}
