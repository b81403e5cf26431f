/*
 * Shows a single-action screen with a fixed warning image, whose title, description and two button
 * labels are read from the fragment arguments, each falling back to an empty string when the
 * arguments or the key are absent. Only the second action does anything: it hands a route key to
 * the shared Router.
 */
package com.dalbetra.brarilia.android.fund_transfer.sendmoney

import android.app.Activity
import android.os.Bundle

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.SingleActionViewFragment

class SendMoneyCrossBorderDisabledFragment : SingleActionViewFragment() {
    init {
        setHandlesBackButton(true)
        setHasToolbar(true)
    }


    companion object {
        /**
         * Returns a fresh instance with no arguments, so the caller must set arguments for any of
         * the texts to be non-empty.
         */
        fun getInstance(): SendMoneyCrossBorderDisabledFragment {
            return SendMoneyCrossBorderDisabledFragment()
        }
    }

    override fun actionTwoClicked() {
        // The destination is named only by this string key and is resolved by the Router, not by
        // this fragment.
        Router.getInstance(requireContext()).route(
            "CROSS_BORDER_FROM_SEND_MONEY_SETTINGS"
        )
    }

    override fun actionOneClicked() {

    }

    override fun actionOneText(): String {
        return arguments?.getString("REQUEST_SUCCESS_ACTION_ONE_TEXT").orEmpty()
    }

    override fun actionTwoText(): String {
        return arguments?.getString("REQUEST_SUCCESS_ACTION_TWO_TEXT").orEmpty()
    }

    override fun descriptionText(): String {
        return arguments?.getString("REQUEST_SUCCESS_DESCRIPTION").orEmpty()
    }

    override fun imageDrawable(): Int {
        return R.drawable.ic_warning_activation
    }

    override fun onBackPressed(activity: Activity) {

    }

    override fun onParseArgument(args: Bundle) {

    }

    override fun setupObservers() {

    }

    override fun titleText(): String {
        return arguments?.getString("REQUEST_SUCCESS_TITLE").orEmpty()
    }
}
