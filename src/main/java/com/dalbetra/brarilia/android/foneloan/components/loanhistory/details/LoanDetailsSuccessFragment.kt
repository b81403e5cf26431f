/*
 * Shows the details of one loan once the shared view model delivers them, and lets the user
 * download the loan agreement. onViewCreated starts the account eligibility request, whose
 * observer sets the profile image. The loan details observer attaches a child card fragment, binds
 * a row model, adds a late-fee notice, builds an expandable settlement list and stores loanId
 * last. The download button reads that stored loanId, so tapping it before details arrive shows an
 * error. Below Android 13 the click first asks for storage permission with request code 3, and
 * onRequestPermissionsResult continues the download under that same code.
 */
package com.dalbetra.brarilia.android.foneloan.components.loanhistory.details

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.utils.HTMLUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.components.FoneLoanCardInfoFragment
import com.dalbetra.brarilia.android.foneloan.components.details.RowLoanSettlementHistory
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.CustomerDetailsV2
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanSettlementDetails
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.RowFoneLoanLoanDetails
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentLoanDetailsSuccessBinding
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanRowLoanSettlementHistoryBinding

import org.koin.java.KoinJavaComponent.get
import java.util.Collections
import java.util.IdentityHashMap

class LoanDetailsSuccessFragment : BaseFragment<FoneloanFragmentLoanDetailsSuccessBinding>() {

    companion object {
        fun getInstance(): LoanDetailsSuccessFragment = LoanDetailsSuccessFragment()
    }

    /**
     * Obtained from Koin; this one reference is bound to both the root layout and the account info
     * layout, so both show the same state.
     */
    private val foneLoanViewModel: FoneLoanViewModel = get(FoneLoanViewModel::class.java)

    private val profileImageManager: ProfileImageManager = get(ProfileImageManager::class.java)

    /**
     * Stays null until activeLoanDetailsSuccessObs runs; downloadLoanAgreement depends on it being
     * set.
     */
    private var loanId: String? = null

    override fun getLayoutId(): Int = R.layout.foneloan_fragment_loan_details_success

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = foneLoanViewModel
        mBinding.flAccountInfo.vm = foneLoanViewModel
        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        lifecycle.addObserver(foneLoanViewModel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        foneLoanViewModel.accountEligibility()
        foneLoanViewModel.loanDetails
    }

    override fun setupViews() {
        mBinding.rvLoanSettlement.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvLoanSettlement.setHasFixedSize(true)
    }

    override fun setupEventListeners() {
        mBinding.btnDownloadAgreement.setOnClickListener {
            // Storage permission is only requested below Android 13
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                downloadLoanAgreement()
            } else
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                3
            )
        }

    }

    @SuppressLint("CheckResult")
    private fun downloadLoanAgreement() {
        // The button can be tapped before details load, so a null loanId shows the PDF error
        // instead of starting a request.
        if (loanId != null)
            foneLoanViewModel.downloadLoanAgreement(loanId!!)
        else
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(
                    R.string.foneloan_error_downloading_pdf
                )
            )
    }

    override fun setupObservers() {
        foneLoanViewModel.loading.observe(this, loadingObs)
        foneLoanViewModel.accountEligibilityInfoSuccess.observe(
            this,
            accountEligibilityInfoSuccessObs
        )
        foneLoanViewModel.loanDetailsSuccess.observe(this, activeLoanDetailsSuccessObs)
        foneLoanViewModel.loanDetailsFailure.observe(this, loanDetailsFailureObs)
    }

    private val accountEligibilityInfoSuccessObs: Observer<AccountEligibilityInfoApi> =
        Observer {
            // Only the customer's name is passed, together with the image view, to the profile
            // image manager.
            val details: CustomerDetailsV2 = it.customerDetails
            profileImageManager.setProfileImage(
                mBinding.flAccountInfo.ivUserImage,
                details.name
            )
        }

    private val activeLoanDetailsSuccessObs: Observer<LoanDetailsApi> = Observer {
        val loanDetailsFragment = FoneLoanCardInfoFragment.getInstance(it)
        // The call uses replace, so each new details emission swaps out the previous card instead
        // of stacking cards in the container.
        childFragmentManager.beginTransaction().replace(mBinding.llFoneLoanCardInfo.id, loanDetailsFragment).commit()
        mBinding.loanInfo = RowFoneLoanLoanDetails(it)
        // The amount is converted to Double and compared with zero. For example, an amount of 0
        // leaves tvLateFeesAdded as it is, while 12.5 sets the HTML notice that includes lateDays.
        val lateFees = it.totalLateFeeAmount.toDouble()
        val daysLate = it.lateDays
        if (lateFees > 0.0) {
            val lateFeesAdded =
                "<b>Late Fees Added:</b> Late Fees was added because you were $daysLate late from maturity date for full loan payment."
            HTMLUtils.setText(mBinding.tvLateFeesAdded, lateFeesAdded)
        }
        // With no settlements, no adapter is attached and the history section keeps the visibility
        // the layout gives it.
        if (!it.settlements.isEmpty()) {
            mBinding.llLoanSettlementHistory.visibility = View.VISIBLE
            // The set is keyed by identity, so two settlements that are equal by equals() are
            // still expanded separately. A new set is made on each emission, so a newly delivered
            // list starts fully collapsed.
            val expandedItems: MutableSet<LoanSettlementDetails> =
                Collections.newSetFromMap(IdentityHashMap<LoanSettlementDetails, Boolean>())
            mBinding.rvLoanSettlement.adapter = GenericRecyclerAdapter(
                it.settlements,
                R.layout.foneloan_row_loan_settlement_history
            ) { binding: FoneloanRowLoanSettlementHistoryBinding, item: LoanSettlementDetails, _ ->
                binding.vm = RowLoanSettlementHistory(item)
                // Each settlement row toggles its own detail section between VISIBLE and GONE on
                // header tap; the state is kept per item, so a recycled row shows its own item's.
                binding.llLoanSettlementHistoryDetail.visibility =
                    if (expandedItems.contains(item)) View.VISIBLE else View.GONE
                // The toggle reads the row's current visibility and then updates both the set and
                // the view, so the two stay in step.
                binding.rlHeaderView.setOnClickListener {
                    if (binding.llLoanSettlementHistoryDetail.visibility == View.VISIBLE) {
                        expandedItems.remove(item)
                        binding.llLoanSettlementHistoryDetail.visibility = View.GONE
                    } else {
                        expandedItems.add(item)
                        binding.llLoanSettlementHistoryDetail.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Assigned after the screen has been filled in; from then on the download button can
        // request the agreement.
        loanId = it.loanId
    }

    /**
     * Any loan details failure closes the hosting activity without showing a message here.
     */
    private val loanDetailsFailureObs: Observer<ApiModel> = Observer {
        requireActivity().finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 3, the one used in setupEventListeners, is handled; other codes are
        // ignored.
        when (requestCode) {
            3 -> {
                // An empty result array, as from a cancelled request, counts as a denial and shows
                // the toast.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadLoanAgreement()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.could_not_generate_receipt),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

}
