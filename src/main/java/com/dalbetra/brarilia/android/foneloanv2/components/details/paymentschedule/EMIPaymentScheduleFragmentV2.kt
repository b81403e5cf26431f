/*
 * Shows an EMI loan's payment schedule. Once the view exists, the fragment asks the loan-details
 * view model for the active loan. The success observer then stores the loan number and fills two
 * recycler lists, one for remaining and one for settled instalments, showing each section only
 * when its list has items. Tapping a remaining row's status opens a dialog whose title and rows
 * depend on that instalment's status. The agreement download goes straight through on API 33 and
 * above; below that it first requests storage permission, and the download needs the loan number
 * from an earlier successful load.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.details.paymentschedule

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.RemainingScheduleV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.SettleScheduleV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.LoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.RowRemainingScheduleDetailVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.RowSettledScheduleDetailVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.DialogueLoanStatusInfoV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentEmiPaymentScheduleV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowRemainingEmiV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowSettledEmiV2Binding
import org.koin.java.KoinJavaComponent
import java.util.HashMap

open class EMIPaymentScheduleFragmentV2 : BaseFragment<FragmentEmiPaymentScheduleV2Binding>() {

    companion object {
        fun getInstance(): EMIPaymentScheduleFragmentV2 = EMIPaymentScheduleFragmentV2()
    }

    /**
     * Stays null until activeLoanDetailsSuccessObs runs, and is null again if the response has no
     * virtual card or no loan number; downloadLoanAgreement then shows an error instead of
     * downloading.
     */
    private var mLoanId: String? = null
    /**
     * Resolved from Koin when the fragment is constructed. Its loading flag is observed alongside
     * the loan-details one, and it performs the agreement download.
     */
    protected var mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)
    private val mLoanDetailsVm: LoanDetailsVmV2 = KoinJavaComponent.get(LoanDetailsVmV2::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_emi_payment_schedule_v2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = mLoanDetailsVm
        mBinding.lifecycleOwner = this
        // Registers the loan-details view model as a lifecycle observer of this fragment, so it
        // receives this fragment's lifecycle events.
        lifecycle.addObserver(mLoanDetailsVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only starts the request; the outcome arrives through the success and failure observers
        // registered in setupObservers.
        mLoanDetailsVm.activeLoanDetails()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 3 is the storage permission request code used in setupEventListeners
        if (requestCode == 3) {
            // An empty grantResults (for example when the request is interrupted) is treated the
            // same as a denial, so the user sees the toast and no download starts.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadLoanAgreement()
            } else {
                Toast.makeText(ctx, getString(R.string.could_not_generate_receipt), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun setupViews() {
        // Both lists get their adapters only later, inside activeLoanDetailsSuccessObs; here they
        // receive just a vertical layout manager.
        mBinding.rvRemainingEMI.layoutManager = LinearLayoutManager(ctx)
        mBinding.rvRemainingEMI.setHasFixedSize(true)

        mBinding.rvSettledEMI.layoutManager = LinearLayoutManager(ctx)
        mBinding.rvSettledEMI.setHasFixedSize(true)
    }

    @SuppressLint("CheckResult")
    protected open fun downloadLoanAgreement() {
        // also returns the non-null receiver, so the elvis branch runs only when mLoanId is null,
        // that is, before a successful load or when the loan number was missing.
        mLoanId?.also {
            mLoanApplyVm.downloadLoanAgreement(it)
        } ?: NotificationUtils.showErrorInfo(
            ctx,
            resources.getString(R.string.foneloan_v2_message_error_downloading_loan_agreement)
        )
    }

    override fun setupEventListeners() {
        mBinding.btnViewPaymentRecord.setOnClickListener {
            // A HashMap is Serializable, which lets the payload go into the bundle under "data".
            // The target screen is looked up by code from the application configuration.
            val payload = HashMap<String, String>().apply {
                put("LOAN_TYPE", "EMI_LOAN")
            }
            Router.getInstance(ctx, Bundle().apply { putSerializable("data", payload) })
                .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_NOT_SETTLED_PAYMENT_RECORD"))
        }

        mBinding.btnDownloadAgreement.setOnClickListener {
            // Storage permission is only requested below API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                downloadLoanAgreement()
            } else {
                requestPermissions(
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 3
                )
            }
        }
    }

    override fun setupObservers() {
        // Both view models report loading through observers from getLoadingObs(), so either
        // request can show the loading state.
        mLoanDetailsVm.loading.observe(this, getLoadingObs())
        mLoanApplyVm.loading.observe(this, getLoadingObs())

        mLoanDetailsVm.activeLoanDetailsSuccess.observe(this, activeLoanDetailsSuccessObs)
        mLoanDetailsVm.activeLoanDetailsFailure.observe(this, activeLoanDetailsFailureObs)
    }

    private val activeLoanDetailsSuccessObs = Observer<LoanDetailsApiV2> {
        mLoanId = it.virtualCard?.loanNumber

        // takeIf drops an empty list, so a null or empty remaining schedule leaves this section's
        // visibility and adapter as they were. A later response with an empty list does not hide a
        // section that was shown earlier.
        it.schedules?.remaining?.takeIf { it.isNotEmpty() }?.also {
            mBinding.llRemainingEMI.setVisibility(View.VISIBLE)
            // Each row gets its own row view model and also has its date, amount and status texts
            // set directly. The status area opens the dialog for that row's item.
            mBinding.rvRemainingEMI.setAdapter(
                GenericRecyclerAdapter(
                    items = it,
                    layoutId = R.layout.row_remaining_emi_v2,
                    callback = { binding: RowRemainingEmiV2Binding, item: RemainingScheduleV2, _ ->
                        binding.vm = RowRemainingScheduleDetailVmV2(item)
                        binding.tvPaymentDate.text = item.emiPaymentDate
                        binding.tvPayableAmount.text = item.payableAmount
                        binding.tvStatus.text = item.status
                        binding.rlStatusInfo.setOnClickListener { statusInfoDialogue(item) }
                    }
                )
            )
        }

        // Mirrors the remaining-schedule block, but settled rows show paid date and amount and
        // have no status click handler.
        it.schedules?.settled?.takeIf { it.isNotEmpty() }?.also {
            mBinding.llSettledEMI.setVisibility(View.VISIBLE)
            mBinding.rvSettledEMI.setAdapter(
                GenericRecyclerAdapter(
                    items = it,
                    layoutId = R.layout.row_settled_emi_v2,
                    callback = { binding: RowSettledEmiV2Binding, item: SettleScheduleV2, _ ->
                        binding.vm = RowSettledScheduleDetailVmV2(item)
                        binding.tvPaymentDate.text = item.paidDate
                        binding.tvPaidAmount.text = item.paidAmount
                        binding.tvStatus.text = item.status
                    }
                )
            )
        }
    }

    private val paymentNotSettledRecordSuccessObs = Observer<PaymentRecordApiV2> {
        if (it != null && it.isSuccess) {
            val payload = HashMap<String, String>().apply {
                put("LOAN_TYPE", "EMI_LOAN")
            }
            Router.getInstance(ctx, Bundle().apply { putSerializable("data", payload) })
                .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_NOT_SETTLED_PAYMENT_RECORD"))
        }
    }

    private fun statusInfoDialogue(data: RemainingScheduleV2) {
        val dialogueBinding = DataBindingUtil.inflate<DialogueLoanStatusInfoV2Binding>(
            LayoutInflater.from(
                ctx
            ), R.layout.dialogue_loan_status_info_v2, null, false
        )
        // Statuses match case-insensitively, so "overdue" takes the OVERDUE branch. Any status
        // other than ACTIVE or OVERDUE, null included, falls through to the upcoming-EMI title.
        when {
            data.status.equals("ACTIVE", true) -> {
                dialogueBinding.tvUpcomingEMI.text =
                    getString(R.string.foneloan_v2_dialog_title_active_emi)
            }
            data.status.equals("OVERDUE", true) -> {
                dialogueBinding.tvUpcomingEMI.text =
                    getString(R.string.foneloan_v2_dialog_title_overdue_emi)
                dialogueBinding.llPenaltyInterestRate.setVisibility(View.VISIBLE)
                dialogueBinding.llLateFees.setVisibility(View.VISIBLE)
                dialogueBinding.tvPenaltyInterest.text = data.penalInterestAmount
                dialogueBinding.tvLateFees.text = data.lateFeesAmount
                // For overdue instalments the balance row is hidden and replaced by the penalty
                // interest and late fee rows.
                dialogueBinding.llBalance.setVisibility(View.GONE)
            }
            else -> {
                dialogueBinding.tvUpcomingEMI.text =
                    getString(R.string.foneloan_v2_dialog_title_upcoming_emi)
            }
        }
        // These three fields are filled for every status, including the balance that stays hidden
        // for OVERDUE.
        dialogueBinding.tvPrincipal.text = data.principalAmount
        dialogueBinding.tvInterest.text = data.interestAmount
        dialogueBinding.tvBalance.text = data.endingBalanceAmount

        val dialogEmi = AlertDialog.Builder(ctx).setView(dialogueBinding.root).create()
        // Because the dialog is not cancelable, back and outside taps do not close it; only the
        // tvDismiss listener attached below does.
        dialogEmi.setCancelable(false)
        dialogEmi.show()

        // The listener is attached after show(); this still works because it is set on the same
        // inflated view that the dialog displays.
        dialogueBinding.tvDismiss.setOnClickListener { dialogEmi.dismiss() }
    }

    private val activeLoanDetailsFailureObs = Observer<ApiModel> {

    }
}
