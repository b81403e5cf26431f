/*
 * Shows the customer's KYC state as a single status card with an icon and tint, a title, an
 * optional badge, a details text and one action button. setupViews starts two loads. The observers
 * registered in setupObservers then either repaint the card from the customer status or hide it
 * when the initial data says submission is not enforced. Each status painter sets the icon, title,
 * details, button and badge visibility, and replaces the button's click listener, so the latest
 * emission decides both the look and the destination.
 */
package com.dalbetra.brarilia.android.kyc

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.brarilia.android.kyc.databinding.FragmentKycStatusBinding
import org.koin.android.ext.android.inject

class KycStatusFragment : BaseFragment<FragmentKycStatusBinding>(){

    private val kycVm: KycVm by inject()
    private val initialDataVm: InitialDataVm by inject()


    private fun showCompleteStatus() {
        mBinding.kycFgKysStatusIcon.setImageResource(R.drawable.kyc_ic_check_circle_filled)
        mBinding.kycFgKysStatusIcon.imageTintList =
            ColorStateList.valueOf(ResourceUtils.getColor(requireContext(), R.color.color_499459))
        mBinding.kycFgKysTitle.setText(R.string.kyc_complete)
        // INVISIBLE keeps the badge's space in the layout, while the pending and recheck states
        // use GONE and collapse it.
        mBinding.kycFgKysInfoBadge.visibility = View.INVISIBLE
        mBinding.kycFgKysDetails.setText(R.string.kyc_is_complete)
        mBinding.kycFgKysAction.setText(R.string.kyc_complete_btn_view_my_information)

        mBinding.kycFgKysAction.setOnClickListener {
            Router.getInstance(requireContext()).route("KYC_FORM")
        }
    }

    /**
     * status is only used to choose where the button goes: "EMPTY" in any case opens the help
     * screen, and any other value, such as "Incomplete", opens the form.
     */
    private fun showInCompleteStatus(status: String) {
        mBinding.kycFgKysStatusIcon.setImageResource(R.drawable.ic_exclamation_triangle_line_fill)
        mBinding.kycFgKysStatusIcon.imageTintList = ColorStateList.valueOf(
            ResourceUtils.getColor(requireContext(), R.color.color_e8ae3f)
        )
        mBinding.kycFgKysTitle.setText(R.string.kyc_incomplete)
        mBinding.kycFgKysInfoBadge.backgroundTintList = ColorStateList.valueOf(
            ResourceUtils.getColor(
                requireContext(),
                R.color.color_ca3435
            )
        )
        mBinding.kycFgKysInfoBadge.setTextColor(Color.WHITE)
        mBinding.kycFgKysInfoBadge.visibility = View.VISIBLE
        mBinding.kycFgKysInfoBadge.setText(R.string.kyc_important_notice)
        mBinding.kycFgKysDetails.setText(R.string.kyc_incomplete_status_info)
        mBinding.kycFgKysAction.setText(R.string.kyc_complete_my_kyc)
        mBinding.kycFgKysAction.setOnClickListener {
            if (status.equals("EMPTY", true)) {
                Router.getInstance(requireContext())
                    .route("KYC_INFORMATION_HELP")
            } else {
                Router.getInstance(requireContext())
                    .route("KYC_FORM")
            }
        }
    }

    private fun showPendingStatus() {
        mBinding.kycFgKysStatusIcon.setImageResource(R.drawable.kyc_ic_info_filled)
        mBinding.kycFgKysStatusIcon.imageTintList = ColorStateList.valueOf(
            ResourceUtils.getColorFromThemeAttributes(
                requireContext(),
                R.attr.colorPrimary
            )
        )
        mBinding.kycFgKysTitle.setText(R.string.kyc_in_review)
        mBinding.kycFgKysInfoBadge.visibility = View.GONE
        mBinding.kycFgKysDetails.setText(R.string.kyc_pending_status_info)
        mBinding.kycFgKysAction.setText(R.string.kyc_view_my_information)

        mBinding.kycFgKysAction.setOnClickListener {
            Router.getInstance(requireContext()).route("KYC_FORM")
        }
    }

    private fun showRecheckSentStatus(remarks: String?) {
        mBinding.kycFgKysStatusIcon.setImageResource(R.drawable.kyc_ic_warning)
        mBinding.kycFgKysStatusIcon.imageTintList =
            ColorStateList.valueOf(ResourceUtils.getColor(requireContext(), R.color.color_e8ae3f))
        mBinding.kycFgKysTitle.setText(R.string.kyc_unverified)
        mBinding.kycFgKysInfoBadge.visibility = View.GONE
        // remarks is passed as the format argument of the details string resource and may be null.
        mBinding.kycFgKysDetails.text = getString(R.string.kyc_details_are_incorrect, remarks)
        mBinding.kycFgKysAction.setText(R.string.kyc_view_my_information)
        mBinding.kycFgKysAction.setOnClickListener {
            Router.getInstance(requireContext()).route("KYC_FORM")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kyc_status
    }


    override fun setupEventListeners() {

    }

    override fun setupObservers() {
        kycVm.customerStatus.observe(viewLifecycleOwner) {
            // A null status object is ignored, so the card keeps whatever it last showed.
            it ?: return@observe
            // Matching ignores case, so "pending" and "Pending" both pick showPendingStatus. A
            // null status string matches no branch, because a null receiver only equals null, and
            // falls through to else.
            when {
                it.status.equals("EMPTY", true) -> {
                    // The !! cannot throw here, because this branch only matches when status
                    // equals "EMPTY".
                    showInCompleteStatus(it.status!!)
                }
                it.status.equals("INCOMPLETE", true) -> {
                    showInCompleteStatus(it.status!!)
                }
                it.status.equals("PENDING", true) -> {
                    showPendingStatus()
                }
                it.status.equals("COMPLETE", true) -> {
                    showCompleteStatus()
                }
                it.status.equals("RECHECK_SENT", true) -> {
                    showRecheckSentStatus(it.remarks)
                }
                else -> {
                    // Unknown statuses hide the whole card, and no code in this class sets the
                    // container back to visible.
                    mBinding.kycFgKysStatusContainer.visibility = View.GONE
                }
            }
        }
        // Routes on every emitted value: true opens the help screen and false opens the form.
        kycVm.shouldShowKycHelp.observe(viewLifecycleOwner) {
            if (it) {
                Router.getInstance(requireContext()).route("KYC_INFORMATION_HELP")
            } else {
                Router.getInstance(requireContext()).route("KYC_FORM")
            }
        }
        initialDataVm.initialData.observe(viewLifecycleOwner) {
                // Hides the card whenever enforcement is off, whichever status was painted before
                // or after this emission.
                if (!it.enforceKycSubmission()){
                    mBinding.kycFgKysStatusContainer.visibility = View.GONE
                }
        }
    }

    override fun setupViews() {
        // Starts both loads; their results arrive through the observers registered in
        // setupObservers.
        kycVm.fetchCustomerStatus()
        initialDataVm.executeInitialData()
    }
}
