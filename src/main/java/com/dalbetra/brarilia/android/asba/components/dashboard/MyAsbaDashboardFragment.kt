/*
 * Shows the list of applicable shares and, when a row is tapped, requests that company's details
 * before moving to the IPO details screen. onViewCreated asks the injected ApplicableShareVm for
 * the list. The observers render the rows or an empty state, show failures in an error dialog, and
 * route onward when a details success arrives. A row tap builds a map from the share's companyId
 * and sends it to the same view model, so the screen only changes after that response.
 * makeApiRequestParameters and routeToDetails are open, so subclasses can change the request or
 * the destination.
 */
package com.dalbetra.brarilia.android.asba.components.dashboard

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.AsbaUtils
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShare
import com.dalbetra.brarilia.android.asba.databinding.FragmentMyAsbaDashboardBinding
import com.dalbetra.brarilia.android.asba.databinding.RowMyAsbaDashboardChildBinding
import org.koin.android.ext.android.inject

open class MyAsbaDashboardFragment : BaseFragment<FragmentMyAsbaDashboardBinding>() {
    // VM's
    private val applicableShareVm: ApplicableShareVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_asba_dashboard
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the list each time the view is created. The result comes back through
        // applicableShareListSuccess or applicableShareListFailure, observed below.
        applicableShareVm.applicableShareList()
    }

    override fun setupObservers() {
        applicableShareVm.loading.observe(this, getLoadingObs())

        // Applicable Share List
        applicableShareVm.applicableShareListSuccess.observe(viewLifecycleOwner) {
            // A non-empty list is bound to the recycler. An empty one shows the empty card and
            // hides the list view instead.
            if (!it.applicableShareList.isEmpty()) {
                setupRecyclerView(it.applicableShareList)
            } else {
                mBinding.emptyIoDhbMcv.visibility = View.VISIBLE
                mBinding.asbaDhbListView.visibility = View.GONE
            }
        }

        applicableShareVm.applicableShareListFailure.observe(this) {
            // Failures are shown as an error dialog with the emitted value, and nothing on screen
            // changes.
            NotificationUtils.errorDialog(requireContext(), it)
        }

        // Applicable Share Details
        applicableShareVm.applicableShareDetailsSuccess.observe(viewLifecycleOwner) {
            // The emitted details are not read here. Only their arrival triggers navigation.
            routeToDetails()
        }

        applicableShareVm.applicableShareDetailsFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it)
        }
    }

    /**
     * Each call installs a new GenericRecyclerAdapter with the given list, binding every row from
     * its ApplicableShare.
     */
    fun setupRecyclerView(
        applicableShareList: List<ApplicableShare>,
        showAll: Boolean = false
    ) {
        mBinding.myAsbaDhbChildRv.adapter = GenericRecyclerAdapter(
            applicableShareList, R.layout.row_my_asba_dashboard_child
        ) { itemBinding: RowMyAsbaDashboardChildBinding, item: ApplicableShare, _ ->
            itemBinding.apply {
                asbaDhbCnTv.text = item.companyName
                asbaDhbEdTv.text = item.description
                // Visibility is set in both branches, so a reused row cannot keep the badge of a
                // previous item whose shareType was not empty.
                if (item.shareType.isNotEmpty()) {
                    shareType.visibility = View.VISIBLE
                    shareType.text = item.shareType

                    // Badge styling is delegated to AsbaUtils, based on the shareType text.
                    AsbaUtils.makeShareTypeBadgeView(
                        item.shareType, requireContext(), shareType
                    )
                } else {
                    shareType.visibility = View.GONE
                }

                // A tap starts the details request rather than navigating straight away.
                rowAsbaDashboardItemContainer.setOnClickListener {
                    makeApiRequestParameters(item)
                }
            }
        }
    }

    override fun setupViews() {
        mBinding.myAsbaDhbChildRv.apply {
            // Tells RecyclerView that item changes do not resize the list view itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(ctx)
        }
    }

    override fun setupEventListeners() {}

    // Make api parameters for company details
    protected open fun makeApiRequestParameters(item: ApplicableShare) {
        val company = hashMapOf<String, Any>()
        // The id is stored as a string. For example, companyId 42 is sent as "42".
        company["companyId"] = item.companyId.toString()

        applicableShareVm.applicableShareDetails(company)
    }

    companion object {
        /**
         * Returns a new fragment with no arguments on every call.
         */
        fun getInstance() = MyAsbaDashboardFragment()
    }

    // Route to ipo details after the successfull response
    protected open fun routeToDetails() {
        // Opens the activity that ApplicationConfiguration returns for the IPO_DETAILS code.
        Router.getInstance(requireContext()).upTo(
            ApplicationConfiguration
                .getActivityFromCode("IPO_DETAILS")
        )
    }
}
