/*
 * Shows a loan account's statement for a chosen date range, grouped into dated sections with
 * opening and closing balances, and exports it as PDF, Excel or email. Once customer info arrives,
 * the customerInfo observer picks the account number and requests the last seven days. Later range
 * changes come from the weekly filter child fragment or the custom date dialog; each stores
 * fromDate and toDate and calls makeServerRequest. The loanStatementGroup observer then switches
 * between the empty view and the nested lists built by setData. Exports go through
 * pdfRequestPermission, onRequestPermissionsResult and onStoragePermissionGranted, and they read
 * the same account and date fields, so a range must be loaded first.
 * ApplicationConfiguration.loanStatementCard switches between a card layout with its own PDF and
 * filter buttons and a layout that uses a toolbar menu item.
 */
package com.dalbetra.brarilia.android.statement.loanstatement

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
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.base.DocumentTypeChooserBottomSheet
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FullStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.extensions.setTextAppearanceFromTheme
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.common.LoanStatementDateFilterDialog
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.banksmart.android.core.view.receipt.FullStatementReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.FragmentLoanStatementBinding
import com.dalbetra.brarilia.android.statement.databinding.RowStatementGroupBinding
import com.dalbetra.brarilia.android.statement.databinding.RowStatementListItemsBinding
import com.dalbetra.brarilia.android.statement.fullStatement.FullStatementVm
import com.dalbetra.brarilia.android.statement.fullStatement.RowFullStatementGroupVm
import com.dalbetra.banksmart.android.core.vm.fullstatement.RowFullStatementVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Koin's inject() resolves each view model and helper lazily, on first access, and they are shared
 * through the whole screen lifecycle.
 */
class LoanStatementWithFilterFragment : BaseFragment<FragmentLoanStatementBinding>() {

    private val fullStatementVm: FullStatementVm by inject()
    private val downloadVm: DownloadVm by inject()
    private val accountBalanceVm: AccountBalanceVm by inject()
    private val fullStatementReceiptGenerator: FullStatementReceiptGenerator by inject()
    private val appConfig: AppConfig by inject()

    /**
     * These hold the current range as "yyyy-MM-dd" text for the quick filters. Every filter sets
     * them before requesting, and setFromToDate and the export methods read them later. Reading
     * them before any filter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var fromDate: String
    private lateinit var toDate: String
    /**
     * This is an index into the customer's bank accounts, taken from the "accountPosition"
     * argument. It defaults to 0 when that argument is absent.
     */
    private var position: Int = 0

    private val customerInfoVm: CustomerInfoVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    private var phoneNumber: String = ""
    /**
     * This stays null until customer info arrives or when the customer has no accounts. While it
     * is null, makeServerRequest sends nothing.
     */
    private var loanAccountNumber: String? = null
    /**
     * This comes from the "accountNumber" argument. When it is not empty, it takes precedence over
     * the position-based lookup in the customerInfo observer.
     */
    private var loanArgumentAccountNumber: String = ""
    private var userData = UserData()
    /**
     * It is captured in onPrepareOptionsMenu, so it stays null when the fragment never enabled its
     * options menu (card mode).
     */
    private var downloadPDFMenuItem: MenuItem? = null
    /**
     * This is true only when the configuration allows emailing statements and the user's email is
     * verified. It adds the email entry to the document chooser.
     */
    private var sendStatementReceiptInEmail = false
    /**
     * This decides what showReceipt does with the generated file: "DOCUMENT_PDF" opens it in a
     * viewer, and any other value attaches it to an email.
     */
    private var downloadOption = "DOCUMENT_PDF"


