/*
 * Shows the outcome of a submitted loan application and lets the user download the loan agreement.
 * On view creation it asks the view model for the application details. A success writes the note
 * and keeps the loan id that the download needs. A technical failure shows a generic error and
 * closes the activity. Below Android 13 the download waits for the storage permission result.
 */
package com.dalbetra.brarilia.android.foneloan.components.applyforloan.complete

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

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentLoanApplyCompleteBinding

import org.koin.java.KoinJavaComponent.get

class LoanApplyCompleteFragment : BaseFragment<FoneloanFragmentLoanApplyCompleteBinding>() {

    companion object {
        fun getInstance(): LoanApplyCompleteFragment {
            return LoanApplyCompleteFragment()
        }
    }

    private val foneLoanViewModel: FoneLoanViewModel = get(FoneLoanViewModel::class.java)

    /**
     * Stays null until applyLoanSuccessObs runs; a download tapped before then shows an error
     * instead.
     */
    private var loanId: String? = null

    private val applyLoanSuccessObs = Observer<ApplyForLoanApi> {
        val (_, note, _, loanEligibilityInfo) = it
        mBinding.tvLoanApplySuccess.text = note
        loanId = loanEligibilityInfo.loanId
    }

    private val applyLoanFailureObs = Observer<Boolean> {
        NotificationUtils.showErrorInfo(
            requireContext(), getString(R.string.foneloan_generic_error)
        )
        requireActivity().finish()
    }

    @SuppressLint("CheckResult")
    private fun downloadLoanAgreement() {
        // The property is copied to a local val because a mutable property cannot be smart-cast to
        // non-null between the check and the call.
        val loanId = loanId
        if (loanId != null) {
            foneLoanViewModel.downloadLoanAgreement(loanId)
        } else {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.foneloan_error_downloading_pdf)
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's return value is ignored; mBinding is assumed to be inflated by that
        // call.
        super.onCreateView(inflater, container, savedInstanceState)
        // Setting the lifecycle owner lets binding expressions in the layout follow LiveData
        // updates.
        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        lifecycle.addObserver(foneLoanViewModel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        foneLoanViewModel.applyForLoanDetails()
    }

    override fun setupEventListeners() {
        mBinding.btnDone.setOnClickListener {
            onBackPressed()
        }
        mBinding.btnDownloadAgreement.setOnClickListener {
            // From Android 13 (API 33) the download runs without asking for any permission. Older
            // versions request write access to external storage under request code 3.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                downloadLoanAgreement()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    3
                )

            }
        }
    }


    private fun onBackPressed() {
        // Returns to the dashboard and clears the task, so this result screen is not left on the
        // back stack.
        Router.getInstance(requireContext()).upToClearTask(dashboardHomePage())
    }

    override fun setupObservers() {
        foneLoanViewModel.loading.observe(this, getLoadingObs())
        foneLoanViewModel.applyForLoanSuccess.observe(this,applyLoanSuccessObs)
        foneLoanViewModel.applyLoanTechnicalFailure.observe(this,applyLoanFailureObs)
    }

    override fun getLayoutId(): Int {
        return R.layout.foneloan_fragment_loan_apply_complete
    }

    override fun setupViews() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3 -> {
                // grantResults can be empty when the permission request is interrupted, so its
                // size is checked before reading the first entry.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadLoanAgreement()
                } else {
                    // If the permission is denied the download never starts and only a short toast
                    // is shown.
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.could_not_generate_receipt),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }
        }
    }
}
