/*
 * Tells the user KYC is incomplete and offers three actions: continue to the KYC form, do it later
 * (close the activity), or open a benefits page. In onCreate it asks KycVm for the customer status
 * and InitialDataVm for initial data. The observers then adjust the layout: a PENDING status
 * switches the screen to an in-review message, and a configured KYC_BENEFITS_URL reveals the
 * know-more link.
 */
package com.dalbetra.brarilia.android.kyc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.brarilia.android.kyc.R
import com.dalbetra.brarilia.android.kyc.databinding.FragmentKycNotVerifiedBinding
import org.koin.java.KoinJavaComponent

class KycNotVerifiedFragment : BaseFragment<FragmentKycNotVerifiedBinding>() {

    /**
     * Both view models are resolved from Koin when the fragment is constructed, not lazily.
     */
    private val kycVm: KycVm = KoinJavaComponent.get(KycVm::class.java)
    private val initialDataVm: InitialDataVm = KoinJavaComponent.get(InitialDataVm::class.java)

    /**
     * Stays null until initial data contains KYC_BENEFITS_URL, and the know-more link is only made
     * visible in that same step.
     */
    private var kycBenefitUrl: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_kyc_not_verified

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching in onCreate rather than onViewCreated runs these once per fragment instance,
        // not once per view.
        kycVm.fetchCustomerStatus()
        initialDataVm.executeInitialData()
    }

    override fun setupViews() { }

    override fun setupEventListeners() {
        mBinding.run {
            btnContinue.setOnClickListener {
                // Opens the activity registered under the code KYC_FORM through the Router.
                Router.getInstance(requireContext())
                    .upToClearTask(ApplicationConfiguration.getActivityFromCode("KYC_FORM"))
            }
            btnDoLater.setOnClickListener {
                requireActivity().finish()
            }
            kycFgKnowMore.setOnClickListener {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(kycBenefitUrl) }
                startActivity(browserIntent)
            }
        }
    }

    override fun setupObservers() {
        kycVm.customerStatus.observe(this) { customerStatus ->
            customerStatus.status?.also {
                // The comparison ignores case, so "pending" and "Pending" both match. A null
                // status or any other value leaves the default not-verified layout unchanged.
                if (it.equals("PENDING", ignoreCase = true)) {
                    mBinding.btnContinue.visibility = View.GONE
                    mBinding.btnDoLater.setText(R.string.kyc_go_to_products)
                    mBinding.kycTvTitleCompleteKyc.setText(R.string.kyc_in_review_stage)
                    mBinding.kycTvDescCompleteKyc.setText(R.string.kyc_in_review_message)
                }
            }
        }
        initialDataVm.initialData.observe(this) { initialData ->
            if (initialData.getDynamicConfigData("KYC_BENEFITS_URL") != null) {
                mBinding.kycFgKnowMore.visibility = View.VISIBLE
                kycBenefitUrl = initialData.getDynamicConfigData("KYC_BENEFITS_URL") as String
            }
        }
    }

    companion object {
        fun getInstance(): KycNotVerifiedFragment = KycNotVerifiedFragment()
    }
}
