/*
 * Shows invoice history for a chosen date range as a list of groups, each holding its own inner
 * list of rows, and lets a row open a bottom sheet for details, a PDF receipt or a redo action.
 * Preset ranges from the child weekly filter fragment are parsed, checked and passed to the
 * abstract getInvoiceData; custom ranges from the date dialog go there directly. Results come back
 * through invoiceHistoryVm.groupedInvoiceList, which builds the nested adapters. Tapping a row
 * stores that row's invoices and id in fields, and the receipt path later reads those fields, so a
 * row must be selected before a receipt is made.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory.paymenthistory

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import imageview.avatar.com.avatarimageview.Avatar
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistoryGroup
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.extensions.setAmount
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.banksmart.android.core.view.receipt.TransactionReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.FragmentInvoiceHistoryV6Binding
import com.dalbetra.brarilia.android.statement.databinding.RowHistoryItemWithSuccessFailureBinding
import com.dalbetra.brarilia.android.statement.databinding.RowInvoiceHistoryGroupBinding
import com.dalbetra.brarilia.android.statement.invoicehistory.InvoiceHistoryVm
import com.dalbetra.brarilia.android.statement.invoicehistory.RowInvoiceHistoryGroupItemVm
import com.dalbetra.banksmart.android.core.vm.invoicehistory.RowInvoiceHistoryVm
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import java.io.File
import java.text.ParseException
import java.util.Date

/**
 * Subclasses supply the data fetch for a date range and the redo action; everything else (filters,
 * list binding, receipts and permissions) is handled here.
 */
