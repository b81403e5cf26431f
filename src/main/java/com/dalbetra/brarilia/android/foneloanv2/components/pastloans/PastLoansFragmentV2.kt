/*
 * Shows a list of past loans and sends a tapped row on to a detail screen. When the view is
 * created, it asks PastLoanVmV2 for the history with loanType "all". The success observer copies
 * the returned list into pastLoanHistoryLists and rebuilds the RecyclerView adapter. Tapping a row
 * stores that loan's number in loanNumber and asks the view model for its details; the two routing
 * observers later read loanNumber to open the EMI or the one-month detail activity. The toolbar's
 * right button opens a filter bottom sheet once loan types arrive, and the sheet's onClick
 * callback reloads the history with the map it chose.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.pastloans

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanTypesApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanHistoryListV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoansApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.pastloans.PastLoanVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.pastloans.RowPastLoanVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentPastLoansV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowPastLoansV2Binding
import org.koin.java.KoinJavaComponent
class PastLoansFragmentV2 : BaseFragment<FragmentPastLoansV2Binding>(),
    BottomSheetDateLoanTypePickerFragmentV2.BottomSheetCallback {

    companion object {
        fun getInstance(): PastLoansFragmentV2 {
            return PastLoansFragmentV2()
        }
    }

    /**
     * Null until a row is tapped. A row tap sets it and both routing observers read it, so a route
     * always carries the loan number of the most recently tapped row.
     */
    private var loanNumber: String? = null

    private val mPastLoanVm: PastLoanVmV2 =
        KoinJavaComponent.get(PastLoanVmV2::class.java)

    /**
     * Used only for the first request in onViewCreated and never reassigned; filtered requests
     * arrive through onClick instead.
     */
    private val selectedLoanTypes = "all"
    private val pastLoanHistoryLists = mutableListOf<PastLoanHistoryListV2>()

    /**
     * Clears the list before adding, so a filtered result replaces the old rows instead of
     * appending to them; a new adapter is built on every emission.
     */
    private val pastLoanDetailsSuccessObs = Observer<PastLoansApiV2> {
        pastLoanHistoryLists.clear()
        pastLoanHistoryLists.addAll(it.loanHistoryList)

        mBinding.rvPastLoanDetails.adapter = GenericRecyclerAdapter(
            pastLoanHistoryLists,
            R.layout.row_past_loans_v2
        ) { binding: RowPastLoansV2Binding, item: PastLoanHistoryListV2, _ ->
            binding.vm = RowPastLoanVmV2(item)
            binding.loanApplyDate.text = item.loanApplyDate
            binding.loanAmount.text = item.loanAmount
            binding.loanType.text = item.loanType
            binding.status.text = item.installments
            // loanNumber is assigned before pastLoanHistoryDetails is called, so a routing
            // observer that fires afterwards sends this row's number.
            binding.cvRowPastLoans.setOnClickListener {
                val selectedLoanNumber = item.loanNumber
                loanNumber = selectedLoanNumber
                mPastLoanVm.pastLoanHistoryDetails(selectedLoanNumber)
            }
        }
    }

    private val pastLoanDetailsFailureObs = Observer<ApiModel> {
        Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show()
    }

    private fun showBottomSheetFilterDialog(loanNames: LoanTypesApi) {
        BottomSheetDateLoanTypePickerFragmentV2.getInstance(loanNames)
            .show(childFragmentManager, "")
    }

    /**
     * The filter button's click is bound only when loan types arrive, and it hands the
     * LoanTypesApi from this emission to the bottom sheet.
     */
    private val loanTypesSuccesObs = Observer<LoanTypesApi> { loanTypesApi ->
        mBinding.toolbarPastLoans.btnLogout.setOnClickListener {
            showBottomSheetFilterDialog(loanTypesApi)
        }

    }
    /**
     * On failure the button only shows a toast. A view holds one click listener at a time, so a
     * later success replaces this one.
     */
    private val loanTypesFailureObs = Observer<ApiModel> {
        mBinding.toolbarPastLoans.btnLogout.setOnClickListener {
            Toast.makeText(
                ctx,
                getString(R.string.foneloan_v2_unable_to_fetch_required_data),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Wraps the stored loan number in a HashMap under "LOAN_NUMBER" and passes it as the
     * serializable "data" extra; the target activity is looked up by code, and the Boolean value
     * is ignored.
     */
    private val routeEMIPastLoanDetailHistoryObs = Observer<Boolean> {
        val map = hashMapOf<String, String?>()
        map["LOAN_NUMBER"] = loanNumber
        Router.getInstance(ctx, Bundle().apply {
            putSerializable("data", map)
        }).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PAST_LOANS_DETAILS_EMI"))
    }

    /**
     * Works like the EMI route but looks up the plain past-loan details code.
     */
    private val routeOneMonthPastLoanDetailHistoryObs = Observer<Boolean> {
        val map = hashMapOf<String, String?>()
        map["LOAN_NUMBER"] = loanNumber
        Router.getInstance(ctx, Bundle().apply {
            putSerializable("data", map)
        }).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PAST_LOANS_DETAILS"))
    }

    /**
     * Shows the failure message as a toast.
     */
    private val pastLoanDetailsHistoryFailureObs = Observer<ApiModel> {
        Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId(): Int = R.layout.fragment_past_loans_v2

    /**
     * The toolbar's logout button is reused as the filter icon, tinted with SRC_IN so the drawable
     * takes the toolbar icon color.
     */
    override fun setupViews() {
        mBinding.toolbarPastLoans.apply {
            root.setBackgroundColor(Color.TRANSPARENT)
            pageTitle.text = getString(R.string.foneloan_v2_toolbar_past_loans_list)
            btnLogout.visibility = View.VISIBLE
            btnLogout.setImageResource(R.drawable.ic_filter_rewads)
            btnLogout.setColorFilter(
                ContextCompat.getColor(
                    ctx,
                    R.color.foneloan_toolbar_icon_color
                ), PorterDuff.Mode.SRC_IN
            )
            makeProgressBar(progressBar)
        }
        mBinding.rvPastLoanDetails.layoutManager = LinearLayoutManager(ctx)
        mBinding.rvPastLoanDetails.setHasFixedSize(true)
    }

    override fun setupObservers() {
        mPastLoanVm.apply {
            // Observers are bound to the fragment as lifecycle owner, not to its view, so they
            // stay registered until the fragment itself is destroyed.
            showProgress.observe(this@PastLoansFragmentV2, getShowProgressInFragmentObs())
            pastLoanDetailsSuccess.observe(this@PastLoansFragmentV2, pastLoanDetailsSuccessObs)
            pastLoanDetailsFailure.observe(this@PastLoansFragmentV2, pastLoanDetailsFailureObs)
            loanTypesSuccess.observe(this@PastLoansFragmentV2, loanTypesSuccesObs)
            loanTypesFailure.observe(this@PastLoansFragmentV2, loanTypesFailureObs)
            routeEMIPastLoanDetailHistory.observe(this@PastLoansFragmentV2, routeEMIPastLoanDetailHistoryObs)
            routeOneMonthPastLoanDetailHistory.observe(this@PastLoansFragmentV2, routeOneMonthPastLoanDetailHistoryObs)
            pastLoanDetailsHistoryFailure.observe(this@PastLoansFragmentV2, pastLoanDetailsHistoryFailureObs)
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbarPastLoans.myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }

        mBinding.btnGoBack.setOnClickListener {
            onBackPressed(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = mPastLoanVm
        mBinding.lifecycleOwner = this
        // mBinding is read right after super.onCreateView, so the base class must have created it
        // there; addObserver lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(mPastLoanVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First load: the map {"loanType" to "all"} goes to pastLoanHistory, the same call onClick
        // makes with the sheet's filter map.
        val map = hashMapOf<String, Any>()
        map["loanType"] = selectedLoanTypes
        mPastLoanVm.pastLoanHistory(map)
        mPastLoanVm.loanTypes
    }

    /**
     * Callback from the bottom sheet; the map is passed unchanged to the same history request used
     * for the first load.
     */
    override fun onClick(map: Map<String, Any>) {
        mPastLoanVm.pastLoanHistory(map)
    }
}
