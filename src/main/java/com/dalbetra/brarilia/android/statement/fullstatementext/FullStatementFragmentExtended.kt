/*
 * Shows one bank account's statement as groups of transactions and lets the user reload it for
 * another date range, report a problem on a single transaction, or open the statement as a PDF.
 * Control starts in onViewCreated, which fetches customer info. The customerInfo observer picks an
 * account and calls makeServerRequest. The grouped result comes back through the
 * fullStatementGroup observer, which fills in the balances and hands the groups to setData to
 * build nested lists. The PDF menu item is hidden each time the menu is prepared and reappears
 * only after setData runs with data and the toolbar flag set. Tapping it either generates the
 * receipt at once or first asks for storage permission under request code 3.
 */
package com.dalbetra.brarilia.android.statement.fullstatementext

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FullStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.complain.ReportProblemDialog
import com.dalbetra.banksmart.android.core.view.receipt.FullStatementReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.FragmentFullStatementExtendedBinding
import com.dalbetra.brarilia.android.statement.databinding.RowStatementGroupBinding
import com.dalbetra.brarilia.android.statement.databinding.RowStatementListItemsBinding
import com.dalbetra.brarilia.android.statement.fullStatement.FullStatementVm
import com.dalbetra.brarilia.android.statement.fullStatement.RowFullStatementGroupVm
import com.dalbetra.brarilia.android.statement.invoicehistory.StatementFilterDialog
import com.dalbetra.banksmart.android.core.vm.fullstatement.RowFullStatementVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.io.File
import java.text.ParseException
import java.util.HashMap

/**
 * Because the class is open and setData and position are protected, a subclass can reuse the
 * request, observer and menu flow while changing how the groups are shown or which account is
 * chosen.
 */
open class FullStatementFragmentExtended : BaseFragment<FragmentFullStatementExtendedBinding>() {

    /**
     * Holds the request, the progress and error streams, and the currency code that every amount
     * on this screen is formatted with; onCreateView also registers it as a lifecycle observer.
     */
    private val fullStatementVm: FullStatementVm by inject()
    private val fullStatementReceiptGenerator: FullStatementReceiptGenerator by inject()
    private val appConfig: AppConfig by inject()

    /**
     * Stays null until onPrepareOptionsMenu runs, so the ?. calls elsewhere do nothing if data
     * arrives before the menu is prepared.
     */
    private var downloadPDFMenuItem: MenuItem? = null