    companion object {

        /**
         * This targets an account by its index in the customer's account list. No account number
         * argument is set, so the index lookup is used.
         */
        fun getInstance(accountPosition: Int): LoanStatementWithFilterFragment {
            val fragment = LoanStatementWithFilterFragment()
            val args = Bundle()
            args.putInt("accountPosition", accountPosition)
            fragment.arguments = args
            return fragment
        }

        /**
         * This targets an account by number. At the default empty value, the customerInfo observer
         * ignores it and falls back to the account at position 0.
         */
        fun getInstance(
            argumentAccountNumber: String = ""
        ): LoanStatementWithFilterFragment {
            val loanStatementWithFilterFragment = LoanStatementWithFilterFragment()
            val args = Bundle()
            args.putString("accountNumber", argumentAccountNumber)
            loanStatementWithFilterFragment.arguments = args
            return loanStatementWithFilterFragment
        }


    }

    override fun getLayoutId(): Int = R.layout.fragment_loan_statement

    /**
     * In card mode, AppConfig is told the PDF icon is not in the toolbar, so setData never touches
     * the menu item. Otherwise the fragment contributes the options menu that onPrepareOptionsMenu
     * later captures.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ApplicationConfiguration.loanStatementCard) {

            appConfig.pdfIconInToolbar(false)
        } else {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.mVm = fullStatementVm
        mBinding.accountBalance = accountBalanceVm
        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(fullStatementVm)

        // Either argument may be missing. Each field then keeps its default: position 0, or an
        // empty account number.
        if (arguments != null && requireArguments().containsKey("accountPosition"))
            position = requireArguments().getInt("accountPosition")
        if (arguments != null && requireArguments().containsKey("accountNumber"))
            loanArgumentAccountNumber = requireArguments().getString("accountNumber")!!

        // The empty-state view first reads as "loading". Once loanStatementData emits, the
        // loanStatementData observer replaces this with no-statements text.
        mBinding.tvEmpty.setTitle(getString(R.string.fe_stm_loading_statements))
        mBinding.tvEmpty.setBody("")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        makeDialog(R.string.action_loading, false)

        // The statement request is not made here. The customerInfo result triggers it through its
        // observer, once an account number is known.
        initialDataVm.executeInitialData()
        customerInfoVm.requestPhoneNumber()
        customerInfoVm.fetchCustomerInfo()
        customerInfoVm.getUserDataObs()
        accountBalanceVm.getAccountBalance()
    }

    override fun setupEventListeners() {
        // This container and the PDF one below are shown only in card mode (see setupViews); they
        // reuse the same paths as the weekly filter and the menu item.
        mBinding.rlFilter.setOnClickListener {
            filterCustomDate()
        }

        mBinding.rlPdf.setOnClickListener {
            pdfRequestPermission()
        }
    }

    override fun setupObservers() {
        fullStatementVm.showProgress.observe(this, showProgressObs)
        fullStatementVm.loading.observe(this, loadingObs)
        fullStatementVm.failure.observe(this, failureObs)
        fullStatementVm.error.observe(this, errorObs)

        // In card mode, the range labels are refreshed on every result from the stored fromDate
        // and toDate.
        fullStatementVm.loanStatementGroup.observe(this, {
            if (ApplicationConfiguration.loanStatementCard)
                setFromToDate(fromDate,toDate)
            if (it.fullStatementGroups.isEmpty()) {
                mBinding.tvEmpty.visibility = View.VISIBLE
                mBinding.llStatementContainer.visibility = View.GONE
                // The menu item is absent when the options menu was never created
                downloadPDFMenuItem?.isVisible = false
            } else {
                mBinding.tvEmpty.visibility = View.GONE
                mBinding.llStatementContainer.visibility = View.VISIBLE
                // The group result carries both balances. The separate balance observers below may
                // overwrite these texts when they emit.
                mBinding.tvClosing.text = AmountFormatUtil.formatAmount(it.closingBalance)
                mBinding.tvOpening.text = AmountFormatUtil.formatAmount(it.openingBalance)

                setData(it.fullStatementGroups)
            }
        })

        // Only a non-empty number is kept, so an empty emission does not erase one already stored.
        customerInfoVm.phoneNumber.observe(this, {
            if (it.isNotEmpty())
                phoneNumber = it
        })
        customerInfoVm.customerInfo.observe(this, {
            // firstOrNull() leaves the account number null if the customer has no bank accounts;
            // the fallbacks below may still set it.
            loanAccountNumber = it.bankAccounts.firstOrNull()?.accountNumber
            // The order of precedence is the argument number, then the account at position, then
            // the first account. For example, with position 2 and two accounts, the lookup throws,
            // the error is logged, and the first account's number stays.
            if (loanArgumentAccountNumber.isNotEmpty()) {
                loanAccountNumber = loanArgumentAccountNumber
            } else {
                try {
                    loanAccountNumber = it.bankAccounts[position].accountNumber
                } catch (e: java.lang.IndexOutOfBoundsException) {
                    Logger.error(e)
                }
            }
            // Every customerInfo emission resets the range to the last seven days and sends a new
            // request.
            filterLastSevenDays()
        })
        fullStatementVm.statementOpeningBalance.observe(this, {
            mBinding.tvOpening.text = AmountFormatUtil.formatAmount(it)
        })
        fullStatementVm.statementClosingBalance.observe(this, {
            mBinding.tvClosing.text = AmountFormatUtil.formatAmount(it)
        })
        fullStatementVm.dateRangeValidationError.observe(this, {
            NotificationUtils.errorDialog(requireContext(), it.message)
        })

        // userData is kept so that sendInEmail(uri) can address the email to the user.
        customerInfoVm.userDataResponse.observe(this, {
            if (it != null) {
                userData = it
                sendStatementReceiptInEmail =
                    ApplicationConfiguration.sendStatementReceiptInEmail && userData.isEmailVerified()

                if (sendStatementReceiptInEmail && downloadPDFMenuItem?.icon != ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_download_outline
                    )
                ) {
                    downloadPDFMenuItem?.setIcon(R.drawable.ic_download_outline)
                }
            }
        })

        fullStatementVm.sendInEmailSuccess.observe(viewLifecycleOwner, {
            NotificationUtils.successDialog(requireContext(), it)
        })

        fullStatementVm.sendInEmailFailue.observe(viewLifecycleOwner, {
            NotificationUtils.errorDialog(requireContext(), it)
        })

        // This emission only changes the placeholder wording. The text is visible only while the
        // group observer has left the empty view shown.
        fullStatementVm.loanStatementData.observe(this, {
            mBinding.tvEmpty.setTitle(getString(R.string.fe_stm_no_loan_statements_found))
            mBinding.tvEmpty.setBody(getString(R.string.fe_stm_try_changing_the_date))
        })

    }

    /**
     * In card mode, the balance card and weekly filter container are hidden and the PDF and filter
     * card is shown. The weekly filter fragment is still attached into the hidden container.
     */
    override fun setupViews() {
        mBinding.rvStatements.setHasFixedSize(true)
        if (ApplicationConfiguration.loanStatementCard) {
            mBinding.stmtFgOpenCloseBlcCard.visibility = View.GONE
            mBinding.cvPdfAndFilter.visibility = View.VISIBLE
            mBinding.feStatementFilterContainer.visibility = View.GONE
        }
        mBinding.rvStatements.layoutManager = LinearLayoutManager(requireContext())
        val weeklyFilterFragment = WeeklyFilterFragment.getInstance()
        childFragmentManager.beginTransaction()
            .replace(mBinding.feStatementFilterContainer.id, weeklyFilterFragment).commit()
        // The content is non-null only while the event is unhandled, so each filter tap leads to a
        // single request.
        weeklyFilterFragment.sevenDaysFilter.observe(this, {
            it?.getContentIfNotHandled()?.let {
                filterLastSevenDays()
            }
        })

        weeklyFilterFragment.fifteenDaysFilter.observe(this, {
            it?.getContentIfNotHandled()?.let {
                filterLastFifteenDays()
            }
        })

        weeklyFilterFragment.oneMonthFilter.observe(this, {
            it?.getContentIfNotHandled()?.let {
                filterLastOneMonth()
            }
        })

        weeklyFilterFragment.customDateFilter.observe(this, {
            it?.getContentIfNotHandled()?.let {
                filterCustomDate()
            }
        })


    }

