/*
 * Shows one bank account's statement for a chosen date range as a list of day groups, each holding
 * its transactions, with filters, download or email of the statement, and a dispute report for
 * each transaction. onViewCreated starts the initial-data, customer-info and balance requests.
 * When initial data arrives, renderStatement attaches the weekly filter, and when customer info
 * arrives, the account is picked and the first range is requested. Every filter path writes the
 * shared accountNumber, fromDate and toDate before calling makeServerRequest, and the download,
 * email and dispute paths read those same fields. Results come back through the view-model
 * observers, and setData binds them into nested RecyclerViews.
 */
package com.dalbetra.brarilia.android.statement.statement_with_filter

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
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.base.DocumentTypeChooserBottomSheet
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.FullStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.extensions.setTextAppearanceFromTheme
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.complain.ReportProblemDialog
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.banksmart.android.core.view.receipt.FullStatementReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.FragmentStatementWithFilterBinding
import com.dalbetra.brarilia.android.statement.databinding.RowStatementGroupBinding
import com.dalbetra.brarilia.android.statement.databinding.RowStatementListItemsBinding
import com.dalbetra.brarilia.android.statement.fullStatement.FullStatementVm
import com.dalbetra.brarilia.android.statement.fullStatement.RowFullStatementGroupVm
import com.dalbetra.brarilia.android.statement.invoicehistory.StatementFilterDialog
import com.dalbetra.banksmart.android.core.vm.fullstatement.RowFullStatementVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.ParseException
import java.util.Locale
import org.koin.android.ext.android.inject

/**
 * Built through the companion getInstance overloads, which store either "accountPosition" or
 * "accountNumber" in the arguments read by onCreateView.
 */
class StatementWithFilterFragment : BaseFragment<FragmentStatementWithFilterBinding>() {

    /**
     * Koin's inject is lazy, so each dependency is resolved on its first access, not when the
     * fragment is constructed.
     */
    private val fullStatementVm by inject<FullStatementVm>()
    private val downloadVm by inject<DownloadVm>()
    private val accountBalanceVm by inject<AccountBalanceVm>()
    private val fullStatementReceiptGenerator by inject<FullStatementReceiptGenerator>()
    private val appConfig by inject<AppConfig>()
    private val customerInfoVm by inject<CustomerInfoVm>()
    private val initialDataVm by inject<InitialDataVm>()

    /**
     * Index into the customer's bank accounts, taken from the "accountPosition" argument. It is
     * used only when argumentAccountNumber is empty.
     */
    private var position = 0
    /**
     * Null until customer info arrives or the custom filter dialog returns an account.
     * makeServerRequest does nothing while it is null, and the download, email and dispute paths
     * dereference it with !!.
     */
    private var accountNumber: String? = null
    /**
     * Both dates are yyyy-MM-dd strings set by a filter method or by the filter dialog. Reading
     * them before any filter has run throws UninitializedPropertyAccessException, so downloads and
     * setFromToDate depend on a request having been made first.
     */
    private lateinit var fromDate: String
    private lateinit var toDate: String
    /**
     * Captured in onPrepareOptionsMenu. It stays null when no options menu exists (the
     * statementCard case), so every ?. call on it is then skipped.
     */
    private var downloadPDFMenuItem: MenuItem? = null

    /**
     * Only overwritten with a non-empty number from customer info. It goes into the dispute
     * description.
     */
    private var phoneNumber = ""

    /**
     * Filled from the "accountNumber" argument. When it is non-empty, it takes the place of the
     * account chosen from customer info and of the account number shown on screen.
     */
    private var argumentAccountNumber = ""

    private var userData = UserData()

    /**
     * showReceipt reads this to choose between opening the generated file and attaching it to an
     * email.
     */
    private var downloadOption = "DOCUMENT_PDF"
    /**
     * Copied from ApplicationConfiguration when user data arrives. It adds the email choice to the
     * download options and swaps the menu icon.
     */
    private var sendStatementReceiptInEmail = false
    /**
     * Transaction types from initial data. They decide where the dispute menu shows on each row
     * when hideMenuInStatement is set.
     */
    private var disputeReportTxnTypeList: List<String> = emptyList()

    /**
     * Used after a custom filter to look up the account type of the chosen account number.
     */
    private var bankAccountList: List<BankAccountInformation> = emptyList()

