/*
 * Shows the completed-transaction screen. A subclass fills invoiceList, message and optionally
 * invoiceId through setIntentInvoiceList, and setupViews turns each invoice into a title/value
 * row. Tapping the PDF button asks for storage permission below API 33 and skips the request from
 * 33 on. showReceipt then either has DownloadVm fetch the invoice from the server, or builds a PDF
 * locally on the IO scheduler and opens it in an outside viewer. The loading LiveData drives the
 * progress indicator, and the host context, cast to TransactionContract, receives the
 * primary-action and receipt-viewed callbacks.
 */
package app.transactioncompleted

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.manjushreefinance.R
import app.contract.TransactionContract
import app.databinding.TransactionSuccessBinding
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.view.receipt.TransactionReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.io.File

abstract class TransactionCompletedFragment : BaseFragment<TransactionSuccessBinding>() {
    private val transactionCompletedVm: TransactionCompletedVm by inject()

    private val transactionReceiptGenerator: TransactionReceiptGenerator by inject()
    private val downloadVm: DownloadVm by inject()
    protected val sharedPreferences: SharedPreferences by inject()

    /**
     * Filled by setIntentInvoiceList before setupViews reads it. The same list is handed to the
     * receipt generator, so it decides both the on-screen rows and the PDF content.
     */
    protected val invoiceList =
        mutableListOf<Invoice>()

    protected var message: String = ""
    /**
     * A non-empty value, together with the server-download flag in ApplicationConfiguration, makes
     * the receipt come from the server instead of being generated locally.
     */
    protected var invoiceId: String = ""

    protected lateinit var transactionContract: TransactionContract

