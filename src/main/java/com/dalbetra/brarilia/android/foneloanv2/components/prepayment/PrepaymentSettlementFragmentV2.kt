/*
 * Shows a loan prepayment settlement confirmation screen and sends the settlement request after
 * the user authenticates. getInstance stores the loan parcelable under "data", and onViewCreated
 * reads it back to bind the details and show any ineligibility notice. Confirm opens an
 * authentication screen with request code 2. A successful result stores the transaction password
 * in requestData, and onAuthenticated adds the loan number before calling the view model. The view
 * model's observers then route to a success, failure, insufficient-balance or timeout screen,
 * reopen authentication on an invalid PIN, or show an error dialog on the last attempt.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.prepayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.prepayment.PrepaymentVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentPrepaymentSettlementV2Binding
import java.util.HashMap
import org.koin.java.KoinJavaComponent
class PrepaymentSettlementFragmentV2 :
    BaseFragment<FragmentPrepaymentSettlementV2Binding>() {


    /**
     * Assigned only in onViewCreated; onAuthenticated dereferences it with !!, so a confirmation
     * needs a non-null parcelable to have been read first.
     */
    private var prepaymentApi: PrepaymentApiV2? = null
    /**
     * Resolved from the Koin container when the fragment instance is constructed, before any
     * lifecycle callback runs.
     */
    private val prepaymentVm: PrepaymentVmV2 = KoinJavaComponent.get(PrepaymentVmV2::class.java)

    override fun getLayoutId(): Int {
        return R.layout.fragment_prepayment_settlement_v2
    }

    /**
     * Request body built across two steps: the result handler puts txnPassword and onAuthenticated
     * puts loanNumber. The map lives as long as the fragment, so a retry overwrites the same keys.
     */
    private val requestData: MutableMap<String, Any> = HashMap()

    override fun setupViews() {

    }

    companion object {
        /**
         * The "data" key must match the key onViewCreated reads, or the screen stays empty.
         */
        fun getInstance(api: PrepaymentApiV2?): PrepaymentSettlementFragmentV2 {
            val fragment = PrepaymentSettlementFragmentV2()
            val bundle = Bundle()
            bundle.run {
                putParcelable("data", api)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Request code 2 is the only code onActivityResult acts on. The invalid-PIN observer launches
     * with the same code, so both paths return through the same handler.
     */
    private fun authenticate() {
        startActivityForResult(
            Intent(getCtx(), ContainerActivity::class.java).apply {
                putExtra("data", Bundle().apply {
                    putString("title", "Authentication")
                    putString(
                        "FRAGMENT_CODE",
                        "GPRS_AUTHENTICATION"
                    )
                })
            }, 2
        )
    }

    /**
     * Runs only after an OK result for code 2. It throws if prepaymentApi or its loanNumber is
     * null.
     */
    private fun onAuthenticated() {
        requestData["loanNumber"] = prepaymentApi?.loanNumber!!
        prepaymentVm.prePaymentSettlement(requestData)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result, such as a cancelled authentication, falls through and nothing is
        // sent.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    2 -> {
                        // When data is null the let block is skipped but onAuthenticated still
                        // runs, using whatever txnPassword requestData already holds.
                        data?.let {
                            // Throws if the "intent_result" extra or its transactionPassword is
                            // missing.
                            it.getParcelableExtra<ConfirmAuthentication>("intent_result")!!
                                .apply {
                                    requestData["txnPassword"] = transactionPassword!!
                                }
                        }
                        onAuthenticated()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {

            prepaymentApi = arguments?.getParcelable("data")
            // A missing "data" parcelable returns here and leaves the view empty.
            if (prepaymentApi == null) return

            mBinding.vm = RowPrepaymentSettlementDetailsV2(prepaymentApi!!)

            // The comparison ignores case, so "ineligible" or "Ineligible" also shows the notice.
            if (prepaymentApi!!.nextEligibility.eligibilityStatus.equals(
                    "INELIGIBLE",
                    true
                )
            ) {
                // The container is never hidden here, so its default visibility comes from the
                // layout.
                mBinding.nextEligibilityInfoContainer.visibility = View.VISIBLE
                mBinding.confirmationInfoText.text =
                    prepaymentApi!!.nextEligibility.inEligibleMessage
            }
        }
    }

    override fun setupEventListeners() {
        // Confirm starts only authentication; the settlement call waits for the activity result.
        mBinding.btnConfirm.setOnClickListener {
            authenticate()
        }
        mBinding.btnCancel.setOnClickListener {
            onBackPressed(requireActivity())
        }
    }

    override fun setupObservers() {
        prepaymentVm.run {
            // Uses the base class's loading observer so the view model's loading state drives the
            // progress UI.
            loading.observe(this@PrepaymentSettlementFragmentV2, getLoadingObs())
            prePaymentSettlement.observe(
                this@PrepaymentSettlementFragmentV2
            ) {
                // The success screen receives a serializable map under "data". Here loanNumber and
                // title must be non-null, or the !! throws inside the observer.
                Router.getInstance(requireContext(), Bundle().apply {
                    putSerializable("data", HashMap<String, Any?>().apply {
                        this["loanNumber"] = it.loanNumber!!
                        this["title"] = it.title!!
                        this["message"] = it.message
                    })
                }).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PREPAYMENT_SETTLEMENT_SUCCESS"))
            }

            prePaymentSettlementFailure.observe(this@PrepaymentSettlementFragmentV2) {
                Router.getInstance(requireContext(), Bundle().apply {
                    putSerializable("data", HashMap<String, Any?>().apply {
                        // On failure the title is added only when present, while message is always
                        // put, even as null; there is no loanNumber.
                        it?.title?.let { title ->
                            this["title"] = title
                        }
                        this["message"] = it.message
                    })
                }).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PREPAYMENT_SETTLEMENT_FAILURE"))
            }

            // Same payload shape as success: loanNumber and title are required.
            insufficientBalance.observe(this@PrepaymentSettlementFragmentV2) {
                Router.getInstance(requireContext(), Bundle().apply {
                    putSerializable("data", HashMap<String, Any?>().apply {
                        this["loanNumber"] = it.loanNumber!!
                        this["title"] = it.title!!
                        this["message"] = it.message
                    })
                }).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PREPAYMENT_SETTLEMENT_INSUFFICIENT_BALANCE"))
            }

            // The timeout route uses the same required loanNumber and title as success.
            prePaymentSettlementTimeout.observe(this@PrepaymentSettlementFragmentV2) {
                Router.getInstance(requireContext(), Bundle().apply {
                    putSerializable("data", HashMap<String, Any?>().apply {
                        this["loanNumber"] = it.loanNumber!!
                        this["title"] = it.title!!
                        this["message"] = it.message
                    })
                }).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PREPAYMENT_SETTLEMENT_TIMEOUT"))
            }

            // Reopens authentication with the error message. Because it uses request code 2, a
            // successful retry goes through onActivityResult and onAuthenticated again.
            invalidTxnPinLiveMsg.observe(this@PrepaymentSettlementFragmentV2) { errMsg ->
                startActivityForResult(
                    Intent(requireContext(), ContainerActivity::class.java).apply {
                        putExtra("data", Bundle().apply {
                            putString("title", "Authentication")
                            putString(
                                "FRAGMENT_CODE",
                                "GPRS_AUTHENTICATION"
                            )
                            putString("txnPinErrorMessage", errMsg)
                        })
                    }, 2
                )
            }

            // On the last attempt only a dialog is shown and authentication is not reopened.
            lastAttemptPin.observe(this@PrepaymentSettlementFragmentV2) { errMsg ->
                NotificationUtils.errorDialog(requireContext(), errMsg)
            }
        }
    }


}
