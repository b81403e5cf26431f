/*
 * Shows invoice history for a chosen date range as groups, each with its own nested list of rows,
 * and can produce a PDF receipt. A date choice from the weekly filter child fragment, or the
 * seven-day load in onViewCreated, passes through validateDateAndFetchData, which parses, checks
 * and re-formats the range before getInvoiceData hands it to InvoiceHistoryVm. The custom-date
 * dialog skips that check. setupObservers rebuilds nested adapters from the view model's
 * groupedInvoiceList. Tapping a row decodes its invoices into the invoiceList field, which
 * saveReceiptAndLoad later reads, so a receipt covers the most recently tapped row.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory.allhistories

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
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.banksmart.android.core.view.receipt.TransactionReceiptGenerator
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.FragmentInvoiceHistoryV6Binding
import com.dalbetra.brarilia.android.statement.databinding.RowHistoryItemWithSuccessFailureBinding
import com.dalbetra.brarilia.android.statement.databinding.RowInvoiceHistoryGroupBinding
import com.dalbetra.brarilia.android.statement.invoicehistory.InvoiceHistoryVm
import com.dalbetra.brarilia.android.statement.invoicehistory.RowInvoiceHistoryGroupItemVm
import com.dalbetra.banksmart.android.core.vm.invoicehistory.RowInvoiceHistoryVm
import com.dalbetra.brarilia.android.statement.invoicehistory.paymenthistory.PaymentAndFundHistoryBottomSheetFragment
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.ParseException
import java.util.Date
import com.google.gson.Gson
import org.koin.android.ext.android.inject

class AllInvoiceHistoryListFragment : BaseFragment<FragmentInvoiceHistoryV6Binding>() {

    private val invoiceHistoryVm by inject<InvoiceHistoryVm>()
    private val transactionReceiptGenerator by inject<TransactionReceiptGenerator>()

    /**
     * Replaced on every row tap in setupObservers and read by saveReceiptAndLoad. Until a row is
     * tapped it stays empty.
     */
    private var invoiceList: MutableList<Invoice> = ArrayList()
    /**
     * Never reassigned in this class, so every bottom sheet opened from a row receives "N".
     */
    private var allowRepayment: String = "N"
    /**
     * Kept so that onDestroy can dispose a receipt generation that is still running.
     */
    private var receiptDisposable: Disposable? = null
    /**
     * Holds the transaction-type label's left margin from the layout, read from the first row
     * bound. setupRowIcon restores this value on each bind because one branch there zeroes the
     * margin on a view that may be recycled.
     */
    private var txnTypeLeftMargin: Int? = null

    /**
     * From Tiramisu on, the receipt is generated with no permission request. Below that,
     * write-storage permission is requested with code 3, and onRequestPermissionsResult continues
     * on that same code.
     */
    fun checkPermissionAndSavePdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveReceiptAndLoad()
        } else {
            val requiredPermission = listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            requestPermissions(requiredPermission.toTypedArray(), 3)
        }
    }

    private fun filterCustomDate() {
        // Each dialog instance gets its own observer tied to the dialog's lifecycle. Every date
        // range it emits triggers a fetch without further validation here.
        DateFilterDialog.getInstance().apply {
            show(this@AllInvoiceHistoryListFragment.childFragmentManager, DateFilterDialog::class.java.name)
            requestParamsMutableLiveData.observe(this) {
                getInvoiceData(it)
            }
        }
    }

    /**
     * All three presets pass start and end offsets (-15 and 0 here) to DateUtils.getFormattedDate.
     * They then go through the same parse-and-validate path as any other range.
     */
    private fun filterLastFifteenDays() {
        validateDateAndFetchData(
            DateUtils.getFormattedDate("yyyy-MM-dd", -15),
            DateUtils.getFormattedDate("yyyy-MM-dd", 0),
        )
    }

    private fun filterLastOneMonth() {
        validateDateAndFetchData(
            DateUtils.getFormattedDate("yyyy-MM-dd", -30),
            DateUtils.getFormattedDate("yyyy-MM-dd", 0),
        )
    }

    private fun filterLastSevenDays() {
        validateDateAndFetchData(
            DateUtils.getFormattedDate("yyyy-MM-dd", -7),
            DateUtils.getFormattedDate("yyyy-MM-dd", 0),
        )
    }

    /**
     * The target activity is looked up by the "INVOICE_DETAILS" code in ApplicationConfiguration.
     * The invoice list is copied into an ArrayList because putParcelableArrayListExtra needs that
     * type.
     */
    fun onViewDetailsButtonTapped(history: InvoiceHistory, invoiceList: List<Invoice>) {
        val intent =
            Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("INVOICE_DETAILS"))
        intent.putParcelableArrayListExtra("invoiceList", ArrayList(invoiceList))
        intent.putExtra("invoice_description", history.description)
        intent.putExtra("MERCHANT_NAME", history.merchantName)
        intent.putExtra("MERCHANT_URL", history.iconUrl)
        intent.putExtra("RECEIVER_NAME", history.receiverName)
        requireContext().startActivity(intent)
    }

    @SuppressLint("CheckResult")
    private fun saveReceiptAndLoad() {
        // The loading dialog is shown before subscribing. It is dismissed in both the success and
        // error callbacks, so it never outlives the request.
        makeDialog(R.string.action_downloading, false)
        showDialog()
        // Generation runs on the io scheduler and results arrive on the main thread, so the
        // dialogs and intents below touch views safely. The success value is a file path string.
        receiptDisposable = transactionReceiptGenerator.generateReceipt(invoiceList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissDialog()
                // An empty path means no file was produced. That case shows the general error
                // instead of trying to open anything.
                if (it != "") {
                    val file = File(it)
                    val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            requireContext(),
                            ApplicationConfiguration.fileProvider,
                            file
                        )
                    } else {
                        Uri.fromFile(file)
                    }

                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, "application/pdf")
                        // Without this flag the viewer app could not read the content URI produced
                        // by FileProvider.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Throws if no installed app handles PDFs. The catch below reports that
                        // case instead of crashing.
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
            }, {
                Logger.error(it)
                dismissDialog()
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_could_not_generate_receipt)
                )
            })
    }

    private fun setupRowIcon(
        history: InvoiceHistory,
        binding: RowHistoryItemWithSuccessFailureBinding
    ) {
        // The same MarginLayoutParams object is changed in place, so edits here take effect on the
        // view's next layout.
        val txnTypeParams = binding.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams
        // On the first call this caches the layout's margin; later calls write the cached value
        // back. Example: with a layout margin of 12px, the first bind caches 12. A row with
        // neither icon nor receiver then sets it to 0, and when that view is recycled for a row
        // with an icon URL, this line puts 12 back.
        txnTypeParams.leftMargin = txnTypeLeftMargin ?: txnTypeParams.leftMargin.also { txnTypeLeftMargin = it }
        // Hidden by default because only the receiver-name branch shows it. A recycled view would
        // otherwise keep an avatar from an earlier row.
        binding.ivReceiverIcon.visibility = View.GONE
        // Precedence is icon URL, then receiver name, then the app launcher icon. A row with both
        // an icon URL and a receiver name shows only the merchant image.
        when {
            history.iconUrl.isNotEmpty() -> {
                binding.stmtRwHstMerchantIcon.visibility = View.VISIBLE
                Glide.with(binding.stmtRwHstMerchantIcon)
                    .load(history.iconUrl)
                    .error(R.drawable.ic_report_an_error)
                    .into(binding.stmtRwHstMerchantIcon)
            }
            history.receiverName.isNotEmpty() -> {
                binding.stmtRwHstMerchantIcon.visibility = View.GONE
                binding.ivReceiverIcon.visibility = View.VISIBLE
                binding.ivReceiverIcon.setAvatar(Avatar("", history.receiverName))
            }
            else -> {
                binding.stmtRwHstMerchantIcon.visibility = View.VISIBLE
                (binding.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    FormHelper.dpToPx(binding.stmtRwHstTxnType.context, 0f)
                Glide.with(binding.stmtRwHstMerchantIcon)
                    .load(R.mipmap.ic_launcher)
                    .error(R.drawable.ic_report_an_error)
                    .into(binding.stmtRwHstMerchantIcon)
            }
        }
    }

    /**
     * Rejects a start after the end first, then either date after the current moment. Each failure
     * shows its own message and returns false, so no fetch happens.
     */
    private fun validateDate(dateFrom: Date, dateTo: Date): Boolean =
        when {
            dateFrom.after(dateTo) -> {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_date_selection)
                )
                false
            }
            dateFrom.after(Date()) || dateTo.after(Date()) -> {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_future_date_selection)
                )
                false
            }
            else -> true
        }

    private fun validateDateAndFetchData(fromDate: String, toDate: String) {
        try {
            // Both strings must match DateUtils.dateFormat. A mismatch raises ParseException,
            // which the catch below turns into a logged error and a message.
            val dateFrom = DateUtils.dateFormat.parse(fromDate)!!
            val dateTo = DateUtils.dateFormat.parse(toDate)!!
            if (validateDate(dateFrom, dateTo)) {
                // The parsed dates are formatted back to yyyy-MM-dd. The view model therefore
                // receives "fromDate" and "toDate" in that form whatever DateUtils.dateFormat
                // uses.
                val params = HashMap<String, Any>().apply {
                    put(
                        "fromDate",
                        DateUtils.getFormattedDate("yyyy-MM-dd", dateFrom)
                    )
                    put(
                        "toDate",
                        DateUtils.getFormattedDate("yyyy-MM-dd", dateTo)
                    )
                }
                getInvoiceData(params)
            }
        } catch (p: ParseException) {
            Logger.error(p)
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.fe_fu_fr_your_request_could_not_be_processed)
            )
        }
    }

    override fun setupEventListeners() {}

    override fun setupViews() {
        mBinding.rvInvoiceHistory.setHasFixedSize(true)
        mBinding.rvInvoiceHistory.layoutManager = LinearLayoutManager(requireContext())

        // The filter fragment is attached into fePaymentHistoryFilterLayout. Its four LiveData
        // streams drive every range change after the initial load.
        val weeklyFilterFragment = WeeklyFilterFragment.getInstance()
        childFragmentManager.beginTransaction()
            .replace(mBinding.fePaymentHistoryFilterLayout.id, weeklyFilterFragment)
            .commit()

        weeklyFilterFragment.sevenDaysFilter.observe(this) {
            // The let body runs only when contentIfNotHandled is non-null, so a filter event with
            // no pending content triggers no fetch.
            it?.contentIfNotHandled?.let {
                filterLastSevenDays()
            }
        }
        weeklyFilterFragment.fifteenDaysFilter.observe(this) {
            it?.contentIfNotHandled?.let {
                filterLastFifteenDays()
            }
        }
        weeklyFilterFragment.oneMonthFilter.observe(this) {
            it?.contentIfNotHandled?.let {
                filterLastOneMonth()
            }
        }
        weeklyFilterFragment.customDateFilter.observe(this) {
            it?.contentIfNotHandled?.let {
                filterCustomDate()
            }
        }
    }

    override fun setupObservers() {
        // Only one of the two progress streams is observed, chosen by configuration. The other
        // stream's changes are ignored here.
        if (ApplicationConfiguration.displayDialogLoading) {
            invoiceHistoryVm.loading.observe(this, loadingObs)
        } else {
            invoiceHistoryVm.showProgress.observe(this, showProgressObs)
        }
        // The container is shown even for an empty list. An empty result sets the adapter to null,
        // which clears rows left from an earlier range.
        invoiceHistoryVm.groupedInvoiceList.observe(this) { groupList ->
            mBinding.rlInvoiceContainer.visibility = View.VISIBLE
            when {
                groupList.isNotEmpty() -> {
                    mBinding.rvInvoiceHistory.adapter = GenericRecyclerAdapter<InvoiceHistoryGroup, RowInvoiceHistoryGroupBinding>(
                        groupList,
                        R.layout.row_invoice_history_group
                    ) { binding, group, _ ->
                        binding.vm =
                            RowInvoiceHistoryGroupItemVm(group)
                        binding.rvInvoiceHistoryDetails.setHasFixedSize(true)
                        binding.rvInvoiceHistoryDetails.layoutManager =
                            LinearLayoutManager(requireContext())
                        // Group row views are recycled and rebound. Adding the decorator only when
                        // none exists keeps dividers from stacking on each rebind.
                        if (binding.rvInvoiceHistoryDetails.itemDecorationCount == 0) {
                            binding.rvInvoiceHistoryDetails.addItemDecoration(
                                ListItemDecorator(requireContext())
                            )
                        }
                        binding.rvInvoiceHistoryDetails.adapter = GenericRecyclerAdapter(
                            group.invoiceHistoryList,
                            R.layout.row_history_item_with_success_failure,
                            RecyclerCallback<RowHistoryItemWithSuccessFailureBinding, InvoiceHistory> { rowInvoiceHistoryItemBinding, invoiceHistory, lisofInvoice ->
                                rowInvoiceHistoryItemBinding.vm =
                                    RowInvoiceHistoryVm(invoiceHistory)

                                // The more-options area appears when the row has either a status
                                // or a transaction name, and is hidden only when both are empty.
                                rowInvoiceHistoryItemBinding.rlViewMoreOptions.visibility =
                                    if (invoiceHistory.status.isNotEmpty() || invoiceHistory.txnName.isNotEmpty()) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }

                                rowInvoiceHistoryItemBinding.rwHistoryAmount.setAmount(
                                    invoiceHistory.currencyCode,
                                    invoiceHistory.txnAmount
                                )
                                setupRowIcon(invoiceHistory, rowInvoiceHistoryItemBinding)
                                rowInvoiceHistoryItemBinding.rlRowInvoiceContainer.setOnClickListener {
                                    // The row's invoice field holds a JSON array. It is decoded
                                    // into a list of Invoice and stored in the fragment field, so
                                    // a later receipt uses this row's invoices.
                                    invoiceList = Gson().fromJson<Any>(
                                        invoiceHistory.invoice,
                                        object :
                                            TypeToken<List<Invoice>>() {}.type
                                    ) as MutableList<Invoice>
                                    // The sheet is given this fragment together with the tapped
                                    // row and its decoded invoices. It is shown through the child
                                    // fragment manager, so it is tied to this fragment.
                                    PaymentAndFundHistoryBottomSheetFragment(
                                        HistoryBottomSheet(
                                            this,
                                            invoiceHistory,
                                            invoiceList
                                        ), allowRepayment
                                    ).show(
                                        childFragmentManager,
                                        PaymentAndFundHistoryBottomSheetFragment::class.java.name
                                    )
                                }
                            })
                    }
                }
                else -> {
                    mBinding.rvInvoiceHistory.adapter = null
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Setting the lifecycle owner lets data-bound LiveData in the layout update the views.
        // addObserver passes this fragment's lifecycle events to the view model.
        mBinding.vm = invoiceHistoryVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(invoiceHistoryVm)
        return mBinding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3 -> {
                // Only one permission is requested, so only the first result is checked. An empty
                // array, such as from a cancelled request, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveReceiptAndLoad()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_could_not_generate_receipt)
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the last seven days as the default range before the user picks any filter.
        filterLastSevenDays()
    }

    override fun onDestroy() {
        // Disposing stops a pending receipt callback from running after destruction, where
        // requireContext would throw.
        receiptDisposable?.dispose()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invoice_history_v6
    }

    /**
     * Every range source ends here. The custom dialog's map is forwarded unchanged, while the
     * presets send the two yyyy-MM-dd keys built above.
     */
    private fun getInvoiceData(params: Map<String, Any>) {
        invoiceHistoryVm.getGroupedInvoiceHistory(params)
    }

    fun onRedoButtonClick(history: InvoiceHistory) {

    }

    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.fePaymentHistoryFilterLayout
    }
}