    /**
     * Keeps the running receipt generation so that a repeated tap or destroying the view can
     * cancel it.
     */
    private var receiptDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun saveReceiptAndLoad() {
        makeDialog(R.string.receiptLoadingMessage, false)
        transactionCompletedVm.loading.value = true
        // Cancels any earlier generation still in flight, so only the latest result opens a
        // viewer.
        receiptDisposable?.dispose()
        receiptDisposable = transactionReceiptGenerator.generateReceipt(invoiceList).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        )
            .subscribe(
                { s -> openPdfFile(s.orEmpty()) },
                { e -> handleReceiptError(e) }
            )
    }

    private fun handleReceiptError(e: Throwable) {
        Logger.error(e)
        // Clears loading here because openPdfFile, which normally clears it, is never reached on
        // failure.
        transactionCompletedVm.loading.value = false
        NotificationUtils.showErrorInfo(requireContext(), getString(R.string.receiptError))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = transactionCompletedVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(transactionCompletedVm)
        // The host must implement TransactionContract, or this cast throws ClassCastException when
        // the view is created.
        this.transactionContract = requireContext() as TransactionContract
        return mBinding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE -> {
                // An empty result array comes from a cancelled request, so it is treated the same
                // as a denial.
                if (grantResults.isNotEmpty()
                    && grantResults.get(0) == PackageManager.PERMISSION_GRANTED
                ) {
                    showReceipt()
                } else {
                    Toast.makeText(
                        requireContext(), getString(R.string.receiptError),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun setupEventListeners() {
        mBinding.primaryButton.setOnClickListener { onPrimaryClick(it) }
        mBinding.pdfButton.setOnClickListener { onPdfClick(it) }
    }

    override fun setupViews() {
        // Must run first, so that message and invoiceList are set before they are read below.
        setIntentInvoiceList()
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
        mBinding.toolbar.pageTitle.visibility = View.GONE
        mBinding.messageText.text = message
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val confirmationList =
            mutableListOf<ConfirmationModel>()
        val appLocale =
            sharedPreferences.getString("appLocale", "")

        for(invoice in invoiceList){
            // The match is case-sensitive. The unicode key is used as the row title only when the
            // stored locale contains "np" and the invoice has one; every other invoice falls back
            // to paramKey.
            if (appLocale?.contains("np", false) == true && invoice.unicodeParamKey != null){
                confirmationList.add(
                    ConfirmationModel(
                        invoice.unicodeParamKey!!,
                        invoice.paramValue
                    )
                )
            } else{
                confirmationList.add(
                    ConfirmationModel(
                        invoice.paramKey,
                        invoice.paramValue
                    )
                )
            }
        }

        mBinding.recyclerView.adapter =
            GenericRecyclerAdapter(
                confirmationList,
                R.layout.row_confirmation,
                RecyclerCallback<RowConfirmationBinding, ConfirmationModel> { binding, model, list ->
                    bindConfirmationRow(
                        binding, model, list
                    )
                })
        // Header height and content position are only known after layout. They are read once just
        // before the first draw, and the listener then removes itself so handleCurvedToolBar is
        // not repeated every frame.
        mBinding.root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                handleCurvedToolBar(
                    mBinding.headerLayout.root.height,
                    mBinding.contentLayout.y.toInt()
                )
                mBinding.root.viewTreeObserver.removeOnPreDrawListener(this)
                // Returning true lets this frame draw normally.
                return true
            }

        })
    }

    abstract fun setIntentInvoiceList()

    private fun bindConfirmationRow(
        binding: RowConfirmationBinding,
        item: ConfirmationModel,
        list: MutableList<ConfirmationModel>
    ) {
        // Rows whose title equals the amountTitle string, ignoring case, get the amount background
        // and text colour. Other rows keep the layout's defaults.
        if ((item.title.equals(getString(R.string.amountTitle),true))) {
            binding.confirmationDesc.setBackgroundResource(R.drawable.amountBackground)
            binding.confirmationDesc.setAmountColor(resources.getColor(R.color.amountColor))
        }
        binding.vm =
            RowConfirmationVm(
                item
            )
    }

    private fun onPrimaryClick(view: View) {
        transactionContract.onPrimaryAction()
    }

    private fun onPdfClick(view: View) {
        checkPermissionAndSavePdf()
    }

    private fun checkPermissionAndSavePdf() {
        // From API 33 (TIRAMISU) on, WRITE_EXTERNAL_STORAGE is no longer requested, and the
        // receipt is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showReceipt()
        } else {
            // The request code is handled in onRequestPermissionsResult
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE)
        }
    }

    private fun showReceipt() {
        // Server download needs both the configuration flag and a non-empty invoiceId. Otherwise
        // the PDF is generated locally from invoiceList.
        if (ApplicationConfiguration.enableDownloadInvoiceFromServer && invoiceId.length > 0) {
            downloadReceiptFromServer()
        } else {
            saveReceiptAndLoad()
        }
    }

    private fun downloadReceiptFromServer() {
        val params = HashMap<String, String>()
        params.put("invoiceId", this@TransactionCompletedFragment.invoiceId)

        // The invoice id travels in params under the "invoiceId" key. DownloadVm handles the rest,
        // so this screen's loading flag is not changed on this path.
        downloadVm.downloadDocument(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            "DOWNLOAD_INVOICE",
            params
        )
    }

    private fun openPdfFile(path: String) {
        // Cleared first, so the indicator stops whichever branch below runs.
        transactionCompletedVm.loading.value = false

        if (path != "") {
            val file = File(path)
            var uri: Uri? = null

            uri = if (Build.VERSION.SDK_INT >= 24) {
                FileProvider.getUriForFile(
                    requireContext(),
                    ApplicationConfiguration.fileProvider, file
                )
            } else {
                Uri.fromFile(file)
            }

            val openPDF = Intent(Intent.ACTION_VIEW)
            try {
                openPDF.setDataAndType(uri, "application/pdf")
                // Lets the viewer read the content Uri without holding storage permission itself.
                openPDF.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The request code is handled in onActivityResult
                startActivityForResult(openPDF, IntegerConstants.REQ_PRINT_RECEIPT)
            } catch (e: Exception) {
                // Covers, for example, ActivityNotFoundException when no installed app can view
                // application/pdf.
                Logger.error(e)
                NotificationUtils.errorDialog(requireContext(), getString(R.string.pdfViewerError))
            }

        } else {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.receiptEmptyError))
        }
    }

    override fun getLayoutId(): Int =
        R.layout.transaction_success

    override fun onDestroyView() {
        // Stops a receipt still being generated, so its callbacks do not run against a destroyed
        // view.
        receiptDisposable?.dispose()
        receiptDisposable = null
        super.onDestroyView()
    }

    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.contentLayout
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any return from the viewer, whatever resultCode is, tells the host the receipt was
            // viewed.
            IntegerConstants.REQ_PRINT_RECEIPT -> transactionContract.onReceiptViewed()
        }
    }

    override fun setupObservers() {
        // Tied to this fragment's lifecycle, so updates stop once it is destroyed.
        transactionCompletedVm.loading.observe(this, getLoadingObs())
    }
}
