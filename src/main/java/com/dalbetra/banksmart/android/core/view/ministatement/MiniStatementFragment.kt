/*
 * Shows a list of mini statement entries in a RecyclerView, each row able to open a report-problem
 * dialog prefilled with that transaction's details. The statements arrive through fragment
 * arguments set by getInstance. onViewCreated reads them and asks the initial data view model to
 * load, and the initial data observer decides which transaction types get a dispute menu before it
 * renders the list. A show-balance observer switches each statement's amount visibility and
 * refreshes the adapter, and the customer account number is cached for the dialog payload.
 */
package com.dalbetra.banksmart.android.core.view.ministatement

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentMiniStatementBinding
import com.dalbetra.banksmart.android.core.databinding.RowMiniStatementBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.MiniStatement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.view.complain.ReportProblemDialog
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import com.dalbetra.banksmart.android.core.vm.ministatement.RowMiniStatementVm
import java.text.ParseException
import org.koin.android.ext.android.inject

open class MiniStatementFragment : BaseFragment<FragmentMiniStatementBinding>() {

    protected val miniStatementVm: MiniStatementVm by inject()

    protected val hideShowBalanceVm: HideShowBalanceVm by inject()

    protected val initialDataVm: InitialDataVm by inject()

    private val customerInfoVm: CustomerInfoVm by inject()

    /**
     * Replaced by the argument list in onViewCreated; refreshData changes these same objects in
     * place rather than copying them.
     */
    protected var miniStatements: List<MiniStatement> = ArrayList()

    /**
     * Set only when the dynamic config holds DISPUTE_REPORT_TXN_TYPE; while it stays empty and the
     * hide-menu setting is on, every row's menu is hidden.
     */
    private var disputeReportTxnTypeList: List<String> = emptyList()

    /**
     * Stays empty until the account number LiveData emits; while empty it is left out of the
     * dialog payload.
     */
    private var accountNumber: String = ""

    /**
     * Null until renderMiniStatements runs with a non-empty list, so refreshData before that
     * updates the models but redraws nothing.
     */
    private var genericRecyclerAdapter: GenericRecyclerAdapter<MiniStatement, RowMiniStatementBinding>? =
        null