    /**
     * The dialog receives both the argument number and the current number. It returns a map with
     * "accountNumber", "fromDate" and "toDate". Observing with the dialog as owner ties the
     * observer to the dialog's lifecycle. A missing key would become the text "null" through
     * toString().
     */
    private fun filterCustomDate() {
        val f = LoanStatementDateFilterDialog(
            loanArgumentAccountNumber,
            loanAccountNumber ?: ""
        )
        f.show(childFragmentManager, LoanStatementDateFilterDialog::class.java.name)
        f.requestParamsMutableLiveData.observe(f, {
            loanAccountNumber = it["accountNumber"].toString()
            fromDate = it["fromDate"].toString()
            toDate = it["toDate"].toString()
            makeServerRequest(fromDate, toDate)
        })
    }

    /**
     * Both ends come from DateUtils with the same pattern, at offsets -7 and 0. The three quick
     * filters differ only in the first offset: -7, -15 or -30.
     */
    private fun filterLastSevenDays() {
        fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -7)
        toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeServerRequest(fromDate, toDate)
    }

    private fun filterLastFifteenDays() {
        fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -15)
        toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeServerRequest(fromDate, toDate)
    }

    private fun filterLastOneMonth() {
        fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -30)
        toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeServerRequest(fromDate, toDate)
    }

    /**
     * While no account number is resolved, the call is skipped without any message, and the empty
     * view keeps its loading text.
     */
    private fun makeServerRequest(fromDate: String, toDate: String) {
        loanAccountNumber?.let {
            fullStatementVm.getLoanGroupedStatement(it, fromDate, toDate)
        }
    }

    /**
     * The outer adapter gives one row per group. Each row builds its own inner adapter over that
     * group's statements. The menu item is shown only when the icon lives in the toolbar and there
     * is at least one group.
     */
    protected fun setData(loanFullStatementGroup: List<FullStatementGroup>) {
        if (appConfig.isPdfIconInToolbar) {
            if (loanFullStatementGroup.isNotEmpty()) {
                downloadPDFMenuItem!!.isVisible = true
            }
        }
        mBinding.rvStatements.adapter = GenericRecyclerAdapter(
            loanFullStatementGroup,
            R.layout.row_statement_group,
            RecyclerCallback<RowStatementGroupBinding, FullStatementGroup> { binding, item, _ ->
                Logger.debug("Adapter Set Called")
                // In card mode, the group header shows the balance of the group's first statement.
                // first() throws if a group has no statements.
                if (ApplicationConfiguration.loanStatementCard) {
                    binding.rlHeaderWithClosingBalance.visibility = View.VISIBLE
                    binding.tvDate.visibility = View.GONE
                    binding.tvClosingBalance.text = item.statements.first().balance
                } else {
                    binding.rlHeaderWithClosingBalance.visibility = View.GONE
                    binding.tvDate.visibility = View.VISIBLE
                }
                binding.vm = RowFullStatementGroupVm(item)
                binding.rvStatements.setHasFixedSize(true)
                binding.rvStatements.layoutManager = LinearLayoutManager(requireContext())
                // The nested list gets its decorator only once, so recycled rows keep a single
                // decoration.
                if (binding.rvStatements.itemDecorationCount == 0)
                    binding.rvStatements.addItemDecoration(ListItemDecorator(requireContext()))
                binding.rvStatements.adapter = GenericRecyclerAdapter(
                    item.statements,
                    R.layout.row_statement_list_items,
                    RecyclerCallback<RowStatementListItemsBinding, Statement> { rowBinding, statement, _ ->
                        Logger.debug("Adapter Set Called")
                        if (ApplicationConfiguration.loanStatementCard) {
                            rowBinding.tvBalnce.visibility = View.GONE
                            rowBinding.tvDateWithTime.visibility = View.VISIBLE
                        } else {
                            rowBinding.tvBalnce.visibility = View.VISIBLE
                            if (!ApplicationConfiguration.enableDateWithTimeInStatementChildRow) {
                                rowBinding.tvDateWithTime.visibility = View.GONE
                            } else {
                                rowBinding.tvDateWithTime.visibility = View.VISIBLE
                            }
                        }
                        // A type of "Cr", in any letter case, gets the success amount style. Every
                        // other type gets the error style.
                        if (statement.txnType.equals("Cr", ignoreCase = true)) {
                            rowBinding.tvAmount.setTextAppearanceFromTheme(
                                R.attr.stmHistoryAmountSuccess
                            )
                        } else {
                            rowBinding.tvAmount.setTextAppearanceFromTheme(
                                R.attr.stmHistoryAmountError
                            )
                        }
                        rowBinding.vm = RowFullStatementVm(statement, "")
                        rowBinding.menu.visibility = View.GONE
                    }
                )
            }

        )
    }

    /**
     * Both dates are shown as "MMM dd yyyy". The from-date text ends with the hyphen string, so
     * the two labels read as one range.
     */
    @SuppressLint("SetTextI18n")
    private fun setFromToDate(fromDate: String, toDate: String) {
        mBinding.tvStmFromDate.text = DateFormatter.getFormattedDate(
            fromDate,
            "MMM dd yyyy"
        ) + getString(R.string.stmt_symbol_hyphen)
        mBinding.tvStmToDate.text =
            DateFormatter.getFormattedDate(
                toDate,
                "MMM dd yyyy"
            )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.statement_pdf_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item is looked up again each time the menu is prepared, which keeps the field
        // current after the menu is rebuilt.
        downloadPDFMenuItem = menu.findItem(R.id.download_pdf)

        if (ApplicationConfiguration.allowExcelDownload ||
            ApplicationConfiguration.allowPdfDownload
        ) {
            downloadPDFMenuItem?.setIcon(R.drawable.ic_download_outline)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu item takes the same permission path as the PDF button in card mode.
        if (item.itemId == R.id.download_pdf) pdfRequestPermission()
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Code 3 matches the request made in pdfRequestPermission. Only the first result is
            // checked, because a single permission is requested. An empty result array, as after a
            // cancelled request, counts as denial.
            3 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onStoragePermissionGranted()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.could_not_generate_receipt)
                )
            }
            else -> {
            }
        }
    }

    /**
     * From API 33 on, no write-storage permission is requested and the flow continues directly. On
     * older versions, the result arrives in onRequestPermissionsResult.
     */
    fun pdfRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            onStoragePermissionGranted()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 3
            )
        }
    }

    /**
     * When Excel or email is available, or server PDF download is allowed, the user chooses in the
     * bottom sheet. Otherwise a local PDF receipt is generated and opened.
     */
    private fun onStoragePermissionGranted() {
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
     * This requests the Excel statement through DownloadVm for the current range. It requires a
     * resolved account number and an already set fromDate and toDate.
     */
    private fun downloadExcel() {
        val downloadParams = HashMap<String, String>()
        downloadParams["accountNumber"] = loanAccountNumber!!
        downloadParams["fromDate"] = fromDate
        downloadParams["toDate"] = toDate
        downloadVm.downloadStatement(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            downloadParams
        )
    }

    /**
     * This asks the view model to email the statement for the current range from the server side.
     * Success or failure comes back through the sendInEmail observers.
     */
    private fun sendInEmail() {
        val downloadParams = HashMap<String, String>()
        downloadParams["accountNumber"] = loanAccountNumber!!
        downloadParams["fromDate"] = fromDate
        downloadParams["toDate"] = toDate
        fullStatementVm.sendInEmail(downloadParams)
    }

    /**
     * Only the Excel and email tags are added here. The "DOCUMENT_PDF" branch sends it to the
     * server download when PDF download is allowed, and to the local receipt otherwise.
     */
    private fun showDocumentTypeDownloadBottomSheet() {
        var downloadTypes = mutableListOf<String>()
        if (ApplicationConfiguration.allowExcelDownload) {
            downloadTypes.add("DOCUMENT_EXCEL")
        }
        if (sendStatementReceiptInEmail) {
            downloadTypes.add("DOCUMENT_SEND_IN_EMAIL")
        }
        val bottomSheet = DocumentTypeChooserBottomSheet(
            object : DocumentTypeChooserBottomSheet.Listener {
                override fun onTypeSelected(tag: String) {
                    when (tag) {
                        "DOCUMENT_PDF" -> {
                            if (!ApplicationConfiguration.allowPdfDownload) {
                                downloadOption = "DOCUMENT_PDF"
                                showReceipt()
                            } else {
                                downloadPdf()
                            }
                        }
                        "DOCUMENT_EXCEL" -> downloadExcel()
                        "DOCUMENT_SEND_IN_EMAIL" -> {
                            downloadOption = "DOCUMENT_SEND_IN_EMAIL"
                            sendInEmail()
                        }
                    }
                }
            },
            downloadTypes
        )
        bottomSheet.showNow(childFragmentManager, "document_download")
    }

    @SuppressLint("CheckResult")
    private fun showReceipt() {

        // This is the loading dialog for the whole generation. The loading flag below is set
        // before subscribing and cleared on both success and error.
        makeDialog(R.string.action_downloading, false)

        fullStatementVm.loading.value = true
        // The receipt is built on the IO scheduler and handled on the main thread, because the
        // handlers touch LiveData, dialogs and activities.
        fullStatementReceiptGenerator.generateReceipt()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                fullStatementVm.loading.value = false
                // An empty path counts as failure and shows the general error. Any other path is
                // turned into a shareable URI.
                if (it != "") {
                    val file = File(it)
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            requireContext(),
                            ApplicationConfiguration.fileProvider,
                            file
                        )
                    } else {
                        Uri.fromFile(file)
                    }

                    if (downloadOption == "DOCUMENT_PDF") {
                        downloadPDF(uri)
                    } else {
                        sendInEmail(uri)
                    }

                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_general)
                    )
                }
            }, {
                Logger.error(it)
                fullStatementVm.loading.value = false
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.could_not_generate_receipt)
                )
            })

    }

    /**
     * Opens the file in a PDF viewer. NO_HISTORY keeps the viewer out of the back stack, and the
     * read grant lets it open the content URI. If no app can handle the intent, the error is
     * logged and a dialog is shown.
     */
    private fun downloadPDF(uri: Uri) {
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.setDataAndType(uri, "application/pdf")
            i.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(i)
        } catch (exp: Exception) {
            Logger.error(exp)
            NotificationUtils.errorDialog(
                ctx,
                getString(R.string.error_no_app_found_to_open_pdf)
            )
        }
    }

    /**
     * Builds an email intent that attaches the receipt and is addressed to the user's stored
     * email. It is wrapped in a chooser.
     */
    private fun sendInEmail(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "vnd.android.cursor.dir/email"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(userData.emailAddress))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.info_title_send_statement_in_email)
            )
            val intentChooser = Intent.createChooser(intent, getString(R.string.info_send_email))
            // Every package that can resolve the chooser is granted read and write access to the
            // URI, so the app the user picks can open the attachment.
            val resInfoLst = ctx.packageManager.queryIntentActivities(
                intentChooser,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoLst) {
                val packageName: String = resolveInfo.activityInfo.packageName
                ctx.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivity(intentChooser)
        } catch (exp: Exception) {
            Logger.error(exp)
            NotificationUtils.showErrorInfo(
                ctx,
                getString(R.string.error_no_email_app_found)
            )
        }
    }

    /**
     * This is the server-side PDF download through DownloadVm. Like downloadExcel, it needs a
     * resolved account and a range that has already been set.
     */
    private fun downloadPdf() {
        val downloadParams = HashMap<String, String>()
        downloadParams["accountNumber"] = loanAccountNumber!!
        downloadParams["fromDate"] = fromDate
        downloadParams["toDate"] = toDate
        downloadVm.downloadPdfStatement(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            downloadParams
        )
    }
}
