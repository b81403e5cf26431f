/*
 * Shows the outcome of a loan application and lets the user download its agreement or return to
 * the dashboard. onCreateView registers LoanApplyVmV2 as a lifecycle observer, and onViewCreated
 * asks it for the application details. The success observer stores the response and loan id and
 * shows its message. When email verification is "OFF", it also embeds a NotificationSetFragment
 * built from the loan details. A technical failure shows an error and closes the activity.
 * Downloading needs the stored loan id, so a download can start only after the success observer
 * has run; below Android 13 it first asks for storage permission and continues in
 * onRequestPermissionsResult.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.complete

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.NotificationSetFragment
import com.dalbetra.brarilia.android.foneloanv2.components.NotificationSetModel
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.ApplyForLoanApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentLoanApplyCompleteV2Binding
import org.koin.java.KoinJavaComponent
class LoanApplyCompleteFragmentV2 : BaseFragment<FragmentLoanApplyCompleteV2Binding>() {
    /**
     * Null until applyLoanSuccessObs runs; downloadLoanAgreement reads it to decide whether a
     * download can start.
     */
    private var mLoanId: String? = null

    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)

    private val applyLoanSuccessObs: Observer<ApplyForLoanApiV2> = Observer { applyForLoanApi ->
        applyLoanApi = applyForLoanApi
        mBinding.tvLoanApplySuccess.text = applyForLoanApi.message
        mLoanId = applyForLoanApi.loanDetails.loanId
        // Only the exact value "OFF" reveals the notification panel; an empty or any other value
        // leaves it in its layout default.
        if (applyLoanApi.loanDetails.emailVerification.isNotEmpty() && applyLoanApi.loanDetails.emailVerification == "OFF") {
            mBinding.llNotificationSetView.visibility = View.VISIBLE
            addNotificationSetFragment(applyForLoanApi)
        }
    }
    /**
     * The Boolean payload is ignored, so any emission, even false, shows the error and finishes
     * the activity.
     */
    private val applyLoanFailureObs: Observer<Boolean> = Observer {
        NotificationUtils.showErrorInfo(ctx, getString(R.string.error_processing_request))
        (ctx as Activity).finish()
    }

    /**
     * Starts as an empty default instance and is replaced by each success response, so it always
     * holds the latest one received.
     */
    private var applyLoanApi: ApplyForLoanApiV2 = ApplyForLoanApiV2()

    private fun addNotificationSetFragment(v: ApplyForLoanApiV2) {
        val notificationSetModel = NotificationSetModel(
            v.loanDetails.emailVerified,
            v.loanDetails.emailVerification,
            v.loanDetails.emailVerificationInfoTitle,
            v.loanDetails.emailVerificationInfoMsg
        )
        // Uses replace on the panel container, so a repeated success emission swaps the child
        // fragment instead of stacking a second one.
        childFragmentManager
            .beginTransaction()
            .replace(mBinding.llNotificationSetView.id,
                NotificationSetFragment.getInstance(notificationSetModel))
            .commit()
    }

    @SuppressLint("CheckResult")
    private fun downloadLoanAgreement() {
        // With a loan id, the download goes to the view model; before any success response the id
        // is null and only the download error is shown.
        mLoanId?.let {
            mLoanApplyVm.downloadLoanAgreement(it)
        }?: kotlin.run {
            NotificationUtils.showErrorInfo(ctx, getString(R.string.foneloan_v2_error_downloading_pdf))
        }
    }

    /**
     * The Done button leaves through the router to the dashboard home page route instead of
     * popping this fragment.
     */
    private fun onBackPressed() {
        Router.getInstance(ctx)
            .upToClearTask(dashboardHomePage())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Called before mBinding is touched; its returned view is ignored and mBinding.root is
        // returned instead.
        super.onCreateView(inflater, group, bundle)
        mBinding.lifecycleOwner = this
        // Lets the view model receive this fragment's lifecycle events, since it is added here as
        // a lifecycle observer.
        lifecycle.addObserver(mLoanApplyVm)
        return mBinding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 3 must match the one passed to requestPermissions in the download button
        // handler. An empty grantResults array, as when the request is interrupted, counts as a
        // denial and shows the toast.
        if (requestCode == 3) {
            when (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                (true) -> downloadLoanAgreement()
                else -> Toast.makeText(ctx, getString(R.string.could_not_generate_receipt), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mLoanApplyVm.applyForLoanDetails()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_loan_apply_complete_v2
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        mBinding.btnDone.setOnClickListener {
            onBackPressed()
        }
        mBinding.btnDownloadAgreement.setOnClickListener {
            // From Android 13 (TIRAMISU) the download starts at once; older versions ask for
            // WRITE_EXTERNAL_STORAGE first.
            when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (true) -> downloadLoanAgreement()
                else -> requestPermissions(arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    3)
            }
        }
    }

    override fun setupObservers() {
        mLoanApplyVm.loading.observe(this, loadingObs)
        mLoanApplyVm.applyForLoanSuccess.observe(this, applyLoanSuccessObs)
        mLoanApplyVm.applyLoanTechnicalFailure.observe(this, applyLoanFailureObs)
    }

    companion object {
        fun getInstance() = LoanApplyCompleteFragmentV2()
    }
}
