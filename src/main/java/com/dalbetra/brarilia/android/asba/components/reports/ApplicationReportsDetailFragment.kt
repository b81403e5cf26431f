/*
 * Reuses the IPO details screen to show a submitted share application. When the view is created,
 * it asks the injected ApplicableShareVm for the applied share details. The success observer binds
 * the row view model and stores the result in applicableShareDetailsApi. It then fills the info,
 * application, pricing and other-detail sections in that order. A failure opens an error dialog.
 * The edit and re-apply buttons route to activities looked up by configuration code, and each
 * passes an operation code in the bundle.
 */
package com.dalbetra.brarilia.android.asba.components.reports

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.AsbaUtils
import com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm
import com.dalbetra.brarilia.android.asba.components.dashboard.IPODetailsFragment
import com.dalbetra.brarilia.android.asba.components.dashboard.RowIPODetailsVm
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi
import org.koin.android.ext.android.inject

class ApplicationReportsDetailFragment : IPODetailsFragment() {

    /**
     * Koin's inject is lazy, so the view model is only resolved the first time setupObservers or
     * onViewCreated touches it.
     */
    private val applicableShareVm : ApplicableShareVm by inject()

    companion object{
        fun getInstance() = ApplicationReportsDetailFragment()
    }

    override fun setupViews() {
        super.setupViews()

        mBinding.adLlContainer.visibility = View.VISIBLE
    }

    /**
     * Builds the label/value rows for the application section and hands them to addFragment with
     * the target container.
     */
    private fun setupApplicationDetailsView(data: ApplicableShareDetailsApi){
        val list = arrayListOf<LabelValue>()
        list.add(LabelValue(getString(R.string.asba_label_demat_acc_num), data.demat))
        list.add(LabelValue(getString(R.string.asba_label_bank_account_number), data.accountNumber))
        list.add(LabelValue(getString(R.string.asba_label_applied_kitta), data.appliedKitta.toString()))
        // For an allotted application, the applied-kitta row at index 2 is replaced. The rows then
        // run demat, account, units applied, units allotted, amount, remarks, status. Otherwise
        // applied kitta stays third, before amount.
        if (data.isAlloted){
            list.removeAt(2)
            list.add(LabelValue(getString(R.string.asba_label_units_applied), data.appliedKitta.toString()))
            list.add(LabelValue(getString(R.string.asba_label_units_alloted), data.receivedKitta.toString()))
        }
        list.add(LabelValue(getString(R.string.asba_label_applicable_amount), data.amount))
        list.add(LabelValue(getString(R.string.label_remarks), data.meroshareRemark))
        list.add(LabelValue(getString(R.string.asba_label_application_status), data.statusName))
        addFragment(mBinding.adLabelValueContainer, list)
    }

    override fun setupEventListeners() {
        mBinding.btnEdit.setOnClickListener {
            val bundle = Bundle()
            // The map stored under "data" tells the target activity which operation to run;
            // putSerializable accepts it because HashMap is Serializable.
            bundle.putSerializable("data", hashMapOf(
                Pair("ASBA_OPERATIONS_CODE", "SHARE_EDIT")
            ))
            Router.getInstance(requireContext(), bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("EDIT_SHARE_REPORT"))
        }

        // Routes the same way as edit, differing only in the operation code and the configuration
        // code used to find the activity.
        mBinding.btnReApply.setOnClickListener{
            val bundle = Bundle()
            bundle.putSerializable("data", hashMapOf(
                Pair("ASBA_OPERATIONS_CODE", "SHARE_REAPPLY")
            ))
            Router.getInstance(requireContext(), bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("RE_APPLY_SHARE_REPORT"))
        }

    }

    override fun setupObservers() {
        applicableShareVm.loading.observe(this, getLoadingObs())
        applicableShareVm.appliedShareDetailsSuccess.observe(viewLifecycleOwner) {
            mBinding.vm = RowIPODetailsVm(it)
            // The result is kept in applicableShareDetailsApi before the section setups run, so
            // anything reading that field sees the latest details.
            applicableShareDetailsApi = it

            setupIPODetailsInfoView(it)
            setupApplicationDetailsView(it)
            setupUnitAndPricingView(it)
            setupOtherDetailsView(it)

        }
        applicableShareVm.appliedShareDetailsFailure.observe(this){
            NotificationUtils.errorDialog(requireContext(), it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the fetch on each view creation; the result arrives through
        // appliedShareDetailsSuccess or appliedShareDetailsFailure.
        applicableShareVm.getAppliedShareDetailsInfo()
    }

    /**
     * Replaces the parent's version of this section. A share-type badge is drawn only when
     * shareType is non-empty, followed by three rows: company code, issue date and applied date.
     */
    override fun setupIPODetailsInfoView(data: ApplicableShareDetailsApi) {
        if (data.shareType.isNotEmpty()){
            val shareType = data.shareType
            AsbaUtils.makeShareTypeBadgeView(shareType, requireContext(), mBinding.shareTypeTv)
        }

        val list = arrayListOf<LabelValue>()
        list.add(LabelValue(getString(R.string.asba_label_company_code), data.companyCode))
        list.add(LabelValue(getString(R.string.asba_label_issued_on), data.openDate))
        list.add(LabelValue(getString(R.string.asba_label_applied_on), data.appliedDate))
        addFragment(mBinding.ipoDetailsInfoContainer, list)
    }
}
