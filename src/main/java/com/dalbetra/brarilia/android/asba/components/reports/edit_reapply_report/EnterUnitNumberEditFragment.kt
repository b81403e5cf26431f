package com.dalbetra.brarilia.android.asba.components.reports.edit_reapply_report

import android.os.Handler
import android.os.Looper
import com.dalbetra.banksmart.android.core.extensions.setTextAppearanceFromTheme
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.share_apply.EnterKittaTextWatcher
import com.dalbetra.brarilia.android.asba.components.share_apply.EnterUnitNumberFragment

class EnterUnitNumberEditFragment : EnterUnitNumberFragment() {

    companion object {
        fun getInstance(): EnterUnitNumberEditFragment {
            return EnterUnitNumberEditFragment()
        }
    }

    private fun autoFillForm(s: String) {
        mBinding.enterKittaEdittext.setText(s)
        mBinding.enterKittaEdittext.setTextAppearanceFromTheme(R.attr.inputValuesDark)
    }

    // Loads the existing application so the form can be prefilled for editing; the details are cached
    // only when the issue was opened, which a report does not do.
    override fun loadShareDetails() = applicableShareVm.getAppliedShareDetailsInfo()

    override fun routeToDetailsPage() {
        (requireContext() as EditReApplyShareReportContainerActivity).requestData = requestData
        // The 400 ms delay gives setRequestData time to land before the activity swaps fragments;
        // the cast above assumes the host context is EditReApplyShareReportContainerActivity and
        // crashes otherwise. If this fragment is detached by then, nothing is loaded.
        Handler(Looper.getMainLooper()).postDelayed({
            (activity as? EditReApplyShareReportContainerActivity)?.loadFragment()
        }, 400)

    }

    override fun setupObservers() {
        super.setupObservers()

        applicableShareVm.loading.observe(this, loadingObs)

        applicableShareVm.appliedShareDetailsSuccess.observe(viewLifecycleOwner) {

            if (it.pricePerKitta.isNotEmpty()) {
                pricePerKitta = it.pricePerKitta.toDouble()
                mBinding.enterKittaEdittext.addTextChangedListener(
                    EnterKittaTextWatcher(
                        mBinding.enterKittaTil,
                        mBinding.totalAmountWrapper,
                        mBinding.totalAmountValue,
                        pricePerKitta
                    )
                )
            }

            // companyId and applicantFormId must be in requestData before applicableAccounts and
            // the later booking call read it.
            requestData.put("companyId", it.companyId)
            requestData.put("asbaApplicantFormId", it.applicantFormId)
            applicableShareVm.applicableAccounts(requestData)
            setupOtherDetailsView(it)
            // Filling the field after the watcher is attached lets the watcher compute the total
            // for the prefilled kitta.
            autoFillForm(it.appliedKitta)
        }

        applicableShareVm.appliedShareDetailsFailure.observe(this) {

            NotificationUtils.errorDialog(requireContext(), it)
        }
    }


    override fun bookingApiCall() {
        bookPaymentVm.bookPayment("BOOK_SHARE_EDIT_AND_RE_APPLY", requestData)
    }
}
