/*
 * Shows the details of one invoice history entry and lets the user open it as a PDF receipt. On
 * creation it reads the invoice rows and merchant fields from the launching intent, fills the
 * header, and turns each invoice into a key/value row in the recycler list. The download button
 * runs a version-dependent permission check. It then generates the receipt off the main thread and
 * hands the resulting file to a PDF viewer. The injected view model's loading flag is set around
 * generation and observed by the screen, and the subscription is kept so it can be disposed when
 * the activity is destroyed.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory.allhistories

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.receipt.TransactionReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm
import com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm
import com.dalbetra.brarilia.android.statement.databinding.ActivityAllInvoiceViewDetailsBinding
import com.dalbetra.brarilia.android.statement.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject

import java.io.File

class AllInvoiceHistoryDetailsActivity : BaseActivity<ActivityAllInvoiceViewDetailsBinding>() {

    /**
     * Filled from the intent in setIntentInvoiceList; the same list feeds both the on-screen rows
     * and receipt generation.
     */
    private var invoiceList: MutableList<Invoice> = ArrayList()

    /**
     * Each of these starts as an empty string and is replaced by an intent extra; a missing extra
     * leaves it empty.
     */
    private var message = ""
    private var merchantName = ""
    private var merchantIcon = ""
    private var allowRepayment = ""
    private var receiverName = ""

    private val transactionCompletedVm by inject<TransactionCompletedVm>()
    private val transactionReceiptGenerator by inject<TransactionReceiptGenerator>()
    /**
     * Held so onDestroy can cancel a receipt that is still being generated.
     */
    private var receiptDisposable: Disposable? = null


    /**
     * From API 33 on, the legacy storage permission is not requested and generation starts at
     * once; on older versions the flow continues in onRequestPermissionsResult under request code
     * 3.
     */
    @SuppressLint("NewApi")
    private fun checkPermissionAndSavePdf() {
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            saveReceiptAndLoad()
        } else {
            requestPermissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE), 3)
        }
    }

    /**
     * Generation runs on the io scheduler and results come back on the main thread, where the view
     * model flag and dialogs can be touched. Loading is set true here and cleared in both the
     * success and the error callback.
     */
    @SuppressLint("CheckResult")
    private fun saveReceiptAndLoad() {
        makeDialog(R.string.action_downloading, false)
        transactionCompletedVm.loading.value = true
        val dbObs = transactionReceiptGenerator.generateReceipt(invoiceList)
        receiptDisposable = dbObs.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ filePath: String? ->
                transactionCompletedVm.loading.value = false
                // An empty path from the generator is treated as failure and shown as a general
                // error.
                if (filePath != "") {
                    val file = File(filePath!!)
                    val fileUri = if (VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            this,
                            ApplicationConfiguration.getFileProvider(),
                            file
                        )
                    } else {
                        Uri.fromFile(file)
                    }
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(fileUri, "application/pdf")
                        // Lets the viewer app read the content URI without holding storage
                        // permission itself.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(intent, 8)
                    } catch (ex: Exception) {
                        Logger.error(ex)
                        NotificationUtils.errorDialog(
                            this,
                            getString(R.string.error_no_app_found_to_open_pdf)
                        )
                    }
                } else {
                    NotificationUtils.showErrorInfo(this, getString(R.string.error_general))
                }
            }, {
                // Generation errors end the loading state and show a receipt-specific message.
                Logger.error(it)
                transactionCompletedVm.loading.value = false
                NotificationUtils.showErrorInfo(
                    this,
                    getString(R.string.error_could_not_generate_receipt)
                )
            })
    }

    private fun setIntentInvoiceList() {
        invoiceList.clear()
        // The invoiceList extra is required: if it is missing, the double-bang throws, so callers
        // must always pass it.
        invoiceList = intent.getParcelableArrayListExtra("invoiceList")!!
        message = intent.getStringExtra("invoice_description") ?: ""
        merchantIcon = (intent.getStringExtra("MERCHANT_URL") ?: "")
        allowRepayment = (intent.getStringExtra("ALLOW_REPAYMENT") ?: "")
        receiverName = (intent.getStringExtra("RECEIVER_NAME") ?: "")
        merchantName = (intent.getStringExtra("MERCHANT_NAME") ?: "")


        // A non-empty receiver name marks the entry as a transfer; otherwise it is labelled as a
        // payment.
        if (receiverName.isNotEmpty()) {
            mBinding.tvDetails.text = resources.getString(R.string.stmt_transfer_to)
        } else {
            mBinding.tvDetails.text = resources.getString(R.string.stmt_payment_for)
        }
        // If the merchant icon URL is empty or fails to load, Glide shows the error drawable.
        Glide.with(mBinding.ivMerchantIcon)
            .load(merchantIcon)
            .error(R.drawable.ic_report_an_error)
            .into(mBinding.ivMerchantIcon)
        mBinding.tvMerchantName.text = merchantName
        // The check ignores case, so "Y" or "y" shows the redo button; any other value, including
        // empty, hides it.
        if (allowRepayment.equals("Y", true)) {
            mBinding.btnRedoThisPayment.visibility = View.VISIBLE
        } else {
            mBinding.btnRedoThisPayment.visibility = View.GONE
        }

    }

    private fun setupAdapter() {
        // With an empty list no adapter is set, so the list stays blank.
        if (invoiceList.isNotEmpty()) {
            val confirmationModelList = mutableListOf<ConfirmationModel>()
            // Each invoice becomes one row, with paramKey as the title and paramValue as the
            // value.
            for (invoice in invoiceList) {
                confirmationModelList.add(
                    ConfirmationModel(invoice.paramKey, invoice.paramValue)
                )
            }
            mBinding.rvTransactionCompleted.adapter = GenericRecyclerAdapter(
                confirmationModelList,
                R.layout.row_confirmation
            ) { rowBinding: RowConfirmationBinding, item: ConfirmationModel, _ ->
                if (item.title.equals(getString(R.string.stmt_channel), ignoreCase = true)) {
                    rowBinding.confirmationDesc.setBackgroundResource(R.drawable.channel_online)
                    rowBinding.confirmationDesc.setAmountColor(resources.getColor(R.color.white))
                }
                if (item.title.equals(getString(R.string.stmt_status), ignoreCase = true)) {
                    rowBinding.confirmationDesc.setBackgroundResource(R.drawable.channel_online)
                    rowBinding.confirmationDesc.setAmountColor(resources.getColor(R.color.white))
                }
                rowBinding.vm = RowConfirmationVm(item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intent data must be loaded before setupAdapter, which reads invoiceList.
        setIntentInvoiceList()
        setupAdapter()
    }

    override fun onDestroy() {
        // Disposing stops the success or error callback from running against a destroyed activity.
        receiptDisposable?.dispose()
        super.onDestroy()
    }

    override fun setupEventListeners() {
        mBinding.btnDownLoadPdf.setOnClickListener {
            checkPermissionAndSavePdf()
        }
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request issued in checkPermissionAndSavePdf uses code 3; an empty
        // result array, as when the request is interrupted, counts as denial.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveReceiptAndLoad()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.error_could_not_generate_receipt),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_all_invoice_view_details
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.stmt_invoice_history_details)
        mBinding.rvTransactionCompleted.setHasFixedSize(true)
        mBinding.rvTransactionCompleted.layoutManager = LinearLayoutManager(this)
    }

    override fun setupObservers() {
        transactionCompletedVm.loading.observe(this, loadingObs)
    }
}
