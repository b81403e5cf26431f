/*
 * Shows an account statement for a chosen date range and lets the user open or email it as a PDF.
 * setupViews builds a two-tab pager of English and Nepali date pickers. When the English date page
 * reports it has loaded, the account spinner is filled, which starts a balance lookup and the
 * first statement request. makeServerRequest reads the dates from whichever tab is showing, checks
 * them and passes yyyy-MM-dd strings to the view model, whose statement result fills the list. The
 * PDF actions share downloadOption, which records which action asked for the receipt, so that the
 * asynchronous generation, possibly after a storage permission prompt, ends in the matching
 * intent.
 */
package com.dalbetra.brarilia.android.statement.fullStatement

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.helper.SpinnerAdapter
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.date.DateFragment
import com.dalbetra.banksmart.android.core.view.datepicker.NepaliDatePickerFragment
import com.dalbetra.banksmart.android.core.view.receipt.FullStatementReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.FragmentFullStatementBinding
import com.dalbetra.brarilia.android.statement.databinding.RowStatementListItemsBinding
import com.dalbetra.banksmart.android.core.vm.fullstatement.RowFullStatementVm
import com.rensavik.dateconverter.DateConverter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject

import java.io.File
import java.text.ParseException
import java.util.Date

/**
 * Declared open and most helpers are protected, so a subclass can override makeServerRequest and
 * reuse the date checks, search panel toggling and list binding.
 */
open class FullStatementFragment : BaseFragment<FragmentFullStatementBinding>() {

    protected val fullStatementVm by inject<FullStatementVm>()
    private val fullStatementReceiptGenerator by inject<FullStatementReceiptGenerator>()
    val appConfig by inject<AppConfig>()
    private val accountBalanceVm by inject<AccountBalanceVm>()
    protected lateinit var dateFragment: DateFragment
    private lateinit var nepaliDatePickerFragment: NepaliDatePickerFragment
    /**
     * Tracks whether the search panel counts as open; both expandSearchView and contractSearchView
     * flip it, and onBtnFilterClick reads it to choose between them.
     */
    private var isExpanded: Boolean = false
    /**
     * Display text of the last accepted range, assigned only after validateDate passes.
     */
    protected var dateRange: String? = null
    /**
     * Index of the account to preselect in the spinner, read from the "accountPosition" argument;
     * it stays 0 when no arguments were given.
     */
    protected var position: Int = 0
    /**
     * Filled from the account balance results and searched by setCustomerName to find the holder
     * name for the selected account.
     */
    private val bankAccountInformationList = mutableListOf<BankAccountInformation>()
    /**
     * Either DOWNLOAD_PDF or SEND_IN_EMAIL; it must be set before showReceipt runs, because the
     * subscriber reads it only once the file path arrives.
     */
    private var downloadOption = DOWNLOAD_PDF
    /**
     * Holds the receipt generation subscription so that onDestroy can cancel it.
     */
    private val receiptDisposables = CompositeDisposable()

    override fun getLayoutId(): Int
        = R.layout.fragment_full_statement

    /**
     * Must run before setupObservers, which reads the lateinit dateFragment; reading it earlier
     * would throw.
     */
    override fun setupViews() {
        mBinding.rvStatements.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
        dateFragment = DateFragment.getInstance()
        nepaliDatePickerFragment = NepaliDatePickerFragment.getInstance()

        val titleFragmentList = ArrayList<TitleFragment>()
        // Page order matters: index 0 is the English picker and index 1 the Nepali one, and
        // makeServerRequest relies on that through currentItem == 1.
        titleFragmentList.add(TitleFragment(getString(R.string.title_english_date), dateFragment))
        titleFragmentList.add(
            TitleFragment(
                getString(R.string.title_nepali_date),
                nepaliDatePickerFragment
            )
        )
        // With only two pages, this limit keeps both pickers alive, so each keeps its chosen dates
        // when the user switches tabs.
        mBinding.vpFullStatement.offscreenPageLimit = 3
        mBinding.vpFullStatement.adapter =
            GenericViewPagerAdapter(childFragmentManager, titleFragmentList)
        mBinding.tabFullStatement.setupWithViewPager(mBinding.vpFullStatement)
    }

