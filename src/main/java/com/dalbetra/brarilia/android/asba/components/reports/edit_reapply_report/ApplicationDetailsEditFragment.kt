/*
 * Edit and re-apply version of the application-details page inside
 * EditReApplyShareReportContainerActivity. On view creation it requests the applied-share details,
 * keeps the applicant form id and fills the info and details views. When the pager selects this
 * page, the activity calls getFormFieldValue, which copies the request data and the selected
 * account from the activity. Apply, edit and re-apply results from shareApplyVm all take one path:
 * the message is stored on the activity and, after 400 ms, the activity's loadFragment moves the
 * flow on, while any failure shows an error dialog.
 */
package com.dalbetra.brarilia.android.asba.components.reports.edit_reapply_report

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.components.share_apply.ApplicationDetailsFragment

class ApplicationDetailsEditFragment : ApplicationDetailsFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the applied-share details each time the view is created.
        applicableShareVm.getAppliedShareDetailsInfo()
    }

    override fun setupObservers() {
        with(applicableShareVm) {
            loading.observe(this@ApplicationDetailsEditFragment, loadingObs)
            // Both view models feed the same loadingObs, so either one being busy drives the one
            // loading indicator.
            shareApplyVm.loading.observe(this@ApplicationDetailsEditFragment, loadingObs)
            appliedShareDetailsSuccess.observe(viewLifecycleOwner) { api ->
                asbaApplicantFormId = api.applicantFormId
                setupApplicationDetailsInfoView(api)
                setupApplicationDetailsView(api)
            }
            appliedShareDetailsFailure.observe(viewLifecycleOwner) {
                NotificationUtils.errorDialog(requireContext(), it)
            }
            shareApplyVm.run {
                shareApplySuccess.observe(viewLifecycleOwner) { data ->
                    (requireContext() as EditReApplyShareReportContainerActivity).completeSuccessMessage =
                        data.message
                    // loadFragment runs 400 ms later through a safe cast on activity, so nothing
                    // happens if the fragment has been detached by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        (activity as? EditReApplyShareReportContainerActivity)?.loadFragment()
                    }, 400)
                }
                shareApplyFailure.observe(viewLifecycleOwner) {
                    NotificationUtils.errorDialog(requireContext(), it)
                }
                editedShareApplySuccess.observe(viewLifecycleOwner) { data ->
                    (requireContext() as EditReApplyShareReportContainerActivity).completeSuccessMessage =
                        data.message
                    Handler(Looper.getMainLooper()).postDelayed({
                        (activity as? EditReApplyShareReportContainerActivity)?.loadFragment()
                    }, 400)
                }
                editedShareApplyFailure.observe(viewLifecycleOwner) {
                    NotificationUtils.errorDialog(requireContext(), it)
                }
                // Null values are dropped before they reach invalidTxnPinObs.
                invalidTxnPinLive.observe(this@ApplicationDetailsEditFragment) { it?.let(invalidTxnPinObs::onChanged) }
                shareReApplySuccess.observe(viewLifecycleOwner) { data ->
                    (requireContext() as EditReApplyShareReportContainerActivity).completeSuccessMessage =
                        data.message
                    Handler(Looper.getMainLooper()).postDelayed({
                        (activity as? EditReApplyShareReportContainerActivity)?.loadFragment()
                    }, 400)
                }
                shareReApplyFailure.observe(viewLifecycleOwner) {
                    NotificationUtils.errorDialog(requireContext(), it)
                }
            }
        }
    }

    /**
     * Pulls the values entered on the first page from the activity. A missing "appliedKitta" key
     * becomes the text "null", while a value of 10 becomes "10".
     */
    fun getFormFieldValue() {
        requestData =
            (requireContext() as EditReApplyShareReportContainerActivity).requestData
        appliedKitta = requestData["appliedKitta"].toString()
        applicableShareVm.getApplicableShareDetailsInfo()
        setupAccountInfoView(
            (requireContext() as EditReApplyShareReportContainerActivity).selectedAccountInformation
        )
    }

    companion object {
        fun getInstance() = ApplicationDetailsEditFragment()
    }
}
