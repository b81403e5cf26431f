/*
 * Shows the payment-success screen: it reads a serialized map from the launching intent, hosts
 * TransactionCompletedNewFragment inside the card container, and routes the fragment's save and
 * done events to other screens. The same map supplies the invoice list, amount, merchant name,
 * payment id and invoice id, which later feed the save-payment bundle and the receipt download.
 * The toolbar download control goes through a storage-permission request on API levels 23 to 32,
 * then reaches showReceipt, which either asks DownloadVm for a server document or builds a local
 * PDF and opens it in an external viewer. Back navigation and the fragment's done event both
 * return to the dashboard home page.
 */
package com.dalbetra.banksmart.android.core.view.transaction_completed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.view.receipt.TransactionReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.io.File

open class TransactionCompletedNewActivity : BaseActivity<ActivityContainerBinding>() {

    private val downloadVm: DownloadVm by inject()
    private val transactionReceiptGenerator: TransactionReceiptGenerator by inject()
    private var recentPaymentId = ""
    private var amount = ""
    private var merchantName = ""
    /**
     * Assigned only in onCreate; when the intent has no "data" extra the activity finishes before
     * any other code can read it.
     */
    protected lateinit var data: Map<*, *>
    protected var invoiceId = ""
    protected var invoiceList: List<Invoice> = listOf()

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.fragmentContainer.visibility = View.GONE
        mBinding.cardContainer.visibility = View.VISIBLE
        // The map sits inside a Bundle extra, itself stored under the key "data".
        if (intent.hasExtra("data"))
            data = intent.getBundleExtra("data")?.getSerializable("data") as Map<*, *>
        else {
            finish()
            return
        }

        invoiceList = data["invoiceList"] as List<Invoice>
        // toString on a missing key yields the text "null", not an empty string, so these fields
        // are never null.
        recentPaymentId = data["recentPaymentId"].toString()
        amount = data["amount"].toString()
        merchantName = data["merchantName"].toString()
        invoiceId = data["invoiceId"].toString()

        // The success title comes from resources, and a missing "invoice_description" extra
        // becomes an empty string.
        val txnCompletedFragment = TransactionCompletedNewFragment.getInstance(
            getString(R.string.cr_payment_success),intent.getStringExtra("invoice_description") ?: "", invoiceList
        )

        supportFragmentManager.beginTransaction()
            .replace(mBinding.fragmentContainerInsideCard.id, txnCompletedFragment)
            .commit()

        // The fragment's events are observed with this activity as lifecycle owner, so callbacks
        // stop once it is destroyed.
        txnCompletedFragment.savePayments.observe(this, { savePayments() })
        txnCompletedFragment.goToPayments.observe(this, { completeAction() })

    }

    private fun downloadReceiptFromServer() {
        val params = hashMapOf<String, String>()
        params["invoiceId"] = invoiceId
        downloadVm.downloadDocument(
            this,
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            "DOWNLOAD_INVOICE",
            params
        )
    }

    @SuppressLint("CheckResult")
    private fun saveReceiptAndLoad() {
        makeDialog(R.string.action_downloading, false)
        showDialog()
        // Generation runs on the io scheduler and the result is handled on the main thread, where
        // the dialog and intents must be touched.
        transactionReceiptGenerator.generateReceipt(invoiceList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissDialog()
                // A null or empty path means no file was produced and shows the general error
                // instead of opening a viewer.
                if (it != null && it != "") {
                    val pdfFile = File(it)
                    val path = when {
                        Build.VERSION.SDK_INT < 24 -> Uri.fromFile(pdfFile)
                        else -> FileProvider.getUriForFile(
                            this,
                            ApplicationConfiguration.fileProvider,
                            pdfFile
                        )
                    }
                    try {
                        startActivityForResult(
                            Intent(Intent.ACTION_VIEW).apply {
                                setDataAndType(path, "application/pdf")
                                // Without this flag the viewer app could not read the content URI.
                                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            },
                            8
                        )
                    } catch (ex: Exception) {
                        Logger.error(ex)
                        NotificationUtils.errorDialog(
                            this,
                            getString(R.string.error_no_app_found_to_open_pdf)
                        )
                    }
                } else
                    NotificationUtils.showErrorInfo(this, getString(R.string.error_general))
            }, {
                Logger.error(it)
                dismissDialog()
                NotificationUtils.showErrorInfo(
                    this,
                    getString(R.string.error_could_not_generate_receipt)
                )
            })
    }

    override fun setupViews() {
        // The download control is visible only when this flag is false; when true, the toolbar
        // shows the success title instead.
        if (ApplicationConfiguration.enableDownloadReceiptBtnInTxnComplete) {
            mBinding.toolbar.pageTitle.text = getString(R.string.title_success)
            mBinding.toolbar.llDownloadReceipt.visibility = View.GONE
        } else {
            mBinding.toolbar.myToolbar.navigationIcon = null
            mBinding.toolbar.pageTitle.visibility = View.GONE
            mBinding.toolbar.llDownloadReceipt.visibility = View.VISIBLE
        }
        handleCurvedToolBar(
            mBinding.crAvtCntCurvedToolbarBg, mBinding.toolbar
        )
    }

    override fun setupObservers() {}

    override fun setupEventListeners() {
        mBinding.toolbar.llDownloadReceipt.setOnClickListener {
            // API 33 and later skip the legacy write-storage request; API 23 to 32 ask at runtime
            // and continue in onRequestPermissionsResult; older levels were granted it at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showReceipt()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE
                )
            } else {
                showReceipt()
            }
        }
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun showReceipt() {
        // The server path needs both the flag and a non-empty invoiceId; otherwise the receipt is
        // built locally from invoiceList.
        if (ApplicationConfiguration.enableDownloadInvoiceFromServer && invoiceId.isNotEmpty()) {
            downloadReceiptFromServer()
        } else {
            saveReceiptAndLoad()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE -> {
                // The results array is empty when the permission dialog is cancelled, so the size
                // check comes before reading index 0.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    showReceipt()
                else
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_could_not_generate_receipt)
                    )
            }
        }
    }

    /**
     * super is not called, so back never simply pops this screen; it always goes through
     * upToClearTask to the dashboard.
     */
    override fun onBackPressed() {
        Router.getInstance(this)
            .upToClearTask(dashboardHomePage())
    }

    protected open fun savePayments() {
        // Amount, merchant name and payment id go on under the same "data" key this activity
        // reads, e.g. amount "150.00" stays the string "150.00".
        val data = HashMap<String, String>().apply {
            this["amount"] = amount
            this["merchantName"] = merchantName
            this["recentPaymentId"] = recentPaymentId
        }
        val bundle = Bundle().apply {
            putSerializable("data", data)
        }
        Router.getInstance(this, bundle)
            .upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "SAVE_PAYMENT"
                )!!
            )
    }

    override fun disableInAppScreenshot() {}

    /**
     * Unlike onBackPressed, this navigates with upTo rather than upToClearTask.
     */
    fun completeAction() {
        Router.getInstance(this).upTo(dashboardHomePage())
    }

}
