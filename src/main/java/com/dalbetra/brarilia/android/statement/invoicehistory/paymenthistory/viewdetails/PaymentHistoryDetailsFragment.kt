/*
 * Shows the details of one past payment as a list of label and value rows, and lets the user get a
 * PDF receipt for it. getInstance packs the invoices and display values into arguments, and
 * setupViews unpacks them through setIntentInvoiceList before it builds the rows, which it must do
 * because the row loop reads invoiceList. The download button runs checkPermissionAndSavePdf, then
 * showReceipt, either directly or through onRequestPermissionsResult. showReceipt then either asks
 * DownloadVm to fetch the document from the server or generates the PDF locally with RxJava and
 * opens it in a viewer. transactionCompletedVm.loading is the state shared between local
 * generation and the loading observer set in setupObservers.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory.paymenthistory.viewdetails

import android.Manifest.permission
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
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.receipt.TransactionReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.FragmentTransactionViewDetailsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.io.File

/**
 * The class is open, with protected state fields and an overridable setIntentInvoiceList, so a
 * subclass can parse its own arguments and still reuse the row rendering and the receipt flow.
 */
open class PaymentHistoryDetailsFragment : BaseFragment<FragmentTransactionViewDetailsBinding>() {

    /**
     * This is a val that is cleared and refilled in place, so its reference never changes. It
     * feeds both the displayed rows and the local receipt generator.
     */
    protected val invoiceList: MutableList<Invoice> = ArrayList()
    protected var message: String = ""
    private val transactionCompletedVm: TransactionCompletedVm by inject()
    private val transactionReceiptGenerator: TransactionReceiptGenerator by inject()
    protected var merchantName: String = ""
    protected var merchantIcon: String = ""
    /**
     * This value is compared case-insensitively with "Y" to decide whether the redo button is
     * visible.
     */
    protected var allowRepayment: String = ""
    protected var receiverName: String = ""
    /**
     * This is read only for the "appLocale" key, which chooses between the unicode and the plain
     * row titles.
     */
    protected val sharedPreferences: SharedPreferences by inject()

