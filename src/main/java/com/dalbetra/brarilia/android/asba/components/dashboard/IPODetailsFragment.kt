/*
 * Shows the details of an applicable share. On view creation it asks ApplicableShareVm, injected
 * with Koin, to load the details, and each emission of applicableShareDetailsSuccess binds a
 * RowIPODetailsVm and fills three sections. Each section is handed as a label/value list to a
 * child GenericLabelValueProviderFragment. Failures open an error dialog, and the apply, edit and
 * re-apply buttons route to activities looked up by code in ApplicationConfiguration. The section
 * builders are open, so subclasses can change what each section lists.
 */
package com.dalbetra.brarilia.android.asba.components.dashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.AsbaUtils
import com.dalbetra.brarilia.android.asba.components.GenericLabelValueProviderFragment
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi
import com.dalbetra.brarilia.android.asba.databinding.FragmentIpoDetailsBinding
import org.koin.android.ext.android.inject

open class IPODetailsFragment : BaseFragment<FragmentIpoDetailsBinding>() {
    protected var applicableShareDetailsApi: ApplicableShareDetailsApi? = null
    private val applicableShareVm: ApplicableShareVm by inject()
    override fun getLayoutId() = R.layout.fragment_ipo_details

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so a recreated view triggers a fresh load.
        applicableShareVm.getApplicableShareDetailsInfo()
    }

    override fun setupEventListeners() {
        mBinding.btnApply.setOnClickListener {
            // Router's upTo receives the activity resolved from the "SHARE_APPLY" code; the edit
            // and re-apply buttons do the same with their own codes.
            Router.getInstance(requireContext())
                .upTo(ApplicationConfiguration.getActivityFromCode("SHARE_APPLY"))
        }
//        edit button click
        mBinding.btnEdit.setOnClickListener {
            Router.getInstance(requireContext())
                .upTo(ApplicationConfiguration.getActivityFromCode("EDITED_APPLY_SHARE"))
        }

//        re-apply button click
        mBinding.btnReApply.setOnClickListener {
            Router.getInstance(requireContext())
                .upTo(ApplicationConfiguration.getActivityFromCode("RE_APPLY_SHARE"))
        }
    }

    protected open fun setupIPODetailsInfoView(data: ApplicableShareDetailsApi) {
        // The badge is styled only for a non-empty share type. An empty one leaves shareTypeTv
        // with its layout styling rather than the IPO default from AsbaUtils.
        if (data.shareType.isNotEmpty()) {
            AsbaUtils.makeShareTypeBadgeView(data.shareType, requireContext(), mBinding.shareTypeTv)
        }
        val labelValueList = ArrayList<LabelValue>()
        labelValueList.add(
            LabelValue(getString(R.string.asba_label_company_code), data.companyCode)
        )
        labelValueList.add(LabelValue(getString(R.string.asba_label_issued_on), data.openDate))
        addFragment(mBinding.ipoDetailsInfoContainer, labelValueList)
    }

    override fun setupObservers() {
        // The loading and failure observers use the fragment itself as owner, so they follow the
        // fragment's lifecycle rather than the view's.
        applicableShareVm.loading.observe(this, getLoadingObs())

        // Observed with viewLifecycleOwner, so binding writes stop once the view is destroyed.
        // Each emission rebuilds all three sections, and the replace in addFragment swaps out the
        // previous children instead of stacking them.
        applicableShareVm.applicableShareDetailsSuccess.observe(viewLifecycleOwner) {
            mBinding.vm = RowIPODetailsVm(it)
            setupIPODetailsInfoView(it)
            setupUnitAndPricingView(it)
            setupOtherDetailsView(it)
        }
        applicableShareVm.applicableShareDetailsFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it)
        }
    }

    protected open fun setupOtherDetailsView(data: ApplicableShareDetailsApi) {
        val labelValueList = ArrayList<LabelValue>()
        labelValueList.add(LabelValue(getString(R.string.asba_label_issue_type), data.shareType))
        labelValueList.add(LabelValue(getString(R.string.asba_label_share_type), data.shareGroup))
        labelValueList.add(LabelValue(getString(R.string.asba_label_scrip), data.scrip))
        labelValueList.add(LabelValue(getString(R.string.asba_label_sub_group), data.subGroup))
        labelValueList.add(
            LabelValue(
                getString(R.string.asba_label_reservation_type), data.reservationType
            )
        )
        labelValueList.add(LabelValue(getString(R.string.asba_label_share_group), data.shareGroup))
        labelValueList.add(
            LabelValue(
                getString(R.string.asba_label_issue_description), data.shareGroup
            )
        )

        addFragment(mBinding.odLabelValueContainer, labelValueList)
    }

    //    unit and pricing view
    protected open fun setupUnitAndPricingView(data: ApplicableShareDetailsApi) {
        val labelValueList = ArrayList<LabelValue>()
        // Each numeric field is shown through toString, with no formatting or digit grouping.
        labelValueList.add(
            LabelValue(
                getString(R.string.asba_label_minimum_unit), data.minKitta.toString()
            )
        )
        labelValueList.add(
            LabelValue(
                getString(R.string.asba_label_maximum_unit), data.maxKitta.toString()
            )
        )
        labelValueList.add(
            LabelValue(
                getString(R.string.asba_label_num_shared_issued), data.totalShares.toString()
            )
        )
        labelValueList.add(
            LabelValue(
                getString(R.string.asba_label_divisible_by), data.divisibleBy.toString()
            )
        )
        labelValueList.add(
            LabelValue(
                getString(R.string.asba_label_price_per_unit), data.pricePerKitta.toString()
            )
        )

        addFragment(mBinding.unpLabelValueContainer, labelValueList)
    }

    fun addFragment(fragmentContainerView: FragmentContainerView, labelValueList: ArrayList<LabelValue>) {
        // replace removes whatever child sits in the container before adding the new one. Unlike
        // commitAllowingStateLoss, commit throws IllegalStateException if it runs after the
        // fragment's state is saved.
        childFragmentManager.beginTransaction().replace(
            fragmentContainerView.id,
            GenericLabelValueProviderFragment.getInstance(labelValueList)
        ).commit()
    }

    companion object {
        fun getInstance() = IPODetailsFragment()

    }
}