    override fun setupEventListeners() {
        mBinding.btnFilter.setOnClickListener {
            val newInstance = StatementFilterDialog.getInstance()
            newInstance.show(childFragmentManager, DateFilterDialog::class.java.name)
            // A new observer is registered on each click, tied to the dialog's lifecycle, so each
            // dialog instance delivers its own selection.
            newInstance.requestParamsMutableLiveData.observe(newInstance, {
                // The dialog's map must hold all three keys as Strings; a missing key or a value
                // of another type makes the cast throw inside the observer.
                val accountNumber = it["accountNumber"] as String
                val fromDate = it["fromDate"] as String
                val toDate = it["toDate"] as String
                makeServerRequest(accountNumber, fromDate, toDate)
            })
        }

        // The filter button hides while the content scrolls down and shows while it scrolls up.
        // For example, scrollY 120 against oldScrollY 80 hides it, and an unchanged offset leaves
        // it as it is.
        mBinding.nsvStatement.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                mBinding.btnFilter.hide(true)
            }
            if (scrollY < oldScrollY) {
                mBinding.btnFilter.show(true)
            }
        })
    }

    /**
     * The date label shows the two dates exactly as passed in. The !! operators make a null
     * account number or date throw before any request is made.
     */
    private fun makeServerRequest(accountNumber: String?, fromDate: String?, toDate: String?) {
        mBinding.tvDateRange.text = "${getString(R.string.label_from)} $fromDate to $toDate"
        fullStatementVm.getGroupedStatement(accountNumber!!, fromDate!!, toDate!!)
    }

    /**
     * Every observer is bound to this fragment's lifecycle, so it is delivered only while the
     * fragment is active.
     */
    override fun setupObservers() {
        fullStatementVm.showProgress.observe(this, getShowProgressObs())
        fullStatementVm.loading.observe(this, getLoadingObs())
        fullStatementVm.failure.observe(this, getFailureObs())
        fullStatementVm.error.observe(this, getErrorObs())
        fullStatementVm.dateRangeValidationError.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
        fullStatementVm.fullStatementGroup.observe(this, Observer {
            // An empty group list hides the statement container and the PDF item, so
            // no receipt can be requested for an empty statement.
            if (it.fullStatementGroups.isEmpty()) {
                mBinding.tvEmpty.visibility = View.VISIBLE
                mBinding.llStatementContainer.visibility = View.GONE
                downloadPDFMenuItem?.isVisible = false
            } else {
                mBinding.tvEmpty.visibility = View.GONE
                mBinding.llStatementContainer.visibility = View.VISIBLE
                // Balances are formatted only once a currency code is known; if it is still null,
                // let returns null and the text is cleared.
                mBinding.tvClosing.text = fullStatementVm.currencyCode.value?.let { code ->
                    AmountFormatUtil.formatAmountWithCurrencyCode(code, it.closingBalance)
                }
                mBinding.tvOpening.text = fullStatementVm.currencyCode.value?.let { code ->
                    AmountFormatUtil.formatAmountWithCurrencyCode(code, it.openingBalance)
                }
                setData(it.fullStatementGroups)
            }
        })
        customerInfoVm.customerInfo.observe(this) {
            // The offsets -30 and 0 give the two ends of the default window, both in yyyy-MM-dd
            // form, the same form the filter dialog sends.
            val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -30)
            val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
            // The first account is the fallback. If position is out of range, for example position
            // 2 with only two accounts, the exception is logged and the first account is used.
            var acNo = it.bankAccounts[0].accountNumber
            try {
                if (it.bankAccounts[position] != null) {
                    acNo = it.bankAccounts[position].accountNumber
                }
            } catch (e: IndexOutOfBoundsException) {
                Logger.error(e)
            }
            makeServerRequest(acNo, fromDate, toDate)
        }
        // A separate path from the grouped result that updates only the closing figure; it is also
        // skipped while the currency code is null.
        fullStatementVm.statementClosingBalance.observe(this, {
            mBinding.tvClosing.text = fullStatementVm.currencyCode.value?.let { code ->
                AmountFormatUtil.formatAmountWithCurrencyCode(code, it)
            }
        })
        // Unlike the closing balance, the opening balance goes through the formatter overload that
        // takes no currency code.
        fullStatementVm.statementOpeningBalance.observe(this, {
            mBinding.tvOpening.text = AmountFormatUtil.formatAmountWithCurrencyCode(it)
        })
    }

    /**
     * Sets up only the outer list; its adapter is assigned later, each time setData runs.
     */
    override fun setupViews() {
        mBinding.rvStatements.setHasFixedSize(true)
        mBinding.rvStatements.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_full_statement_extended
    }

    /**
     * Replaces the outer adapter on every call, so a new filter result rebuilds all group rows and
     * their nested lists.
     */
    protected fun setData(fullStatementGroup: List<FullStatementGroup>) {
        // The menu item is shown only when the config flag is on and the list is non-empty; this
        // method never hides it again.
        if (appConfig.isPdfIconInToolbar) {
            if (fullStatementGroup.isNotEmpty()) {
                downloadPDFMenuItem?.isVisible = true
            }
        }
        mBinding.rvStatements.adapter = GenericRecyclerAdapter<FullStatementGroup, RowStatementGroupBinding>(
            fullStatementGroup,
            R.layout.row_statement_group
        ) { adapterBinding, fullStatementGroup, _ ->
            Logger.debug("Adapter Set Called")
            adapterBinding.vm = RowFullStatementGroupVm(fullStatementGroup)
            // Each bind of a group row reconfigures its nested list; its decorator is added only
            // once, so a recycled row keeps a single decorator.
            adapterBinding.rvStatements.setHasFixedSize(true)
            adapterBinding.rvStatements.layoutManager = LinearLayoutManager(requireContext())
            if (adapterBinding.rvStatements.itemDecorationCount == 0) adapterBinding.rvStatements.addItemDecoration(ListItemDecorator(requireContext()))

            adapterBinding.rvStatements.adapter = GenericRecyclerAdapter<Statement, RowStatementListItemsBinding>(
                fullStatementGroup.statements,
                R.layout.row_statement_list_items
            ) { rowBinding, allStatements, _ ->
                Logger.debug("Adapter Set Called")
                // The row's view model is null while the currency code has no value, so the row
                // binds without amount data.
                rowBinding.vm = fullStatementVm.currencyCode.value?.let { code ->
                    RowFullStatementVm(
                        allStatements,
                        code
                    )
                }
                // Packs the tapped transaction into a serializable map for ReportProblemDialog,
                // and marks it with the fixed category and the fromStatement flag.
                rowBinding.menu.setOnClickListener {
                    val problemData = HashMap<String, Any>()
                    problemData["description"] = """
                    Transaction Date/Time: ${allStatements.date}
                    Amount: ${allStatements.amount}
                    ${allStatements.particular}
                    """.trimIndent()
                    problemData["category"] = "CMP"
                    // Thousands separators are stripped, so "1,250.00" is sent as "1250.00".
                    problemData["amount"] = allStatements.amount.replace(",", "")
                    problemData["fromStatement"] = "Y"
                    try {
                        // txnDate is parsed as yyyy-MM-dd HH:mm:ss and split into a date part and
                        // a time part. If parsing fails, the error is logged, issueDate and
                        // issueTime are left out of the map, and the dialog still opens.
                        problemData["issueDate"] = DateUtils.getFormattedDate(
                            "yyyy-MM-dd",
                            DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").parse(allStatements.txnDate)!!
                        )
                        problemData["issueTime"] = DateUtils.getFormattedDate(
                            "HH:mm:ss",
                            DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").parse(allStatements.txnDate)
                        )
                    } catch (er: ParseException) {
                        Logger.error(er)
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("data", problemData)
                    ReportProblemDialog.getInstance(bundle)
                        .show(
                            childFragmentManager,
                            ReportProblemDialog::class.java.name
                        )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.statement_pdf_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base implementation is called first, and its return value is ignored in favour of
        // mBinding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.mVm = fullStatementVm
        mBinding.lifecycleOwner = this
        // Lets the view model react to this fragment's lifecycle events.
        lifecycle.addObserver(fullStatementVm)
        // When no accountPosition argument is present, position keeps its default of 0, which
        // selects the first account.
        if (arguments != null) {
            if (requireArguments().containsKey("accountPosition")) {
                position = requireArguments().getInt("accountPosition")
            }
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-cancelable loading dialog is shown before the fetch. The customerInfo observer
        // then starts the statement request.
        makeDialog(R.string.action_loading, false)
        customerInfoVm.fetchCustomerInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.download_pdf) {
            // From API 33 (TIRAMISU), the receipt is generated directly. Older versions first ask
            // for WRITE_EXTERNAL_STORAGE, and request code 3 routes the answer back to
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                showReceipt()
            else
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    3
                )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The item is hidden every time the menu is prepared; only setData makes it visible again.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        downloadPDFMenuItem = menu.findItem(R.id.download_pdf)
        downloadPDFMenuItem?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 3 is handled. An empty result, as when the request is interrupted, is
        // treated like a denial and shows the receipt error.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showReceipt()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.could_not_generate_receipt)
                )
            }
        }
    }

    /**
     * Generates the PDF on the io scheduler and handles the result on the main thread. The
     * subscription is added to disposables so it is released with the fragment.
     */
    @SuppressLint("CheckResult")
    private fun showReceipt() {
        makeDialog(R.string.action_downloading, false)
        fullStatementVm.loading.value = true
        fullStatementReceiptGenerator.generateReceipt()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path ->
                fullStatementVm.loading.value = false
                // An empty path from the generator counts as failure and shows the general error,
                // not the receipt error.
                if (path != "") {
                    val file = File(path)
                    val uri: Uri
                    // From API 24 (N), the file is shared through the FileProvider authority from
                    // ApplicationConfiguration; older versions use a plain file URI.
                    uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            requireContext(),
                            ApplicationConfiguration.getFileProvider(),
                            file
                        )
                    } else {
                        Uri.fromFile(file)
                    }
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, "application/pdf")
                        // NO_HISTORY keeps the viewer out of the back stack, and the read grant
                        // lets it open the content URI. If no app can handle PDFs, the exception
                        // is caught and an error dialog is shown.
                        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(intent)
                    } catch (e: Exception) {
                        Logger.error(e)
                        NotificationUtils.errorDialog(
                            requireContext(),
                            getString(R.string.error_no_app_found_to_open_pdf)
                        )
                    }
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_general)
                    )
                }
            }) { e: Throwable ->
                Logger.error(e)
                fullStatementVm.loading.value = false
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.could_not_generate_receipt)
                )
            }.also { disposables.add(it) }
    }

    /**
     * Resolved lazily by inject, so it can be declared below setupObservers, which uses it.
     */
    private val customerInfoVm: CustomerInfoVm by inject()

    /**
     * Index into the customer's bankAccounts. It is set from the accountPosition argument in
     * onCreateView.
     */
    protected var position = 0

    companion object {

        /**
         * Stores the index under "accountPosition", the key that onCreateView reads back into
         * position.
         */
        fun getInstance(accountPosition: Int): FullStatementFragmentExtended =
            FullStatementFragmentExtended().also {
                it.arguments = Bundle().apply {
                    putInt("accountPosition", accountPosition)
                }
            }
    }
}
