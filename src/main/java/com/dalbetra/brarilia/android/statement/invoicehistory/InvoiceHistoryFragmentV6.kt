/*
 * Shows an invoice history for a date range as a list of groups, each holding its own inner list
 * of invoice rows, and lets a row open a detail screen or produce a PDF receipt. Subclasses supply
 * getInvoiceData, which every filter path calls with a map of request parameters. Results come
 * back through invoiceHistoryVm.groupedInvoiceList and are rebuilt into nested adapters. The
 * seven-day range loads when the view is created, and a WeeklyFilterFragment child drives later
 * filters. Tapping a row's PDF icon stores that row's invoices and invoiceId in fields and asks
 * for storage permission below Android 13. The receipt is then either downloaded from the server
 * or generated locally and opened in a PDF viewer.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory

import com.dalbetra.banksmart.android.core.vm.invoicehistory.RowInvoiceHistoryVm
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistoryGroup
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils.dateFormat
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils.getFormattedDate
import com.dalbetra.banksmart.android.core.helper.FormHelper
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
import com.dalbetra.brarilia.android.statement.databinding.RowInvoiceHistoryGroupBinding
import com.dalbetra.brarilia.android.statement.databinding.RowInvoiceHistoryItemV6Binding

import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.ParseException
import java.util.ArrayList
import java.util.Date

import org.koin.android.ext.android.inject

import com.google.gson.Gson

abstract class InvoiceHistoryFragmentV6 : BaseFragment<FragmentInvoiceHistoryV6Binding>() {
    val invoiceHistoryVm: InvoiceHistoryVm by inject()
    private val downloadVm: DownloadVm by inject()
    /**
     * Invoices of the row whose PDF icon was last tapped. Each tap refills it, and
     * saveReceiptAndLoad reads it later, possibly after a permission round trip.
     */
    private val invoiceList = ArrayList<Invoice>()

    private val transactionReceiptGenerator: TransactionReceiptGenerator by inject()
    /**
     * Invoice id of the last PDF-tapped row. It stays empty until the first tap, and an empty
     * value makes showReceipt generate the receipt locally.
     */
    private var invoiceId: String = ""

    override fun getLayoutId() = R.layout.fragment_invoice_history_v6

    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.fePaymentHistoryFilterLayout
    }

    /**
     * Called by every filter path. The preset ranges pass fromDate and toDate keys formatted with
     * the yyyy-MM-dd pattern, while the custom date path passes whatever map its dialog emits.
     */
    abstract fun getInvoiceData(requestParams: Map<String, Any?>)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = invoiceHistoryVm
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        // Registering the vm as a lifecycle observer lets it follow this fragment's lifecycle.
        mBinding.lifecycleOwner = this

        lifecycle.addObserver(invoiceHistoryVm)

        return mBinding.root
    }

    override fun setupObservers() {
        // Only one of the two progress streams is observed, chosen by
        // ApplicationConfiguration.displayDialogLoading. Changes on the other stream have no
        // effect here.
        if (ApplicationConfiguration.displayDialogLoading) {
            invoiceHistoryVm.loading.observe(this, loadingObs)
        } else {
            invoiceHistoryVm.showProgress.observe(this, showProgressObs)
        }

        invoiceHistoryVm.groupedInvoiceList.observe(this, { invoiceHistoryGroupList ->
            mBinding.rlInvoiceContainer.visibility = View.VISIBLE

            // An empty result clears the previous adapter. The container is still made
            // visible so the empty state can show.
            mBinding.rvInvoiceHistory.adapter = null
            if (invoiceHistoryGroupList.isNotEmpty()) {
                // The outer adapter binds one row per InvoiceHistoryGroup. Each group row hosts
                // its own RecyclerView, whose adapter is rebuilt on every bind from that group's
                // invoiceHistoryList.
                mBinding.rvInvoiceHistory.adapter = GenericRecyclerAdapter(invoiceHistoryGroupList,
                    R.layout.row_invoice_history_group,
                    { groupBinding: RowInvoiceHistoryGroupBinding, invoiceHistoryGroup: InvoiceHistoryGroup, _ ->
                        groupBinding.vm = RowInvoiceHistoryGroupItemVm(invoiceHistoryGroup)
                        // This runs every time a group row is bound. The ListItemDecorator is
                        // added only once to the inner RecyclerView, even when that row view is
                        // reused.
                        groupBinding.rvInvoiceHistoryDetails.setHasFixedSize(true)
                        groupBinding.rvInvoiceHistoryDetails.layoutManager = LinearLayoutManager(requireContext())
                        if (groupBinding.rvInvoiceHistoryDetails.itemDecorationCount == 0) {
                            groupBinding.rvInvoiceHistoryDetails.addItemDecoration(ListItemDecorator(requireContext()))
                        }
                        groupBinding.rvInvoiceHistoryDetails.adapter =
                            GenericRecyclerAdapter(invoiceHistoryGroup.invoiceHistoryList,
                                R.layout.row_invoice_history_item_v6,
                                { binding: RowInvoiceHistoryItemV6Binding, invoiceHistory: InvoiceHistory, _ ->
                                    binding.vm = RowInvoiceHistoryVm(invoiceHistory)
                                    // The invoice field holds a JSON array of Invoice objects and
                                    // is parsed again on every bind. The resulting list feeds both
                                    // the detail screen and the PDF receipt.
                                    val list = Gson().fromJson<List<Invoice>>(
                                        invoiceHistory.invoice,
                                        object : TypeToken<List<Invoice>>() {}
                                            .type
                                    ) as List<Invoice>

                                    val invoiceIconUrl = invoiceHistory.iconUrl

                                    // Row views are recycled, so the left margin of the
                                    // transaction type view is swapped. When the icon is hidden,
                                    // the original margin is saved in the view's tag once and
                                    // replaced with 10dp. When an icon is shown, the saved margin
                                    // is put back. Without the tag, a reused row would keep the
                                    // 10dp margin next to a visible icon.
                                    if (invoiceIconUrl != "") {
                                        binding.stmtRwHstMerchantIcon.visibility = View.VISIBLE
                                        (binding.stmtRwHstTxnType.tag as? Int)?.let {
                                            (binding.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = it
                                        }
                                        // Glide loads the URL into the icon view and shows the
                                        // error drawable if loading fails.
                                        Glide.with(binding.stmtRwHstMerchantIcon)
                                            .load(invoiceIconUrl)
                                            .error(R.drawable.ic_report_an_error)
                                            .into(binding.stmtRwHstMerchantIcon)
                                    } else {
                                        binding.stmtRwHstMerchantIcon.visibility = View.GONE
                                        if (binding.stmtRwHstTxnType.tag == null) {
                                            binding.stmtRwHstTxnType.tag = (binding.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                                        }
                                        (binding.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                                            FormHelper.dpToPx(binding.stmtRwHstTxnType.context, 10.0f)
                                    }

                                    for (invoice in list) {
                                        if (invoice.paramKey.equals("Reference Code", true)) {
                                            val referenceCode = invoice.paramValue
                                        }
                                    }

                                    // Tapping the row opens the activity registered under
                                    // DOWNLOAD_INVOICE, with the parsed invoices, the description
                                    // and the invoiceId as extras.
                                    binding.root.setOnClickListener {
                                        val intent = Intent(
                                            requireContext(),
                                            ApplicationConfiguration.getActivityFromCode("DOWNLOAD_INVOICE")
                                        )
                                        // The extra requires an ArrayList, so the parsed list is
                                        // copied into one.
                                        intent.putParcelableArrayListExtra("invoiceList", ArrayList(list))
                                        intent.putExtra("invoice_description", invoiceHistory.description)
                                        intent.putExtra("invoiceId", invoiceHistory.invoiceId)
                                        requireContext().startActivity(intent)
                                    }

                                    // The selection is copied into fields before the permission
                                    // check. On older versions the result arrives later in
                                    // onRequestPermissionsResult, which has no access to this
                                    // row's data.
                                    binding.stmtRwHstImgPdf.setOnClickListener {
                                        invoiceList.clear()
                                        invoiceList.addAll(list)
                                        invoiceId = invoiceHistory.invoiceId
                                        checkPermissionAndSavePdf()
                                    }
                                })
                    })
            }
        })
    }

    private fun downloadReceiptFromServer() {
        // Only invoiceId is sent as a request parameter. The two timestamp strings come from
        // separate clock reads and can differ by a millisecond.
        val params = hashMapOf<String, String?>()
        params["invoiceId"] = invoiceId
        downloadVm.downloadDocument(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            "DOWNLOAD_INVOICE",
            params
        )
    }

    private fun checkPermissionAndSavePdf() {
        // On Android 13 and above no storage permission is requested and the receipt is produced
        // at once. Below it, request code 3 must match the branch in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showReceipt()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                3
            )
        }
    }

    override fun setupViews() {
        mBinding.rvInvoiceHistory.setHasFixedSize(true)
        mBinding.rvInvoiceHistory.layoutManager = LinearLayoutManager(requireContext())

        // The child filter fragment is placed in the filter layout, and its four Event LiveData
        // are observed. Each branch runs only when getContentIfNotHandled returns a non-null
        // value.
        val trendingNewsFragment: WeeklyFilterFragment = WeeklyFilterFragment.getInstance()
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.fePaymentHistoryFilterLayout.id,
                trendingNewsFragment
            )
            .commit()

        trendingNewsFragment.sevenDaysFilter.observe(this, { event: Event<Boolean>? ->
            event?.getContentIfNotHandled()?.let {
                filterLastSevenDays()
            }
        })

        trendingNewsFragment.fifteenDaysFilter.observe(this, { event: Event<Boolean>? ->
            event?.getContentIfNotHandled()?.let {
                filterLastFifteenDays()
            }
        })

        trendingNewsFragment.oneMonthFilter.observe(this, { event: Event<Boolean>? ->
            event?.getContentIfNotHandled()?.let {
                filterLastOneMonth()
            }
        })

        trendingNewsFragment.customDateFilter.observe(this, { event: Event<Boolean>? ->
            event?.getContentIfNotHandled()?.let {
                filterCustomDate()
            }
        })
    }

    /**
     * Passes offsets -7 and 0 to getFormattedDate for the range's start and end strings. These are
     * then parsed and checked like every other preset range.
     */
    private fun filterLastSevenDays() {
        validateDateAndFetchData(
            getFormattedDate("yyyy-MM-dd", -7),
            getFormattedDate("yyyy-MM-dd", 0)
        )
    }

    /**
     * Same flow as filterLastSevenDays, with a start offset of -15.
     */
    private fun filterLastFifteenDays() {
        validateDateAndFetchData(
            getFormattedDate("yyyy-MM-dd", -15),
            getFormattedDate("yyyy-MM-dd", 0)
        )
    }

    /**
     * Same flow with a start offset of -30, so this range is a fixed thirty days rather than a
     * calendar month.
     */
    private fun filterLastOneMonth() {
        validateDateAndFetchData(
            getFormattedDate("yyyy-MM-dd", -30),
            getFormattedDate("yyyy-MM-dd", 0)
        )
    }

    private fun filterCustomDate() {
        val dateFilterDialog = DateFilterDialog.getInstance()
        dateFilterDialog.show(childFragmentManager, DateFilterDialog::class.java.name)
        // Every custom-date tap makes a new dialog and a new observer scoped to that dialog.
        // Requests from this dialog skip validateDate and go straight to getInvoiceData.
        dateFilterDialog.requestParamsMutableLiveData.observe(dateFilterDialog) { requestParams ->
            getInvoiceData(requestParams)
        }
    }

    @SuppressLint("CheckResult")
    private fun saveReceiptAndLoad() {
        // The dialog is shown before generation and dismissed in both the success and the error
        // callbacks.
        makeDialog(R.string.action_downloading, false)
        showDialog()

        // Generation runs on the io scheduler, and results are delivered on the main thread
        // because the callbacks touch the UI and start an activity.
        transactionReceiptGenerator
            .generateReceipt(invoiceList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { path: String? ->
                    dismissDialog()
                    // A non-empty path is turned into a content URI through the app's FileProvider
                    // authority on Android 7 and above, since file URIs cannot be shared with
                    // other apps there. Older versions use the file URI directly. An empty path
                    // shows a general error instead.
                    if (path != "") {
                        val file = File(path)
                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                requireContext(), ApplicationConfiguration.getFileProvider(),
                                file
                            )
                        } else {
                            Uri.fromFile(file)
                        }
                        // If no installed app can view a PDF, starting the activity throws, and
                        // the user gets an error dialog instead.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setDataAndType(uri, "application/pdf")
                            // The read grant lets the receiving viewer open the FileProvider URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivityForResult(intent, 8)
                        } catch (e: java.lang.Exception) {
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
                },
                { t: Throwable ->
                    Logger.error(t)
                    dismissDialog()
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_could_not_generate_receipt)
                    )
                }
            )
    }

    private fun showReceipt() {
        // The server download is used only when the configuration flag is on and a tapped row has
        // set a non-empty invoiceId. Otherwise the receipt is built locally from invoiceList.
        if (ApplicationConfiguration.enableDownloadInvoiceFromServer && invoiceId.isNotEmpty())
            downloadReceiptFromServer()
        else
            saveReceiptAndLoad()
    }

    /**
     * Returns true only for an ordered range with neither end after the current time. Otherwise
     * exactly one error is shown: a from date after the to date shows the selection error before
     * the future check is reached. Equal dates pass, because after is strict.
     */
    private fun validateDate(fromDate: Date, toDate: Date): Boolean {
        when {
            fromDate.after(toDate) -> NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_date_selection)
            )
            fromDate.after(Date()) || toDate.after(Date()) -> NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_future_date_selection)
            )
            else -> return true
        }
        return false
    }

    /**
     * Parses both strings with dateFormat and validates them. It then reformats them with the
     * yyyy-MM-dd pattern into fromDate and toDate keys for getInvoiceData. A string that
     * dateFormat cannot parse ends in a logged ParseException and a generic error, and no request
     * is made.
     */
    private fun validateDateAndFetchData(fromDate: String, toDate: String) {
        try {
            val from = dateFormat.parse(fromDate)!!
            val to = dateFormat.parse(toDate)!!

            if (validateDate(from, to)) {
                val formattedFromDate = getFormattedDate("yyyy-MM-dd", from)
                val formattedToDate = getFormattedDate("yyyy-MM-dd", to)
                val requestParams = hashMapOf<String, String?>()
                requestParams["fromDate"] = formattedFromDate
                requestParams["toDate"] = formattedToDate
                getInvoiceData(requestParams)
            }
        } catch (e: ParseException) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.fe_fu_fr_your_request_could_not_be_processed)
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 3 is handled here. An empty grant array, which Android delivers
            // when the request is interrupted, counts as a denial and shows the receipt error.
            3 -> if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                showReceipt()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_could_not_generate_receipt)
                )
            }
        }
    }

    override fun setupEventListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial load uses the seven-day range and runs each time the view is created.
        filterLastSevenDays()
    }
}
