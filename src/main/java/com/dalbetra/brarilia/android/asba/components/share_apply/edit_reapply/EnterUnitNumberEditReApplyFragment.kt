/*
 * Reuses the unit-number entry page to edit or re-apply an existing share application. It books
 * under its own request key and fills the form once the existing application's details arrive.
 */
package com.dalbetra.brarilia.android.asba.components.share_apply.edit_reapply

import com.dalbetra.banksmart.android.core.extensions.setTextAppearanceFromTheme
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.share_apply.EnterKittaTextWatcher
import com.dalbetra.brarilia.android.asba.components.share_apply.EnterUnitNumberFragment

class EnterUnitNumberEditReApplyFragment : EnterUnitNumberFragment() {

    companion object {
        fun getInstance() = EnterUnitNumberEditReApplyFragment()
    }

    override fun bookingApiCall() {
        // Sends requestData under the edit-and-reapply key; the details observer adds the company
        // id and application-form id to this map.
        bookPaymentVm.bookPayment("BOOK_SHARE_EDIT_AND_RE_APPLY", requestData);
    }

    private fun autoFillForm(appliedQuantity: String) {
        mBinding.enterKittaEdittext.setText(appliedQuantity)
        mBinding.enterKittaEdittext.setTextAppearanceFromTheme(R.attr.inputValuesDark)
    }

    override fun setupObservers() {
        super.setupObservers()
        applicableShareVm.loading.observe(this, loadingObs)
        applicableShareVm.applicableShareDetailsSuccess.observe(viewLifecycleOwner) {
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
            // Both ids are written into the shared requestData before the accounts request, which
            // sends that same map.
            requestData.put("companyId", it.companyId)
            requestData.put("asbaApplicantFormId", it.applicationFormId)
            applicableShareVm.applicableAccounts(requestData)
            setupOtherDetailsView(it)
            autoFillForm(it.appliedKitta)
        }
        applicableShareVm.applicableShareDetailsFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it)
        }
    }
}