    /**
     * 0 means the first load covers seven days and the weekly filter uses its default instance. A
     * positive value from initial data sets the first range length and gives the filter "EMPTY".
     */
    private var initialStatementLoadDays = 0

    /**
     * Holds the running receipt generation so that a new request or onDestroy can dispose of it.
     */
    private var receiptDisposable: Disposable? = null

    /**
     * Disposing first stops the receipt callbacks from touching the fragment's context and view
     * models after it is destroyed.
     */
    override fun onDestroy() {
        receiptDisposable?.dispose()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_statement_with_filter
    }

    /**
     * With statementCard, the toolbar PDF icon is turned off and no options menu is requested, so
     * the card's rlPdf and rlFilter controls take over. Otherwise, setHasOptionsMenu makes
     * onCreateOptionsMenu and onPrepareOptionsMenu run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ApplicationConfiguration.statementCard) {
            appConfig.pdfIconInToolbar(false)
        } else {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.statement_pdf_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Data binding reads fullStatementVm and accountBalanceVm directly. Setting lifecycleOwner
        // lets bound LiveData refresh the layout while the fragment is active.
        mBinding.mVm = fullStatementVm
        mBinding.accountBalance = accountBalanceVm
        mBinding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer, so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(fullStatementVm)
        arguments?.let {
            // The keys must match the ones written by the companion getInstance methods. A
            // fragment made by the String overload has no "accountPosition", so position stays 0.
            if (it.containsKey("accountPosition")) {
                position = it.getInt("accountPosition")
            }
        }

        arguments?.let {
            if (it.containsKey("accountNumber")) {
                // getInstance(String) always stores a non-null string, defaulting to "", so an
                // empty value here means no account override.
                argumentAccountNumber = it.getString("accountNumber")!!
            }
        }
        // This loading text stays in the empty view until fullStatementData emits, and then the
        // observer replaces it with the no-statements text.
        mBinding.tvEmpty.setTitle(getString(R.string.fe_stm_loading_statements))
        mBinding.tvEmpty.setBody("")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows a blocking loading dialog, then fires the requests. Their results are handled by
        // the observers registered in setupObservers.
        makeDialog(R.string.action_loading, false)
        initialDataVm.executeInitialData()
        customerInfoVm.requestPhoneNumber()
        customerInfoVm.fetchCustomerInfo()
        customerInfoVm.getUserDataObs()
        accountBalanceVm.getAccountBalance()
        accountBalanceVm.bankAccountsWithoutBalance()
    }

    /**
     * Runs on every initialData emission. Each run replaces the child filter fragment and observes
     * the new instance's four events.
     */
    fun renderStatement() {
        mBinding.rvStatements.setHasFixedSize(true)


        if (ApplicationConfiguration.statementCard) {
            mBinding.stmtFgOpenCloseBlcCard.visibility = View.GONE
            mBinding.cvPdfAndFilter.visibility = View.VISIBLE
            mBinding.feStatementFilterContainer.visibility = View.GONE
        }

        mBinding.rvStatements.layoutManager = LinearLayoutManager(requireContext())

        // When initial data sets its own first range, the filter is created with "EMPTY", so its
        // default choice is not the one applied to the first load.
        val weeklyFilter: WeeklyFilterFragment = if (initialStatementLoadDays == 0)
            WeeklyFilterFragment.getInstance()
        else
            WeeklyFilterFragment.getInstance("EMPTY")
        childFragmentManager.beginTransaction()
            .replace(mBinding.feStatementFilterContainer.id, weeklyFilter).commit()

        // Each event is acted on only when getContentIfNotHandled returns content. It then re-runs
        // a request with the current accountNumber.
        weeklyFilter.sevenDaysFilter.observe(this, { event ->
            event?.getContentIfNotHandled()?.let {
                filterLastSevenDays()
            }
        })

        weeklyFilter.fifteenDaysFilter.observe(this, { event ->
            event?.getContentIfNotHandled()?.let {
                filterLastFifteenDays()
            }
        })

        weeklyFilter.oneMonthFilter.observe(this, { event ->
            event?.getContentIfNotHandled()?.let {
                filterLastOneMonth()
            }
        })

        weeklyFilter.customDateFilter.observe(this, { event ->
            event?.getContentIfNotHandled()?.let {
                filterCustomDate()
            }
        })
    }