    override fun setupObservers() {
        fullStatementVm.showProgress.observe(this, getShowProgressObs())
        fullStatementVm.loading.observe(this, getLoadingObs())
        fullStatementVm.failure.observe(this, getFailureObs())
        fullStatementVm.error.observe(this, getErrorObs())

        // Every result hides the loading text and shows the container, but only a successful one
        // replaces the list through setData.
        fullStatementVm.fullStatementData.observe(this) { fullStatement ->
            mBinding.tvLoading.visibility = View.GONE
            mBinding.llStatementContainer.visibility = View.VISIBLE

            if (fullStatement.isSuccess) {
                setData(fullStatement)
            }
        }

        // The preselected account's text becomes accountNumber and is used at once for the balance
        // call and the first statement request. An empty list shows a toast and finishes the host
        // activity.
        fullStatementVm.stringAccountListResponse.observe(this) { accountList ->
            if (accountList.isNotEmpty()) {
                mBinding.spinnerAccount.adapter = SpinnerAdapter(requireContext(), accountList.toMutableList())
                mBinding.spinnerAccount.setSelection(position)

                fullStatementVm.accountNumber.value = mBinding.spinnerAccount.selectedItem.toString()
                accountBalanceVm.getAccountBalance()

                makeServerRequest(fullStatementVm.accountNumber.value!!)
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_no_accounts_loaded),
                    Toast.LENGTH_SHORT
                ).show()
                (requireContext() as Activity).finish()
            }
        }

        // This starts the whole loading chain, so the first request happens only after the English
        // date page exists and can supply fromDate and toDate.
        dateFragment.viewLoaded.observe(this) {
            fullStatementVm.loadAccountSpinner()
        }

        // Replaces the cached list as a whole, then looks up the name for whatever account the
        // spinner currently shows.
        accountBalanceVm.bankAccountList.observe(this) { accountInfoList ->
            bankAccountInformationList.clear()
            bankAccountInformationList.addAll(accountInfoList)

            setCustomerName(mBinding.spinnerAccount.selectedItem.toString())
        }

        // Combines the label with the closing amount formatted in the view model's current
        // currency code.
        fullStatementVm.statementClosingBalance.observe(this) { closing ->
            mBinding.tvClosing.text =
                getString(R.string.label_closing_balance) + fullStatementVm.currencyCode.value?.let {
                    AmountFormatUtil.formatAmountWithCurrencyCode(it, closing)
                }
        }

        fullStatementVm.dateRangeValidationError.observe(this) { error ->
            NotificationUtils.errorDialog(requireContext(), error.message)
        }
    }

    override fun setupEventListeners() {
        // Does nothing when the spinner has no selection; otherwise it refreshes the holder name
        // before sending a request for that account.
        mBinding.btnSearch.setOnClickListener {
            mBinding.spinnerAccount.selectedItem?.let {
                setCustomerName(mBinding.spinnerAccount.selectedItem.toString())
                makeServerRequest(mBinding.spinnerAccount.selectedItem.toString())
            }
        }
        mBinding.filterLayout.setOnClickListener { onBtnFilterClick() }

        // On Android 13 (TIRAMISU) and above the receipt is generated at once. Older versions
        // first ask for WRITE_EXTERNAL_STORAGE with request code 3, and onRequestPermissionsResult
        // carries on from there.
        mBinding.ivDownloadPdf.setOnClickListener {
            downloadOption = DOWNLOAD_PDF
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                showReceipt()
            else
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 3)
        }
        mBinding.ivSendInEmail.setOnClickListener {
            downloadOption = SEND_IN_EMAIL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                showReceipt()
            else
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 3)
        }
    }

    /**
     * Toggles the search panel on each successful result, so an open panel closes. The row view
     * model is null while currencyCode has no value.
     */
    protected fun setData(fullStatementApi: FullStatementApi) {
        onBtnFilterClick()
        fullStatementVm.accountNumber.value = mBinding.spinnerAccount.selectedItem.toString()

        mBinding.rvStatements.adapter = GenericRecyclerAdapter(
            fullStatementApi.statements, R.layout.row_statement_list_items
        ) { binding: RowStatementListItemsBinding, statement: Statement, _ ->
            Logger.debug("Adapter Set Called")
            binding.vm = fullStatementVm.currencyCode.value?.let {
                RowFullStatementVm(statement, it)
            }
        }
    }

    protected fun onBtnFilterClick() {
        if (isExpanded)
            contractSearchView()
        else
            expandSearchView()
    }

    /**
     * Tab 1 is the Nepali picker. Its start and end models are converted to English calendars,
     * printed as "MMM dd, yyyy" and parsed with DateUtils.dateFormat, so both branches produce
     * Dates through the same parser. Only ParseException is caught here, and it ends in an error
     * message instead of a request.
     */
    protected open fun makeServerRequest(accountNumber: String) {
        try {
            val fromDateTemp: Date
            val toDateTemp: Date

            if (mBinding.vpFullStatement.currentItem == 1) {
                val converter = DateConverter()
                val fromCal =
                    converter.getEnglishDate(nepaliDatePickerFragment.datePickerVm.startNepaliModel)
                val toCal =
                    converter.getEnglishDate(nepaliDatePickerFragment.datePickerVm.endNepaliModel)

                fromDateTemp = DateUtils.dateFormat.parse(
                    DateUtils.getFormattedDate("MMM dd, yyyy", fromCal.time)
                )!!
                toDateTemp = DateUtils.dateFormat.parse(
                    DateUtils.getFormattedDate("MMM dd, yyyy", toCal.time)
                )!!
            } else {
                fromDateTemp = DateUtils.dateFormat.parse(dateFragment.dateVm.fromDate.value!!)!!

                toDateTemp = DateUtils.dateFormat.parse(dateFragment.dateVm.toDate.value!!)!!
            }
            // A rejected range stops here, so dateRange, the range label and the request all keep
            // their previous state.
            if (!validateDate(fromDateTemp, toDateTemp))
                return

            // The label is joined from the two formatted dates with " to " between them, while the
            // request itself uses yyyy-MM-dd strings.
            dateRange =
                DateUtils.getFormattedDate("MMM dd, yyyy", fromDateTemp) + " to " + DateUtils.getFormattedDate(
                    "MMM dd, yyyy", toDateTemp
                )
            mBinding.tvDateRange.text = dateRange

            fullStatementVm.makeStatementRequest(
                accountNumber,
                DateUtils.getFormattedDate("yyyy-MM-dd", fromDateTemp),
                DateUtils.getFormattedDate("yyyy-MM-dd", toDateTemp)
            )
        } catch (e: ParseException) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_date_parsing))
        }
    }

    /**
     * Both checks use Date.after, which is strict: equal from and to dates pass the first check,
     * and a date equal to the current instant passes the second. The first failing check shows its
     * toast and returns false.
     */
    protected fun validateDate(fromDateDt: Date, toDateDt: Date): Boolean {
        if (fromDateDt.after(toDateDt)) {
            Toast.makeText(
                requireContext(), getString(R.string.error_date_selection), Toast.LENGTH_SHORT
            ).show()
            return false
        }
        // Taken once, so both dates are compared with the same instant.
        val today = Date()
        if (fromDateDt.after(today) || toDateDt.after(today)) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_future_date_selection),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    /**
     * The panel becomes visible only when the 300 ms animation ends, while isExpanded flips at
     * once; a second tap during the animation therefore takes the other branch.
     */
    protected fun expandSearchView() {
        mBinding.searchLayout.apply {
            animate()
                .translationY(0f)
                .alpha(1.0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = View.VISIBLE
                    }
                })
        }
        isExpanded = !isExpanded
    }

    /**
     * The panel is set to GONE only when the animation ends.
     */
    protected fun contractSearchView() {
        mBinding.searchLayout
            .animate()
            .translationY(0f)
            .alpha(1.0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mBinding.searchLayout.visibility = View.GONE
                }
            })
        isExpanded = !isExpanded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        receiptDisposables.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.statement_pdf_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val pdfMenuItem = menu.findItem(R.id.download_pdf)

        // The PDF toolbar item is hidden when the app configuration does not place it in the
        // toolbar; the in-layout icons stay.
        if (!appConfig.isPdfIconInToolbar) {
            pdfMenuItem.isVisible = false
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar item always opens the PDF, whichever action was chosen last.
        if (id == R.id.download_pdf) {
            downloadOption = DOWNLOAD_PDF
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                showReceipt()
            else
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 3)
        }

        // The PDF item is handled above, yet the method still returns whatever super returns for
        // every item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The subscription is kept and cancelled in onDestroy, so the callbacks, which call
     * requireContext(), do not run once the fragment is gone.
     */
    @SuppressLint("CheckResult")
    private fun showReceipt() {
        // The dialog and loading flag are raised before the subscription; both result paths set
        // loading back to false.
        makeDialog(R.string.action_downloading, false)
        fullStatementVm.loading.value = true

        // Generation runs on a new thread, and the callbacks run on the main thread because they
        // touch views and start activities.
        receiptDisposables.add(fullStatementReceiptGenerator.generateReceipt()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path ->
                fullStatementVm.loading.value = false
                // A null or empty path counts as a failure and shows the general error instead of
                // an intent.
                if (path != null && path != "") {
                    val file = File(path)
                    val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        FileProvider.getUriForFile(requireContext(), ApplicationConfiguration.fileProvider, file)
                    else
                        Uri.fromFile(file)

                    if (downloadOption == DOWNLOAD_PDF)
                        downloadPDF(uri)
                    else
                        sendInEmail(uri)
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_general)
                    )
                }
            }, { throwable ->
                Logger.error(throwable)
                fullStatementVm.loading.value = false

                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.could_not_generate_receipt)
                )
            }))
    }

    /**
     * NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the viewer open
     * the content URI. A failure, such as no app that handles application/pdf, is logged and shown
     * as a dialog.
     */
    private fun downloadPDF(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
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
    }

    /**
     * Attaches the PDF as a stream with a fixed subject and lets the user choose the app. Any
     * exception is logged and reported as no email app found.
     */
    private fun sendInEmail(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "vnd.android.cursor.dir/email"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(
                Intent.EXTRA_SUBJECT, getString(R.string.info_title_send_statement_in_email)
            )
            startActivity(Intent.createChooser(intent, getString(R.string.info_send_email)))
        } catch (e: Exception) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(
                requireContext(), getString(R.string.error_no_email_app_found)
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Only request code 3 is handled, and only the first result is checked because each
            // request asks for a single permission. A denial or an empty result shows a toast.
            3 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showReceipt()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.could_not_generate_receipt),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Matches account numbers case-insensitively. There is no break, so when several entries
     * match, the last one wins; with no match the previous name stays.
     */
    private fun setCustomerName(accNo: String) {
        for (bankAccountInformation in bankAccountInformationList) {
            if (bankAccountInformation.accountNumber.equals(accNo, ignoreCase = true)) {
                fullStatementVm.customerName.value = bankAccountInformation.accountHolderName
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the loading dialog and empties the account cache before any balance results
        // arrive.
        makeDialog(R.string.action_loading, false)
        bankAccountInformationList.clear()
    }

    companion object {
        /**
         * Both constants are the only values ever assigned to downloadOption.
         */
        private const val DOWNLOAD_PDF = 1
        private const val SEND_IN_EMAIL = 2

        /**
         * Stores the position under "accountPosition", the key that onCreateView reads back.
         */
        fun getInstance(position: Int): FullStatementFragment =
            FullStatementFragment().apply {
                arguments = Bundle().apply {
                    putInt("accountPosition", position)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout binds to the shared view model and observes LiveData with this fragment as
        // its lifecycle owner.
        mBinding.mVm = fullStatementVm
        mBinding.lifecycleOwner = this
        // Registers the view model for this fragment's lifecycle events.
        lifecycle.addObserver(fullStatementVm)

        arguments?.let { args ->
            position = args.getInt("accountPosition")
        }

        return mBinding.root
    }

}