abstract class BaseInvoiceHistoryWithBottomSheetVariantFragment() :
    BaseFragment<FragmentInvoiceHistoryV6Binding>() {

    /**
     * Injected through Koin and left public; onCreateView binds it to the layout and registers it
     * as an observer of this fragment's lifecycle.
     */
    val invoiceHistoryVm: InvoiceHistoryVm by inject()
    private val downloadVm: DownloadVm by inject()
    /**
     * Invoices of the row most recently tapped, which saveReceiptAndLoad passes to the generator;
     * until a row is tapped it is an empty list.
     */
    protected var invoiceList: List<Invoice> = ArrayList()
    private val transactionReceiptGenerator: TransactionReceiptGenerator by inject()
    /**
     * Original left margin of the transaction-type label, read from the first row bound. It is
     * kept on the fragment so that rows whose margin was set to zero by the bank-logo branch can
     * be put back when they are recycled.
     */
    private var txnTypeLeftMargin: Int? = null
    /**
     * Set from the tapped row, with "N" when the row has an empty value, and handed to the bottom
     * sheet.
     */
    protected var allowRepayment = ""
    /**
     * An empty value makes showReceipt fall back to local generation even when server download is
     * enabled.
     */
    protected var invoiceId = ""

    override fun getLayoutId(): Int
        = R.layout.fragment_invoice_history_v6

    override fun getViewEffectedByCurvedToolbar(): View = mBinding.fePaymentHistoryFilterLayout

    /**
     * Only the selected invoiceId is sent as a parameter; the two timestamp strings come from
     * separate clock reads, so they can differ.
     */
    private fun downloadReceiptFromServer() {
        val downloadParams = hashMapOf<String, String>()
        downloadParams["invoiceId"] = invoiceId
        downloadVm.downloadDocument(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            "DOWNLOAD_INVOICE",
            downloadParams
        )
    }

    /**
     * Parameters from the dialog go straight to getInvoiceData without validateDate. The observer
     * is tied to the dialog's lifecycle, so it stops once the dialog is destroyed.
     */
    private fun filterCustomDate() {
        val dateFilterDialogFragment = DateFilterDialog.getInstance()
        dateFilterDialogFragment.show(childFragmentManager, DateFilterDialog::class.java.name)
        dateFilterDialogFragment.requestParamsMutableLiveData.observe(dateFilterDialogFragment) { params ->
            getInvoiceData(
                params
            )
        }
    }

    /**
     * The range runs from offset -15 to offset 0 in the same yyyy-MM-dd format;
     * validateDateAndFetchData parses and checks both ends.
     */
    private fun filterLastFifteenDays() {
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -15)
        val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        validateDateAndFetchData(fromDate, toDate)
    }

    /**
     * Uses a fixed offset of -30, not a calendar month.
     */
    private fun filterLastOneMonth() {
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -30)
        val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        validateDateAndFetchData(fromDate, toDate)
    }

    /**
     * Same shape as the other presets with offset -7; onViewCreated also calls it for the first
     * load.
     */
    private fun filterLastSevenDays() {
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -7)
        val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        validateDateAndFetchData(fromDate, toDate)
    }

    /**
     * Parses the row's invoice JSON string with Gson into a list of Invoice, then saves it, the id
     * and the repayment flag in fields before showing the sheet, because the sheet's download
     * callback reads those fields rather than this row.
     */
    private fun showHistoryOperations(invoiceHistory: InvoiceHistory) {
        val listInvoice = Gson().fromJson(
            invoiceHistory.invoice,
            object : TypeToken<MutableList<Invoice>>() {}.type
        ) as MutableList<Invoice>
        invoiceList = listInvoice
        invoiceId = invoiceHistory.invoiceId
        allowRepayment = if (invoiceHistory.allowRepayment.isNotEmpty()) {
            invoiceHistory.allowRepayment
        } else {
            "N"
        }
        // The sheet gets allowRepayment with the "N" fallback, while the details screen below gets
        // the row's raw value, which may be empty.
        PaymentAndFundHistoryBottomSheetFragment(object :
            PaymentAndFundHistoryBottomSheetFragment.HistoryBottomSheetCallback {
            override fun viewDetails() {
                // The activity is started only while the fragment is attached; the target class is
                // looked up by the "PAYMENT_VIEW_DETAILS" code.
                context?.let {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode(
                                "PAYMENT_VIEW_DETAILS"
                            )
                        ).apply {
                            // putParcelableArrayListExtra requires an ArrayList, so the parsed
                            // list is copied into one.
                            putParcelableArrayListExtra("invoiceList", ArrayList(listInvoice))
                            putExtra("invoice_description", invoiceHistory.description)
                            putExtra("MERCHANT_NAME", invoiceHistory.merchantName)
                            putExtra("MERCHANT_URL", invoiceHistory.iconUrl)
                            putExtra("ALLOW_REPAYMENT", invoiceHistory.allowRepayment)
                            putExtra("invoiceId", invoiceHistory.invoiceId)
                        }
                    )
                }
            }

            override fun downLoadPdf() {
                checkPermissionAndSavePdf()
            }

            override fun redoOperation() {
                onRedoButtonClick(invoiceHistory)
            }
        }, allowRepayment).show(childFragmentManager, PaymentAndFundHistoryBottomSheetFragment::class.java.name)
    }

    /**
     * Preset filters call this with "fromDate" and "toDate" keys in yyyy-MM-dd form; the custom
     * filter passes whatever map the dialog emits.
     */
    abstract fun getInvoiceData(params: Map<String, Any>)
    protected abstract fun onRedoButtonClick(invoiceHistory: InvoiceHistory)

    /**
     * From API 33 the receipt is shown at once with no storage permission request. Below that,
     * WRITE_EXTERNAL_STORAGE is requested with code 3, and onRequestPermissionsResult continues
     * the flow.
     */
    protected fun checkPermissionAndSavePdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showReceipt()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                3
            )
        }
    }

    /**
     * Server download needs both the configuration flag and a non-empty invoiceId; otherwise the
     * receipt is built locally from invoiceList.
     */
    private fun showReceipt() {
        if (ApplicationConfiguration.enableDownloadInvoiceFromServer && invoiceId.isNotEmpty()) {
            downloadReceiptFromServer()
        } else {
            saveReceiptAndLoad()
        }
    }

    /**
     * A reversed range is checked before future dates, so from tomorrow to today shows the
     * selection error, not the future-date error. Equal dates pass because after is strict.
     */
    private fun validateDate(fromDate: Date, toDate: Date): Boolean {
        if (fromDate.after(toDate)) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_date_selection)
            )
            return false
        } else if (fromDate.after(Date()) || toDate.after(Date())) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_future_date_selection)
            )
            return false
        }
        return true
    }

    /**
     * Strings are parsed with DateUtils.dateFormat and formatted again as yyyy-MM-dd before the
     * fetch. A ParseException is logged and shown as a generic error, and in that case no fetch
     * happens.
     */
    private fun validateDateAndFetchData(fromDate: String, toDate: String) {
        try {
            val from = DateUtils.dateFormat.parse(fromDate)!!
            val to = DateUtils.dateFormat.parse(toDate)!!
            if (validateDate(from, to)) {
                getInvoiceData(
                    hashMapOf<String, String>().apply {
                        put(
                            "fromDate",
                            DateUtils.getFormattedDate("yyyy-MM-dd", from)
                        )
                        put("toDate", DateUtils.getFormattedDate("yyyy-MM-dd", to))
                    }
                )
            }
        } catch (e: ParseException) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.fe_fu_fr_your_request_could_not_be_processed)
            )
        }
    }

    override fun setupEventListeners() {
    }

    /**
     * A configuration flag chooses which progress signal to follow: the dialog-style loading
     * observer or the showProgress observer.
     */
    override fun setupObservers() {
        if (ApplicationConfiguration.displayDialogLoading)
            invoiceHistoryVm.loading.observe(this, getLoadingObs())
        else invoiceHistoryVm.showProgress.observe(
            this,
            getShowProgressObs()
        )

        // The container is shown even for an empty list. An empty list clears the current adapter,
        // so rows from an earlier range do not stay on screen.
        invoiceHistoryVm.groupedInvoiceList.observe(this) { invoiceList ->
            mBinding.rlInvoiceContainer.visibility = View.VISIBLE
            if (invoiceList.isNotEmpty()) {
                mBinding.rvInvoiceHistory.adapter = GenericRecyclerAdapter(
                    items = invoiceList,
                    layoutId = R.layout.row_invoice_history_group,
                    callback = { binding: RowInvoiceHistoryGroupBinding, vm: InvoiceHistoryGroup, _ ->
                        binding.vm = RowInvoiceHistoryGroupItemVm(vm)
                        binding.rvInvoiceHistoryDetails.apply {
                            // Each group row sets up its own inner list: a fresh layout manager
                            // and a new adapter over that group's invoiceHistoryList.
                            setHasFixedSize(true)
                            layoutManager = LinearLayoutManager(requireContext())
                            // A rebound group row keeps its decorator, so adding one only when
                            // none exists stops dividers from stacking up.
                            if (itemDecorationCount == 0) addItemDecoration(ListItemDecorator(requireContext()))
                            adapter = GenericRecyclerAdapter(
                                items = vm.invoiceHistoryList,
                                layoutId = R.layout.row_history_item_with_success_failure,
                                callback = RecyclerCallback<RowHistoryItemWithSuccessFailureBinding, InvoiceHistory> { binder, data, _ ->
                                    binder.vm = RowInvoiceHistoryVm(data)
                                    // The more-options area is hidden only when both status and
                                    // txnName are empty.
                                    binder.rlViewMoreOptions.visibility =
                                        if (data.status.isEmpty() && data.txnName.isEmpty()) {
                                            View.GONE
                                        } else {
                                            View.VISIBLE
                                        }
                                    binder.rwHistoryAmount.setAmount(
                                        data.currencyCode, data.txnAmount
                                    )

                                    // Resolved from the theme attribute each time a row binds, so
                                    // it follows the current theme.
                                    val bankLogoSmall =
                                        CommonUtils.getDrawableFromAttribute(
                                            requireContext(),
                                            R.attr.bankLogoSmall
                                        )
                                    // Icon order: a remote icon when iconUrl is set, otherwise a
                                    // name avatar when receiverName is set, otherwise the bank
                                    // logo from the theme. The logo is also the placeholder while
                                    // a remote icon loads. A recycled row first gets back the
                                    // label's own margin and loses an earlier avatar.
                                    val txnTypeParams = binder.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams
                                    // On the first row the current margin is cached and assigned
                                    // back unchanged; on later rows the cached value replaces
                                    // whatever margin the recycled view had.
                                    txnTypeParams.leftMargin = txnTypeLeftMargin ?: txnTypeParams.leftMargin.also { txnTypeLeftMargin = it }
                                    // Hidden up front so that only the receiver-name branch shows
                                    // the avatar.
                                    binder.ivReceiverIcon.visibility = View.GONE
                                    when {
                                        data.iconUrl.isNotEmpty() -> {
                                            binder.stmtRwHstMerchantIcon.visibility = View.VISIBLE
                                            Glide.with(binder.stmtRwHstMerchantIcon)
                                                .load(data.iconUrl)
                                                .placeholder(bankLogoSmall)
                                                .into(binder.stmtRwHstMerchantIcon)
                                        }
                                        data.receiverName.isNotEmpty() -> {
                                            binder.stmtRwHstMerchantIcon.visibility = View.GONE
                                            binder.ivReceiverIcon.visibility = View.VISIBLE
                                            binder.ivReceiverIcon.setAvatar(
                                                Avatar(
                                                    "",
                                                    data.receiverName
                                                )
                                            )
                                        }
                                        else -> {
                                            binder.stmtRwHstMerchantIcon.visibility = View.VISIBLE
                                            (binder.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                                                FormHelper.dpToPx(
                                                    binder.stmtRwHstTxnType.context,
                                                    0F
                                                )
                                            Glide.with(binder.stmtRwHstMerchantIcon)
                                                .load(bankLogoSmall)
                                                .placeholder(bankLogoSmall)
                                                .into(binder.stmtRwHstMerchantIcon)
                                        }
                                    }

                                    // Tapping the row and tapping its menu both open the same
                                    // bottom sheet for that row's data.
                                    binder.root.setOnClickListener {
                                        showHistoryOperations(data)
                                    }
                                    binder.menu.setOnClickListener {
                                        showHistoryOperations(data)
                                    }
                                }
                            )
                        }
                    }
                )
            } else {
                // A null adapter clears the outer list.
                mBinding.rvInvoiceHistory.adapter = null
            }
        }
    }

    /**
     * Swaps the weekly filter fragment into the filter container and observes its four event
     * streams; each stream runs its filter only when contentIfNotHandled is non-null.
     */
    override fun setupViews() {
        mBinding.rvInvoiceHistory.setHasFixedSize(true)
        mBinding.rvInvoiceHistory.layoutManager =
            LinearLayoutManager(requireContext())
        val filterFragment = WeeklyFilterFragment.getInstance()
        childFragmentManager.beginTransaction().replace(
            mBinding.fePaymentHistoryFilterLayout.id,
            filterFragment
        ).commit()
        filterFragment.sevenDaysFilter.observe(this) { isValid: Event<Boolean>? ->
            if (isValid?.contentIfNotHandled != null) {
                filterLastSevenDays()
            }
        }
        filterFragment.fifteenDaysFilter.observe(this) { isValid: Event<Boolean>? ->
            if (isValid?.contentIfNotHandled != null) {
                filterLastFifteenDays()
            }
        }
        filterFragment.oneMonthFilter.observe(this) { isValid: Event<Boolean>? ->
            if (isValid?.contentIfNotHandled != null) {
                filterLastOneMonth()
            }
        }
        filterFragment.customDateFilter.observe(this) { isValid: Event<Boolean>? ->
            if (isValid?.contentIfNotHandled != null) {
                filterCustomDate()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the last seven days as soon as the view exists, before the user picks a filter.
        filterLastSevenDays()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is used right after, so super must run first; the binding then gets the view
        // model and this fragment as its lifecycle owner.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = invoiceHistoryVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(invoiceHistoryVm)
        return mBinding.root
    }

    /**
     * Shows a modal downloading dialog, generates the receipt on the io scheduler and handles the
     * result on the main thread. The subscription goes into disposables.
     */
    @SuppressLint("CheckResult")
    protected fun saveReceiptAndLoad() {
        makeDialog(R.string.action_downloading, false)
        showDialog()
        transactionReceiptGenerator
            .generateReceipt(invoiceList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: String? ->
                dismissDialog()
                // An empty string from the generator is treated as failure; any other value is
                // used as a file path.
                if (response != "") {
                    val file = File(response!!)
                    // From API 24 the file is shared through the configured FileProvider
                    // authority, because plain file URIs cannot be passed to other apps there. The
                    // read-grant flag lets the viewer open it.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            requireContext(),
                            ApplicationConfiguration.fileProvider,
                            file
                        )
                    } else {
                        Uri.fromFile(file)
                    }
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(uri, "application/pdf")
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        // Opens the PDF with request code 8. If starting the activity throws, for
                        // example when no installed app handles PDFs, the no-app error dialog is
                        // shown.
                        startActivityForResult(intent, 8)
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
            }, { throwable ->
                Logger.error(throwable)
                // On failure the dialog is dismissed before the error message, as it is on
                // success.
                dismissDialog()
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_could_not_generate_receipt)
                )
            }).also { disposables.add(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 3, the storage request from checkPermissionAndSavePdf, is handled here. An
        // empty result array, as when the request is cancelled, counts as denied.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showReceipt()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_could_not_generate_receipt)
                )
            }
        }
    }
}
