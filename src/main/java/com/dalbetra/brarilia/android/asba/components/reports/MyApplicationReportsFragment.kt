/*
 * Shows the user's applied share applications by reusing the dashboard fragment's list and
 * empty-state layout. On view creation it asks the injected ApplicableShareVm for the applied
 * list, and the success observer either fills the recycler view or reveals the empty card.
 * makeApiRequestParameters turns a chosen ApplicableShare into a details request, and
 * routeToDetails opens the details activity only after the details arrive. The start-investing
 * button routes to the applicable-share list instead.
 */
package com.dalbetra.brarilia.android.asba.components.reports

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm
import com.dalbetra.brarilia.android.asba.components.dashboard.MyAsbaDashboardFragment
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShare
import org.koin.android.ext.android.inject

class MyApplicationReportsFragment : MyAsbaDashboardFragment() {

    /**
     * Resolved lazily by Koin on first access, which happens in setupObservers or onViewCreated.
     */
    private val applicableShareVm: ApplicableShareVm by inject()

    companion object {
        fun getInstance() = MyApplicationReportsFragment()
    }

    override fun setupViews() {
        // The base setup runs first so the visibility and text overrides below replace the
        // dashboard defaults.
        super.setupViews()
        with(mBinding) {
            btnStartInvesting.isVisible = true
            asbaCoTv.isVisible = false
            asbaDhbEmptyTitleTv.text =
                getString(R.string.asba_label_no_applications_reports)
            asbaDhbEmptyDescTv.text =
                getString(R.string.asba_label_no_applications_reports_desc)
        }
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.btnStartInvesting.setOnClickListener {
            Router.getInstance(requireContext())
                .upTo(ApplicationConfiguration.getActivityFromCode("APPLICABLE_SHARE_LIST"))
        }
    }

    /**
     * Does not call super, so only the observers registered here are active for this screen.
     */
    override fun setupObservers() {
        with(applicableShareVm) {
            // Loading and failure observers are tied to the fragment's lifecycle, while the
            // success observers use viewLifecycleOwner and stop when the view is destroyed.
            loading.observe(this@MyApplicationReportsFragment, loadingObs)

            appliedShareListSuccess.observe(viewLifecycleOwner) { api ->
                if (api.appliedShareList.isNotEmpty()) {
                    setupRecyclerView(api.appliedShareList, true)
                } else {
                    // An empty list shows the empty card and hides both the list and the count
                    // label.
                    mBinding.emptyIoDhbMcv.isVisible = true
                    mBinding.asbaCoTv.isVisible = false
                    mBinding.asbaDhbListView.isVisible = false
                }
            }
            appliedShareListFailure.observe(this@MyApplicationReportsFragment) {
                NotificationUtils.errorDialog(requireContext(), it)
            }
            // The details payload is not read here; arrival alone triggers navigation.
            appliedShareDetailsSuccess.observe(viewLifecycleOwner) {
                routeToDetails()
            }
            appliedShareDetailsFailure.observe(this@MyApplicationReportsFragment) {
                NotificationUtils.errorDialog(requireContext(), it)
            }
        }
    }

    /**
     * companyId is converted to a string while asbaApplicantFormId is passed as it is, so an item
     * with companyId 12 sends "12".
     */
    override fun makeApiRequestParameters(item: ApplicableShare) {
        hashMapOf<String, Any>(
            "companyId" to item.companyId.toString(),
            "asbaApplicantFormId" to item.asbaApplicantFormId,
        ).also {
            applicableShareVm.appliedShareDetails(it)
        }
    }

    override fun routeToDetails() {
        Router.getInstance(requireContext())
            .upTo(
                ApplicationConfiguration.getActivityFromCode("APPLIED_SHARE_DETAILS")
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this screen fetches the list again.
        applicableShareVm.appliedShareList()
    }
}
