/*
 * Shows the same txnLimits as the mobile banking tab, built by the shared limitRows into a
 * scrolling list of label and value rows.
 */
package com.dalbetra.brarilia.android.dashboard.profile.mylimits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.domain.model.CustomerProfileDetailApi

/** My limits' internet banking tab (MyLimitsActivity): the profile's limits, which hold for both channels. */
class InternetBankingLimitFragment : Fragment() {

    /**
     * Read from the arguments on every access; the !! throws if the fragment was made without
     * getInstance.
     */
    private val customerDetail: CustomerProfileDetailApi
        get() = requireArguments().getParcelable("customerDetail")!!

    companion object {
        /**
         * Keeping the detail in the arguments lets a tab that the framework re-creates rebuild its
         * rows.
         */
        fun getInstance(customerDetail: CustomerProfileDetailApi) =
            InternetBankingLimitFragment().apply { arguments = bundleOf("customerDetail" to customerDetail) }
    }

    /**
     * The view is built in code, so no layout file is inflated and the container is not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        limitRows(requireContext(), customerDetail.txnLimits)
}