    override fun setupViews() {

    }

    /**
     * rlFilter and rlPdf sit in cvPdfAndFilter, which renderStatement shows under statementCard.
     * They lead to the same paths as the weekly filter's custom option and the toolbar download
     * item.
     */
    override fun setupEventListeners() {
        mBinding.rlFilter.setOnClickListener {
            filterCustomDate()
        }
        mBinding.rlPdf.setOnClickListener {
            pdfRequestPermission()
        }
    }

    override fun setupObservers() {
        // Routes the view model's progress, loading, failure and error streams to handlers that
        // take no part in the statement flow.
        with(fullStatementVm) {
            showProgress.observe(this@StatementWithFilterFragment, showProgressObs)
            loading.observe(this@StatementWithFilterFragment, loadingObs)
            failure.observe(this@StatementWithFilterFragment, failureObs)
            error.observe(this@StatementWithFilterFragment, errorObs)
        }

        // Under statementCard, the date labels come from the fields set just before the request.
        // An empty result hides the list and the download item. A non-empty one shows both
        // balances with the view model's currency code, falling back to the label_npr string, and
        // rebinds the list.
        fullStatementVm.fullStatementGroup.observe(this, { api ->
            if (ApplicationConfiguration.statementCard) {
                setFromToDate(fromDate, toDate)
            }
            if (api.fullStatementGroups.isEmpty()) {
                mBinding.tvEmpty.visibility = View.VISIBLE
                mBinding.llStatementContainer.visibility = View.GONE
                downloadPDFMenuItem?.isVisible = false
            } else {
                mBinding.tvEmpty.visibility = View.GONE
                mBinding.llStatementContainer.visibility = View.VISIBLE
                val currencyCode =
                    fullStatementVm.currencyCode.value ?: getString(R.string.label_npr)
                mBinding.tvClosing.text =
                    AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, api.closingBalance)
                mBinding.tvOpening.text =
                    AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, api.openingBalance)
                setData(api.fullStatementGroups)
            }
        })

        // Empty numbers are ignored, so a later empty emission keeps the last known number.
        customerInfoVm.phoneNumber.observe(this, { phNumber ->
            if (phNumber.isNotEmpty())
                phoneNumber = phNumber
        })

        // Account choice runs in this order: first account, then the argument if non-empty,
        // otherwise the account at position. With 2 accounts and position 5, the index throws,
        // gets logged, and the first account stays. With no accounts, it stays null and the
        // request is skipped. The first range uses the initialStatementLoadDays value in effect
        // now, so if initial data has not yet arrived it is seven days.
        customerInfoVm.customerInfo.observe(this, { customerInfoApi ->
            accountNumber = customerInfoApi.bankAccounts.firstOrNull()?.accountNumber
            if (argumentAccountNumber.isNotEmpty()) {
                accountNumber = argumentAccountNumber
            } else {
                try {
                    accountNumber = customerInfoApi.bankAccounts[position].accountNumber
                } catch (e: IndexOutOfBoundsException) {
                    Logger.error(e)
                }
            }
            if (initialStatementLoadDays > 0) {
                filterDateFromInitialData(initialStatementLoadDays)
            } else filterLastSevenDays()
        })

        // The opening balance is formatted here through the overload without a currency code. The
        // closing balance below uses the view model's code or the label_npr fallback.
        fullStatementVm.statementOpeningBalance.observe(this, { openingBalance ->
            mBinding.tvOpening.text =
                AmountFormatUtil.formatAmountWithCurrencyCode(openingBalance)
        })

        fullStatementVm.statementClosingBalance.observe(this, { closingBalance ->
            val currencyCode =
                fullStatementVm.currencyCode.value ?: getString(R.string.label_npr)
            mBinding.tvClosing.text =
                AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode, closingBalance)
        })

        fullStatementVm.dateRangeValidationError.observe(
            this,
            { errorMsg ->
                NotificationUtils.errorDialog(requireContext(), errorMsg.message)
            })

        // Null emissions are ignored. setIcon runs only when the item exists and its current
        // drawable compares unequal to ic_download_outline.
        customerInfoVm.userDataResponse.observe(this, {
            if (it != null) {
                userData = it
                sendStatementReceiptInEmail =
                    ApplicationConfiguration.sendStatementReceiptInEmail
                if (sendStatementReceiptInEmail) {
                    if (downloadPDFMenuItem?.icon != ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_download_outline
                        )
                    ) {
                        downloadPDFMenuItem?.setIcon(R.drawable.ic_download_outline)
                    }
                }
            }
        })

        // These two observers use viewLifecycleOwner, so they stop when the view is destroyed.
        // Most of the others use the fragment and stop only at its destruction.
        fullStatementVm.sendInEmailSuccess.observe(viewLifecycleOwner, {
            NotificationUtils.successDialog(requireContext(), it)
        })

        fullStatementVm.sendInEmailFailue.observe(viewLifecycleOwner, {
            NotificationUtils.errorDialog(requireContext(), it)
        })

        // After the first emission, any later empty result shows the no-statements text with a
        // hint to change the dates.
        fullStatementVm.fullStatementData.observe(this, {
            mBinding.tvEmpty.setTitle(getString(R.string.fe_stm_no_statements_found))
            mBinding.tvEmpty.setBody(getString(R.string.fe_stm_try_changing_the_date))
        })

        // Dispute types are replaced only when the DISPUTE_REPORT_TXN_TYPE entry exists, and the
        // first range length only when the value is positive. The statement view is then rendered,
        // or rendered again.
        initialDataVm.initialData.observe(viewLifecycleOwner, {
            if (it.getDynamicConfigData("DISPUTE_REPORT_TXN_TYPE") != null) {
                disputeReportTxnTypeList = it.getDisputeReportTxnTypes()
            }
            if (it.initialStatementDateRange() > 0) {
                initialStatementLoadDays = it.initialStatementDateRange()
            }
            renderStatement()
        })

        // An account passed as an argument always wins over the number reported by the balance
        // view model.
        accountBalanceVm.accountNumber.observe(this,{ acNum ->
            if (argumentAccountNumber.isNotEmpty()){
                mBinding.tvStmAccountNumber.text = argumentAccountNumber
            } else{
            mBinding.tvStmAccountNumber.text = acNum
            }
        })

        accountBalanceVm.bankAccountListWithoutBalance.observe(this,{ bankAcc ->
            bankAccountList = bankAcc
        })
    }

    /**
     * The dialog is shown with both the argument account and the current account. Its result map
     * must contain accountNumber, fromDate and toDate, because each is turned into text with
     * toString. The observer is tied to the dialog's own lifecycle.
     */
    private fun filterCustomDate() {
        val statementFilterDate = StatementFilterDialog(argumentAccountNumber, accountNumber?:"")
        statementFilterDate.show(childFragmentManager, DateFilterDialog::class.java.name)
        statementFilterDate.requestParamsMutableLiveData.observe(statementFilterDate, { statementFilterParams ->
            accountNumber = statementFilterParams["accountNumber"].toString()
            fromDate = statementFilterParams["fromDate"].toString()
            toDate = statementFilterParams["toDate"].toString()
            mBinding.tvStmAccountNumber.text = accountNumber
            // The last account with a matching number sets the type text. If none matches, the
            // previous text stays. An empty list clears it.
            if (bankAccountList.isNotEmpty()){
                for (accTypes in bankAccountList){
                    if (accTypes.accountNumber == accountNumber){
                        mBinding.accountType.text = accTypes.accountType
                    }
                }
            } else{
                mBinding.accountType.text = ""
            }
            // Passes the dialog's dates to the same request path as the preset filters, using the
            // accountNumber just taken from the dialog.
            makeServerRequest(fromDate, toDate)
        })
    }

    /**
     * The only place a grouped-statement request is made. Every filter path ends here, and nothing
     * is sent while accountNumber is null.
     */
    private fun makeServerRequest(fromDate: String, toDate: String) {
        val fromDateLabel = getString(R.string.label_from)
        val toDateLabel = getString(R.string.label_to)
        accountNumber?.let {
            fullStatementVm.getGroupedStatement(it, fromDate, toDate)
        }
    }

    /**
     * Reformats the yyyy-MM-dd fields into "MMM dd yyyy", with the hyphen string after the start
     * date, for the statementCard header.
     */
    @SuppressLint("SetTextI18n")
    private fun setFromToDate(fromDate: String, toDate: String) {
        mBinding.tvStmFromDate.text =
            (DateFormatter.getFormattedDate(fromDate, "MMM dd yyyy")
                    + getString(R.string.stmt_symbol_hyphen))
        mBinding.tvStmToDate.text =
            DateFormatter.getFormattedDate(toDate, "MMM dd yyyy")
    }


    /**
     * Offsets are days from today, so this requests the range from seven days ago through today,
     * both ends passed to the server.
     */
    private fun filterLastSevenDays() {
        fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -7)
        toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeServerRequest(fromDate, toDate)
    }

    /**
     * The length comes from initial data. For example, 10 requests the range from ten days ago
     * through today.
     */
    private fun filterDateFromInitialData(day: Int) {
        fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -day)
        toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeServerRequest(fromDate, toDate)
    }

    private fun filterLastFifteenDays() {
        fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -15)
        toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeServerRequest(fromDate, toDate)
    }

    /**
     * "One month" is a fixed 30 days, not a calendar month.
     */
    private fun filterLastOneMonth() {
        fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -30)
        toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeServerRequest(fromDate, toDate)
    }

    /**
     * The item is looked up on each menu preparation so that later observers can show, hide or
     * re-icon it. The icon swap needs at least one of Excel or PDF download enabled plus email
     * sending.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        downloadPDFMenuItem = menu.findItem(R.id.download_pdf)
        if (ApplicationConfiguration.allowExcelDownload or ApplicationConfiguration.allowPdfDownload) {
            if (sendStatementReceiptInEmail) {
                downloadPDFMenuItem?.setIcon(R.drawable.ic_download_outline)
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The download item starts the permission flow, but the method still returns the superclass
     * result, so the selection is not reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.download_pdf)
            pdfRequestPermission()
        return super.onOptionsItemSelected(item)
    }

    fun pdfRequestPermission() {
        // From Android 13 on, the storage permission is not requested
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onStoragePermissionGranted()
        } else {
            // Request code 3 is the only code onRequestPermissionsResult acts on.
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 3
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, which happens when the request is interrupted, is treated the same
        // as a denial and shows the could_not_generate_receipt error.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onStoragePermissionGranted()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.could_not_generate_receipt)
                )
            }
        }
    }

    private fun onStoragePermissionGranted() {
        // Excel or email, or PDF alone, leads to the bottom-sheet step, which decides between a
        // chooser and a direct action. With none of them enabled, a PDF receipt is generated on
        // the device.
        if (ApplicationConfiguration.allowExcelDownload || sendStatementReceiptInEmail) {
            showDocumentTypeDownloadBottomSheet()
        } else if (ApplicationConfiguration.allowPdfDownload) {
            showDocumentTypeDownloadBottomSheet()
        } else {
            downloadOption = "DOCUMENT_PDF"
            showReceipt()
        }
    }

    /**
     * Options are collected in the order PDF, Excel, email, and a chooser appears only for two or
     * more. With one or none, PDF download runs if it is allowed. Otherwise, for example with only
     * Excel or only email enabled, the on-device PDF receipt is produced.
     */
    private fun showDocumentTypeDownloadBottomSheet() {
        val downloadOptions: ArrayList<String> = ArrayList()
        if (ApplicationConfiguration.allowPdfDownload) {
            downloadOptions.add("DOCUMENT_PDF")
        }
        if (ApplicationConfiguration.allowExcelDownload) {
            downloadOptions.add("DOCUMENT_EXCEL")
        }
        if (sendStatementReceiptInEmail) {
            downloadOptions.add(("DOCUMENT_SEND_IN_EMAIL"))
        }
        if (downloadOptions.size > 1) {
            DocumentTypeChooserBottomSheet(
                object : DocumentTypeChooserBottomSheet.DocumentTypeDownloadClickListener {
                    override fun onSendEmailClick() {
                        // Emailing needs the user's email to be verified; otherwise only an error
                        // dialog appears.
                        if (userData.isEmailVerified()) {
                            sendInEmail()
                        } else
                            NotificationUtils.errorDialog(
                                requireContext(),
                                getString(R.string.stmt_dialog_email_not_verified_desc)
                            )
                    }

                    override fun onPdfDownloadClick() {
                        downloadPdf()
                    }

                    override fun onExcelDownloadClick() {
                        downloadExcel()
                    }

                },
                downloadOptions
            ).showNow(childFragmentManager, "document_download")
        } else if (ApplicationConfiguration.allowPdfDownload) {
            downloadPdf()
        } else {
            downloadOption = "DOCUMENT_PDF"
            showReceipt()
        }
    }

    /**
     * Sends the current account and range to the download view model. The two string arguments are
     * each the current time in milliseconds, read separately. accountNumber must be set, or !!
     * throws.
     */
    private fun downloadExcel() {
        val params = HashMap<String, String>()
        params["accountNumber"] = accountNumber!!
        params["fromDate"] = fromDate
        params["toDate"] = toDate
        downloadVm.downloadStatement(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            params
        )
    }

    /**
     * Same parameters as the Excel path but through downloadPdfStatement, with the same non-null
     * account requirement.
     */
    private fun downloadPdf() {
        val params = HashMap<String, String>()
        params["accountNumber"] = accountNumber!!
        params["fromDate"] = fromDate
        params["toDate"] = toDate
        downloadVm.downloadPdfStatement(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            params
        )
    }

    /**
     * Asks the view model to email the statement for the current account and range. The outcome
     * arrives through the sendInEmailSuccess and sendInEmailFailue observers.
     */
    private fun sendInEmail() {
        val params = HashMap<String, String>()
        params["accountNumber"] = accountNumber!!
        params["fromDate"] = fromDate
        params["toDate"] = toDate
        fullStatementVm.sendInEmail(params)
    }

    @SuppressLint("CheckResult")
    private fun showReceipt() {
        // The dialog and loading flag cover the generation. Both result branches reset loading to
        // false.
        makeDialog(R.string.action_downloading, false)
        fullStatementVm.loading.value = true
        // Disposes any earlier generation so that only the latest result opens or emails a file.
        receiptDisposable?.dispose()
        // The receipt is built on the IO scheduler and delivered on the main thread, because the
        // callbacks touch the view model's LiveData and start activities.
        receiptDisposable = fullStatementReceiptGenerator.generateReceipt()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    fullStatementVm.loading.value = false
                    // An empty path counts as failure and shows the general error instead of
                    // building a Uri.
                    if (it != "") {
                        val f = File(it)
                        val requestFile: Uri =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                requireContext(),
                                ApplicationConfiguration.fileProvider,
                                f
                            ) else Uri.fromFile(f)

                        if (downloadOption == "DOCUMENT_PDF") {
                            downloadPDF(requestFile)
                        } else {
                            sendInEmail(requestFile)
                        }
                    } else
                        NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_general))
                },
                {
                    Logger.error(it)
                    fullStatementVm.loading.value = false
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.could_not_generate_receipt)
                    )
                }
            )
    }

    /**
     * Opens the file in an external PDF viewer with read access granted through the intent.
     * NO_HISTORY keeps the viewer out of the back stack. Any failure, such as no viewer installed,
     * is logged and shown as an error dialog.
     */
    private fun downloadPDF(uri: Uri) {
        try {
            val pdfOpenIntent = Intent(Intent.ACTION_VIEW)
            pdfOpenIntent.setDataAndType(uri, "application/pdf")
            pdfOpenIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(pdfOpenIntent)
        } catch (e: Exception) {
            Logger.error(e)
            NotificationUtils.errorDialog(ctx, getString(R.string.error_no_app_found_to_open_pdf))
        }
    }

    /**
     * Builds an email addressed to the user's stored address with the file attached. Read and
     * write access to the Uri is granted to every package the package manager returns for the
     * chooser intent before the chooser starts.
     */
    private fun sendInEmail(uri: Uri) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "vnd.android.cursor.dir/email"
            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(userData.emailAddress))
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.info_title_send_statement_in_email)
            )

            val chooser = Intent.createChooser(shareIntent, getString(R.string.info_send_email))
            val resInfoList = ctx.packageManager.queryIntentActivities(
                chooser,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                ctx.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivity(chooser)

        } catch (e: java.lang.Exception) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(
                ctx,
                getString(R.string.error_no_email_app_found)
            )
        }
    }

    /**
     * The download item becomes visible only when the toolbar PDF icon is enabled and there are
     * groups. A new outer adapter is built on every result, and each group row builds its own
     * inner adapter.
     */
    protected fun setData(fullStatementGroup: List<FullStatementGroup>) {
        if (appConfig.isPdfIconInToolbar && fullStatementGroup.isNotEmpty()) {
            downloadPDFMenuItem?.isVisible = true
        }
        mBinding.rvStatements.adapter = GenericRecyclerAdapter(
            fullStatementGroup,
            R.layout.row_statement_group,
            { rvGroupBinding: RowStatementGroupBinding, statementGroup: FullStatementGroup, _ ->
                Logger.debug("Adapter Set Called")
                // The tap hint is the fragment's own view, so any bound group with at least one
                // statement turns it on. Nothing here turns it off.
                if (ApplicationConfiguration.enableTapInfoViewHint) {
                    if (statementGroup.statements.isNotEmpty()) {
                        mBinding.tapInInfo.tvTapInInfo.text =
                            resources.getString(R.string.label_tap_on_txn_to_report)
                        mBinding.tapInInfo.llTapOnCard.visibility = View.VISIBLE
                    }
                }
                // Under statementCard, the header shows the balance of the group's first
                // statement. first() throws on an empty group, so every group must hold at least
                // one statement in that mode.
                if (ApplicationConfiguration.statementCard) {
                    rvGroupBinding.rlHeaderWithClosingBalance.visibility = View.VISIBLE
                    rvGroupBinding.tvDate.visibility = View.GONE
                    rvGroupBinding.tvClosingBalance.text = statementGroup.statements.first().balance
                } else {
                    rvGroupBinding.rlHeaderWithClosingBalance.visibility = View.GONE
                    rvGroupBinding.tvDate.visibility = View.VISIBLE
                }
                rvGroupBinding.vm = RowFullStatementGroupVm(statementGroup)
                rvGroupBinding.rvStatements.setHasFixedSize(true)
                rvGroupBinding.rvStatements.layoutManager = LinearLayoutManager(requireContext())
                // A decorator is added only when the nested list has none, so a recycled row
                // keeps a single one.
                if (rvGroupBinding.rvStatements.itemDecorationCount == 0) {
                    rvGroupBinding.rvStatements.addItemDecoration(ListItemDecorator(requireContext()))
                }
                rvGroupBinding.rvStatements.adapter =
                    GenericRecyclerAdapter(
                        statementGroup.statements,
                        R.layout.row_statement_list_items,
                        { itemBinding: RowStatementListItemsBinding, statement: Statement, _ ->
                            Logger.debug("Adapter Set Called")
                            // Card mode shows date and time instead of the running balance.
                            // Otherwise the balance is shown, and the date-time follows
                            // enableDateWithTimeInStatementChildRow.
                            if (ApplicationConfiguration.statementCard) {
                                itemBinding.tvBalnce.visibility = View.GONE
                                itemBinding.tvDateWithTime.visibility = View.VISIBLE
                            } else {
                                itemBinding.tvBalnce.visibility = View.VISIBLE
                                if (!ApplicationConfiguration.enableDateWithTimeInStatementChildRow) {
                                    itemBinding.tvDateWithTime.visibility = View.GONE
                                } else {
                                    itemBinding.tvDateWithTime.visibility = View.VISIBLE
                                }
                            }

                            // Types beginning with "Cr" in any case get the success amount style.
                            // Every other type, debits included, gets the error style.
                            if (statement.txnType.startsWith("Cr", true))
                                itemBinding.tvAmount.setTextAppearanceFromTheme(R.attr.stmHistoryAmountSuccess)
                            else
                                itemBinding.tvAmount.setTextAppearanceFromTheme(R.attr.stmHistoryAmountError)
                            val naralabel = getString(R.string.label_npr)
                            itemBinding.setVm(
                                RowFullStatementVm(
                                    statement,
                                    fullStatementVm.currencyCode.value ?: naralabel
                                )
                            )
                            // The menu's visibility is set here only when hideMenuInStatement is
                            // on. An empty list hides it, and two or more types show it on every
                            // row. A single type shows it only if that type starts with CR or DR
                            // and equals the row's txnType ignoring case. For example, ["DR"]
                            // shows it on a "dr" row and hides it on a "CR" row.
                            if (ApplicationConfiguration.hideMenuInStatement) {
                                if (disputeReportTxnTypeList.isEmpty()) {
                                    itemBinding.menu.visibility = View.GONE
                                } else if (disputeReportTxnTypeList.size > 1) {
                                    itemBinding.menu.visibility = View.VISIBLE
                                } else {
                                    disputeReportTxnTypeList.forEach { errTxnType ->
                                        if (errTxnType.startsWith("CR", true)) {
                                            itemBinding.menu.visibility =
                                                if (errTxnType.lowercase(Locale.ROOT) == statement.txnType.lowercase(
                                                        Locale.ROOT
                                                    )
                                                ) View.VISIBLE else View.GONE
                                        } else if (errTxnType.startsWith("DR", true)) {
                                            itemBinding.menu.visibility =
                                                if (errTxnType.lowercase(Locale.ROOT) == statement.txnType.lowercase(
                                                        Locale.ROOT
                                                    )
                                                ) View.VISIBLE else View.GONE
                                        } else {
                                            itemBinding.menu.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                            // With the tap hint on, tapping anywhere on the row opens the same
                            // dispute dialog as the menu icon.
                            if (ApplicationConfiguration.enableTapInfoViewHint) {
                                itemBinding.llStatementItemParentContainer.setOnClickListener {
                                    onClickDisputeIcon(statement)
                                }
                            }
                            itemBinding.menu.setOnClickListener {
                                onClickDisputeIcon(statement)
                            }
                        }
                    )
            }
        )
    }

    /**
     * Builds the dispute request from the tapped transaction and the current account.
     * accountNumber must be non-null here, or !! throws. The account line is left out of the
     * description when the account is empty.
     */
    private fun onClickDisputeIcon(statement: Statement) {
        val params = java.util.HashMap<String, String>()
        val bundle = Bundle()
        val detailDescription: String = if (accountNumber!!.isNotEmpty()) {
            """
                    Description: ${statement.particular}
                    Transaction Date: ${statement.date}
                    Transaction Amount: ${statement.amount}
                    Account Number: $accountNumber
                    Mobile Number: $phoneNumber
                    """.trimIndent()
        } else {
            """
                    Description: ${statement.particular}
                    Transaction Date: ${statement.date}
                    Transaction Amount: ${statement.amount}
                    Mobile Number: $phoneNumber
                    """.trimIndent()
        }
        params["description"] = detailDescription
        if (accountNumber?.isNotEmpty() == true) {
            params["accountNumber"] = accountNumber!!
        }
        params["category"] = "CMP"
        // Thousands separators are removed, so "1,250.00" becomes "1250.00".
        params["amount"] = statement.amount.replace(",", "")
        params["fromStatement"] = "Y"
        // txnDate must match yyyy-MM-dd HH:mm:ss, and it is split into separate date and time
        // strings. A ParseException is logged, and both issueDate and issueTime are left out.
        try {
            params["issueDate"] =
                DateUtils.getFormattedDate(
                    "yyyy-MM-dd",
                    DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(statement.txnDate)!!
                )
            params["issueTime"] =
                DateUtils.getFormattedDate(
                    "HH:mm:ss",
                    DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(statement.txnDate)!!
                )
        } catch (e: ParseException) {
            Logger.error(e)
        }
        // Optional fields are added only when non-empty, so the dialog receives just the keys it
        // can use.
        if (statement.tranId.isNotEmpty())
            params["tranId"] = statement.tranId
        if (statement.txnDate.isNotEmpty())
            params["txnDate"] = statement.txnDate
        if (statement.txnType.isNotEmpty())
            params["txnType"] = statement.txnType
        // HashMap is Serializable, so the whole parameter map travels to ReportProblemDialog under
        // the "data" key.
        bundle.putSerializable("data", params)
        ReportProblemDialog.getInstance(bundle)
            .show(childFragmentManager, ReportProblemDialog::class.java.name)
    }

    companion object {

        /**
         * Selects the account by its index in the customer's bank accounts.
         */
        fun getInstance(position: Int): StatementWithFilterFragment {
            val fragment = StatementWithFilterFragment()
            val bundle = Bundle()
            bundle.putInt("accountPosition", position)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Selects the account by number. The default "" leaves the choice to customer info and
         * position, and position is then 0.
         */
        fun getInstance(argumentAccountNumber: String = ""): StatementWithFilterFragment {
            val fragment = StatementWithFilterFragment()
            val bundle = Bundle()
            bundle.putString("accountNumber", argumentAccountNumber)
            fragment.arguments = bundle
            return fragment
        }
    }
}