    companion object {

        private const val MINI_STATEMENT_DETAILS: String = "MINI_STATEMENT_DETAILS"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only
         * ArrayList.
         */
        fun getInstance(miniStatementList: List<MiniStatement>): MiniStatementFragment {
            val fragment = MiniStatementFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                MINI_STATEMENT_DETAILS,
                ArrayList<MiniStatement>(miniStatementList)
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customerInfoVm.fetchAccountNumber()
        registerForContextMenu(mBinding.rvMiniStatement)
        // Without this key the list stays empty and executeInitialData is not called from here.
        if (arguments != null && requireArguments().containsKey(MINI_STATEMENT_DETAILS)) {
            // Throws if the key is present but its value is null.
            miniStatements = requireArguments().getParcelableArrayList<MiniStatement>(MINI_STATEMENT_DETAILS)!!
            initialDataVm.executeInitialData()
        }
    }

    override fun setupObservers() {
        // Observed with the fragment as owner, while initialData uses viewLifecycleOwner.
        hideShowBalanceVm.showBalance
            .observe(this) { show: Boolean ->
                refreshData(show)
            }

        initialDataVm.initialData.observe(
            viewLifecycleOwner
        ) { initialData: InitialData ->
            if (initialData.getDynamicConfigData("DISPUTE_REPORT_TXN_TYPE") != null) {
                disputeReportTxnTypeList =
                    initialData.getDisputeReportTxnTypes()
            }
            // Each initial data emission builds a new adapter from the current field.
            renderMiniStatements(miniStatements)
        }

        customerInfoVm.accountNumber.observe(this) { value: String ->
            accountNumber = value
        }
    }

    override fun setupEventListeners() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_mini_statement

    /**
     * Sets isAmountShown on the shared statement objects, then lets the adapter redraw them.
     */
    fun refreshData(isShowBalance: Boolean) {
        for (miniStatement in miniStatements) {
            miniStatement.isAmountShown = isShowBalance
        }
        (genericRecyclerAdapter?.refreshData(miniStatements))
    }

    protected fun renderMiniStatements(miniStatements: List<MiniStatement>) {
        // For an empty list only the visibilities change, and any earlier adapter stays attached.
        if (!miniStatements.isEmpty()) {
            mBinding.rvMiniStatement.visibility = View.VISIBLE
            mBinding.llNoDataFound.visibility = View.GONE
            mBinding.rvMiniStatement.setLayoutManager(LinearLayoutManager(requireContext()))
            genericRecyclerAdapter = GenericRecyclerAdapter(
                miniStatements, R.layout.row_mini_statement
            ) { binding: RowMiniStatementBinding, statement: MiniStatement, statements ->
                binding.setVm(RowMiniStatementVm(statement))
                // With a single configured dispute type, the menu shows only for rows of that type
                if(ApplicationConfiguration.getHideMenuInStatement()) {if(disputeReportTxnTypeList.isEmpty()) binding.menu.visibility = View.GONE
                else if(disputeReportTxnTypeList.size > 1) binding.menu.visibility = View.VISIBLE
                else disputeReportTxnTypeList.forEach {

                    // A single configured type that is neither CR nor DR sets no visibility, so
                    // the menu keeps whatever state the row already had. For example, ["dr"] shows
                    // the menu on a row with txnType "DR" and hides it on a row with txnType "CR".
                    if (it.equals("CR", true))
                        binding.menu.visibility = if (it.lowercase() == statement.txnType.lowercase()) View.VISIBLE else View.GONE
                    else if (it.equals("DR", true))
                        binding.menu.visibility = if (it.lowercase() == statement.txnType.lowercase()) View.VISIBLE else View.GONE

                }}
                else binding.menu.visibility=View.VISIBLE
                // The menu icon always opens the dialog, and a tap on the whole row does too only
                // when this setting is on.
                if(ApplicationConfiguration.getEnableTapInfoViewHint())
                {
                    binding.cvMiniStatementContainer.setOnClickListener { onCLickDisputeIcon(statement)  }
                }
                binding.menu.setOnClickListener{onCLickDisputeIcon(statement)}
            }
            mBinding.rvMiniStatement.setAdapter(genericRecyclerAdapter)
        } else {
            mBinding.rvMiniStatement.visibility = View.GONE
            mBinding.llNoDataFound.visibility = View.VISIBLE
        }
    }

    /**
     * Collects the statement's fields into a string-keyed map that ReportProblemDialog reads under
     * the "data" key.
     */
    private fun onCLickDisputeIcon(statement: MiniStatement){
        var hashObj: HashMap<String, Any?> = HashMap()

        hashObj["description"] = """
             Transaction Date/Time: ${statement.date}
             Amount: ${statement.amount}
             ${statement.particular}
             """.trimIndent()
        hashObj["category"] = "CMP"
        // Thousands separators are removed, so "1,250.00" becomes "1250.00".
        hashObj["amount"] = statement.amount.replace(",", "")
        hashObj["fromStatement"] = "Y"
        hashObj["fromMiniStatement"] = "Y"

        // txnDate is parsed with the same pattern twice, and the results are split into a date
        // part and a time part. On a ParseException both issue keys are skipped, the error is
        // logged, and the dialog still opens.
        try {
            val date =
                DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                    statement.txnDate
                )!!
            hashObj["issueDate"] =
                DateUtils.getFormattedDate("yyyy-MM-dd", date)
            val time =
                DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                    statement.txnDate
                )!!
            hashObj["issueTime"] =
                DateUtils.getFormattedDate("HH:mm:ss", time)
        } catch (e: ParseException) {
            Logger.error(e)
        }
        // Optional keys are added only when their values are non-empty, so the dialog may receive
        // any subset of them.
        if (statement.tranId.isNotEmpty())
        {
            hashObj["tranId"] = statement.tranId
        }
        if (statement.txnDate.isNotEmpty())
        {
            hashObj["txnDate"] =  statement.txnDate
        }
            if (statement.txnType.isNotEmpty())
        {
            hashObj["txnType"] =  statement.txnType
        }
        if (accountNumber.isNotEmpty())
        {
            hashObj["accountNumber"] = accountNumber
        }
        var arg:Bundle = Bundle()
        // HashMap is Serializable, so it can be stored in the Bundle as it is.
        arg.putSerializable("data", hashObj)
        val reportProblemDialog = ReportProblemDialog.getInstance(arg)
        // childFragmentManager ties the dialog to this fragment's lifecycle.
        reportProblemDialog.show(childFragmentManager, ReportProblemDialog::class.java.name)
    }

    /**
     * Only asks the view model to reload; this fragment does not observe that result in its
     * setupObservers.
     */
    fun refreshMiniStatements() {
        miniStatementVm.refreshMiniStatement()
    }
}