    companion object {
        // The argument keys written here must match the ones read back in setIntentInvoiceList.
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        fun getInstance(
            listInvoice: List<Invoice>,
            message: String,
            title: String,
            merchantName: String,
            imageUrl: String,
            allowRepayment: String,
            invoiceId: String
        ): PaymentHistoryDetailsFragment {
            return PaymentHistoryDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("invoiceList", ArrayList(listInvoice))
                    putString("invoice_description", message)
                    putString("title", title)
                    putString("MERCHANT_NAME", merchantName)
                    putString("MERCHANT_URL", imageUrl)
                    putString("ALLOW_REPAYMENT", allowRepayment)
                    putString("invoiceId", invoiceId)
                }
            }


        }
    }

    /**
     * On API 33 (TIRAMISU) and above, the runtime storage request is skipped. Below that,
     * showReceipt runs only after onRequestPermissionsResult sees a grant for request code 3.
     */
    private fun checkPermissionAndSavePdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showReceipt()
        } else {
            requestPermissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE), 3)
        }
    }

    private val downloadVm: DownloadVm by inject()
    /**
     * This holds the single in-flight receipt generation, so that it can be cancelled before a
     * restart and in onDestroy.
     */
    private var receiptDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun saveReceiptAndLoad() {
        makeDialog(R.string.action_downloading, false)
        // Setting loading to true lets loadingObs, which is registered in setupObservers, show
        // progress while the PDF is built.
        transactionCompletedVm.loading.value = true
        // The previous subscription is disposed first, so repeated taps restart generation instead
        // of opening several viewers.
        receiptDisposable?.dispose()
        // Generation runs on the io scheduler, and results are handled on the main thread because
        // both callbacks touch LiveData and the UI.
        receiptDisposable = transactionReceiptGenerator.generateReceipt(invoiceList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ filePath ->
                transactionCompletedVm.loading.value = false
                // An empty path from the generator is treated as failure and shows the general
                // error instead of opening a file.
                if (filePath != "") {
                    val pdfFile = File(filePath)
                    val path: Uri =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                requireContext(),
                                ApplicationConfiguration.fileProvider,
                                pdfFile
                            )
                        } else {
                            Uri.fromFile(pdfFile)
                        }
                    try {
                        val pdfIntent = Intent(Intent.ACTION_VIEW)
                        pdfIntent.setDataAndType(path, "application/pdf")
                        // Without this flag, the viewer app would get no read access to the
                        // content URI.
                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(pdfIntent, 8)
                    } catch (e: Exception) {
                        Logger.error(e)
                        NotificationUtils.errorDialog(
                            requireContext(),
                            getString(R.string.error_no_app_found_to_open_pdf)
                        )
                    }
                } else {
                    NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_general))
                }

            }, { throwable ->
                Logger.error(throwable)
                // The error path also resets loading, so the indicator does not stay on after a
                // failed generation.
                transactionCompletedVm.loading.value = false
                NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_could_not_generate_receipt))
            })
    }

    /*Download Receipt from server*/
    private fun downloadReceiptFromServer() {
        // The server request is keyed only by invoiceId. The two timestamp strings come from
        // separate clock calls, so they can differ by a millisecond.
        val downloadContentVm = hashMapOf<String, String>()
        downloadContentVm["invoiceId"] = invoiceId
        downloadVm.downloadDocument(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            "DOWNLOAD_INVOICE",
            downloadContentVm
        )
    }

    /**
     * This stays "" when the argument is missing, and an empty id makes showReceipt use local
     * generation.
     */
    protected var invoiceId: String = ""
    private fun showReceipt() {
        // For example, with the flag on and invoiceId "", saveReceiptAndLoad runs. With the flag
        // on and invoiceId "42", the server download runs.
        if (ApplicationConfiguration.enableDownloadInvoiceFromServer && invoiceId.isNotEmpty()) {
            downloadReceiptFromServer()
        } else {
            saveReceiptAndLoad()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Its returned view is discarded, and mBinding.root is returned instead after the view
        // model and lifecycle owner are bound.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = transactionCompletedVm
        // A lifecycle owner is needed for LiveData expressions in the layout to update the views.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(transactionCompletedVm)
        return mBinding.root
    }

    override fun onDestroy() {
        // Disposing here keeps a late generation result from calling requireContext on a destroyed
        // fragment.
        receiptDisposable?.dispose()
        receiptDisposable = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This must equal the request code passed to requestPermissions in
        // checkPermissionAndSavePdf. Other codes are left to super.
        if (requestCode == 3) {
            //Permission Granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showReceipt()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_could_not_generate_receipt),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_transaction_view_details

    /**
     * Each missing string argument falls back to "", while a missing invoice list leaves
     * invoiceList unchanged rather than cleared. RECEIVER_NAME is read the same way.
     */
    protected open fun setIntentInvoiceList() {
        arguments?.getParcelableArrayList<Invoice>("invoiceList")?.let {
            invoiceList.clear()
            invoiceList.addAll(it)
        }
        message = arguments?.getString("invoice_description") ?: ""
        merchantIcon = arguments?.getString("MERCHANT_URL") ?: ""
        allowRepayment = arguments?.getString("ALLOW_REPAYMENT") ?: ""
        receiverName = arguments?.getString("RECEIVER_NAME") ?: ""
        invoiceId = arguments?.getString("invoiceId") ?: ""

        // If the icon cannot be loaded, Glide shows the error drawable in its place.
        Glide.with(mBinding.ivMerchantIcon).load(merchantIcon)
            .error(R.drawable.ic_report_an_error)
            .into(mBinding.ivMerchantIcon)

        //Merchant Name
        merchantName = arguments?.getString("MERCHANT_NAME") ?: ""
        mBinding.tvMerchantName.text = merchantName
        // For example, "y" or "Y" shows the redo button, while "N" or "" hides it.
        if (allowRepayment.equals("Y", true)) {
            mBinding.btnRedoThisPayment.visibility = View.VISIBLE
        } else {
            mBinding.btnRedoThisPayment.visibility = View.GONE
        }
    }

    override fun setupEventListeners() {
        //Download Pdf Receipt
        mBinding.btnDownLoadPdf.setOnClickListener {
            checkPermissionAndSavePdf()
        }

        //Redo this particular transaction
        mBinding.btnRedoThisPayment.setOnClickListener {
            // The context?.let check ignores clicks that arrive after detach. Redo only shows an
            // informational dialog here.
            context?.let {
                NotificationUtils.infoDialog(
                    it,
                    resources.getString(R.string.stmt_operation_executed_after_sometime)
                )
            }
        }

        //Toolbar
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }

    }

    override fun setupViews() {
        // This must come first, because the row loop below iterates invoiceList and the views it
        // fills must already hold the merchant data.
        setIntentInvoiceList()
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
        mBinding.toolbar.pageTitle.text =
            resources.getString(R.string.stmt_payment_details)

        mBinding.rvTransactionCompleted.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())

            val listConfirmationModel = ArrayList<ConfirmationModel>()

            // A missing key gives "", and a null value compares unequal to "np", so both fall back
            // to paramKey.
            val appLocale: String? = sharedPreferences.getString("appLocale", "")
            for (invoice in invoiceList) {
                // For example, with appLocale "np" and a non-null unicodeParamKey, that key
                // becomes the row title. Otherwise paramKey is used, and paramValue is always the
                // description.
                if (appLocale.equals("np") && invoice.unicodeParamKey != null) {
                    listConfirmationModel.add(
                        ConfirmationModel(
                            invoice.unicodeParamKey!!,
                            invoice.paramValue
                        )
                    )
                } else {
                    listConfirmationModel.add(
                        ConfirmationModel(
                            invoice.paramKey,
                            invoice.paramValue
                        )
                    )
                }

            }

            // Rows are matched by comparing their titles case-insensitively with localized
            // strings. Channel and status badges appear only when the invoice key text equals the
            // current locale's text for those labels.
            this.adapter = GenericRecyclerAdapter(
                listConfirmationModel,
                R.layout.row_confirmation,
                RecyclerCallback<RowConfirmationBinding, ConfirmationModel> { itemBinding, `object`, position ->
                    //Channel
                    if (`object`.title.equals(getString(R.string.stmt_channel), true)) {
                        itemBinding.confirmationDesc.setBackgroundResource(R.drawable.channel_online)
                        itemBinding.confirmationDesc.setAmountColor(
                            this@PaymentHistoryDetailsFragment.resources.getColor(
                                R.color.white
                            )
                        )
                        itemBinding.confirmationDesc.amountView.setPadding(
                            4.dp(ctx),
                            2.dp(ctx),
                            4.dp(ctx),
                            2.dp(ctx)
                        )
                    }
                    if (`object`.title.equals(getString(R.string.stmt_status), true)) {
                        // A description of "success" in any case gets the success badge, and any
                        // other value, including "", gets the failure badge.
                        if (`object`.description.equals("SUCCESS", true)) {
                            itemBinding.confirmationDesc.setBackgroundResource(R.drawable.badge_bg_success)
                        } else {
                            itemBinding.confirmationDesc.setBackgroundResource(R.drawable.badge_bg_failure)
                        }
                        itemBinding.confirmationDesc.amountView.setPadding(
                            4.dp(ctx),
                            2.dp(ctx),
                            4.dp(
                                ctx
                            ),
                            2.dp(ctx)
                        )
                        itemBinding.confirmationDesc.setAmountColor(
                            this@PaymentHistoryDetailsFragment.resources.getColor(
                                R.color.white
                            )
                        )
                    }

                    // The row view model is set on every bind, after any badge styling.
                    itemBinding.vm = RowConfirmationVm(`object`)

                } as RecyclerCallback<ViewDataBinding, ConfirmationModel>)
        }

        // A one-shot pre-draw listener runs once layout is done, so the measured curve height and
        // the container's y value are real numbers rather than 0.
        mBinding.root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                //Handle Curved Toolbar Height
                handleCurvedToolBar(mBinding.curveBg.root.height, mBinding.transactionContainer.y.toInt())
                // The listener removes itself so that the toolbar adjustment is not repeated on
                // every frame. Returning true lets this draw proceed.
                mBinding.root.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    override fun getViewEffectedByCurvedToolbar(): View {
        // The base class uses this container when it adjusts the layout for the curved toolbar.
        return mBinding.transactionContainer
    }

    override fun setupObservers() {
        // The fragment is the lifecycle owner here, so loading updates stop when the fragment is
        // destroyed.
        transactionCompletedVm.loading.observe(this, loadingObs)
    }
}
