/*
 * Shows a user's loan settlement history in a RecyclerView, using a FoneLoanViewModel fetched from
 * Koin. When the view is created, history is requested with no parameters, and searchLoanHistory
 * requests it again with caller-supplied filters. The history success observer rebuilds the
 * adapter, and each row's click handlers record the row in selectedRow before they toggle it or
 * request loan details. Both detail observers toggle that recorded row and then route to an
 * activity looked up by code. Both history outcomes set loadHistoryCompleted to true.
 */
package com.dalbetra.brarilia.android.foneloan.components.loanhistory

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanSettlementDetails
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentLoanHistoryBinding
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanRowLoanHistoryBinding
import org.koin.java.KoinJavaComponent
class FoneLoanLoanHistoryFragment : BaseFragment<FoneloanFragmentLoanHistoryBinding>() {

    companion object {
        fun getInstance() = FoneLoanLoanHistoryFragment()
    }

    /**
     * Resolved through Koin when the fragment instance is constructed. It is bound to the layout
     * and added as a lifecycle observer in onCreateView.
     */
    private val foneLoanViewModel: FoneLoanViewModel = KoinJavaComponent.get(FoneLoanViewModel::class.java)

    /**
     * Binding of the row whose header or details button was last clicked. It is lateinit, so
     * showHideLoanDetails throws UninitializedPropertyAccessException unless a click handler has
     * assigned it first.
     */
    private lateinit var selectedRow: FoneloanRowLoanHistoryBinding

    /**
     * Set to true after either a success or a failure of the history request, so outside observers
     * can tell that loading ended. This class never reads it.
     */
    var loadHistoryCompleted: MutableLiveData<Boolean> = MutableLiveData()

    override fun getLayoutId(): Int = R.layout.foneloan_fragment_loan_history

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding.vm = foneLoanViewModel
        // Lets LiveData-backed expressions in the layout refresh while this fragment is active.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(foneLoanViewModel)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial load with an empty parameter map, meaning no filters.
        foneLoanViewModel.loanSettlementHistory(HashMap())
    }

    fun searchLoanHistory(requestData: Map<String, Any>) {
        // Entries are copied one by one into a new mutable map, so {"status": "PAID"} arrives as
        // an equal single-entry map.
        val request: MutableMap<String, Any> = mutableMapOf()
        requestData.forEach {
            request[it.key] = it.value
        }
        foneLoanViewModel.loanSettlementHistory(request)
    }

    override fun setupObservers() {
        // The loading observer comes from the base fragment.
        foneLoanViewModel.loading.observe(this, getLoadingObs())

        foneLoanViewModel.loanSettlementHistorySuccess.observe(this, loanSettlementHistorySuccessObs)
        foneLoanViewModel.loanSettlementHistoryFailure.observe(this, loanSettlementHistoryFailureObs)

        foneLoanViewModel.loanDetailsSuccess.observe(this, loanDetailSuccessObs)
        foneLoanViewModel.loanDetailsFailure.observe(this, loanDetailFailureObs)
    }

    private val loanSettlementHistorySuccessObs = Observer<List<LoanSettlementDetails>> { loanSettlementDetails ->
        loadHistoryCompleted.value = true
        // Every success installs a new adapter instead of updating the old one. An empty list
        // therefore shows an empty list view.
        mBinding.rvLoanHistory.adapter = GenericRecyclerAdapter(
                loanSettlementDetails,
                R.layout.foneloan_row_loan_history
        ) { binding: FoneloanRowLoanHistoryBinding, item, _ ->
            binding.vm = RowFoneLoanHistoryVm(item)

            binding.rlHeaderView.setOnClickListener {
                // Recording the binding first lets showHideLoanDetails know which row to toggle.
                selectedRow = binding
                showHideLoanDetails()
            }
            binding.btnLoanDetails.setOnClickListener {
                // Assigned before the request, so the asynchronous detail observers later toggle
                // the row whose button was pressed.
                selectedRow = binding
                foneLoanViewModel.loanDetails(item.loanId)
            }
        }
    }

    private val loanDetailSuccessObs = Observer<LoanDetailsApi> {
        // The row is toggled before navigation, on success and on failure alike.
        showHideLoanDetails()

        // Opens the activity that the application configuration maps to this code.
        Router.getInstance(requireContext())
            .upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "FONELOAN_LOAN_DETAILS_SUCCESS"
                )
            )
    }

    private val loanDetailFailureObs = Observer<ApiModel> {
        showHideLoanDetails()

        Router.getInstance(requireContext())
            .upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "FONELOAN_LOAN_DETAILS_FAILURE"
                )
            )
    }

    private val loanSettlementHistoryFailureObs = Observer<ApiModel> {
        // Only marks completion, so whatever adapter was shown before stays in place.
        loadHistoryCompleted.value = true
    }

    override fun setupViews() {
        // Lets RecyclerView skip re-measuring itself when item contents change.
        mBinding.rvLoanHistory.setHasFixedSize(true)
        mBinding.rvLoanHistory.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setupEventListeners() {
    }

    // Toggles the detail section of the selected row once its animation ends.
    private fun showHideLoanDetails() {
        // Captured in a local so the animation listeners set visibility on this view even if
        // selectedRow is reassigned before the 300 ms animation ends.
        val detail = selectedRow.loanHistoryDetail
        // A visible detail becomes GONE when its animation ends, and a hidden one becomes VISIBLE,
        // so repeated clicks alternate.
        if (selectedRow.loanHistoryDetail.visibility == View.VISIBLE) {
            selectedRow.loanHistoryDetail.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        detail.visibility = View.GONE
                    }
                })
        } else {
            selectedRow.loanHistoryDetail.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        detail.visibility = View.VISIBLE
                    }
                })
        }
    }

}
