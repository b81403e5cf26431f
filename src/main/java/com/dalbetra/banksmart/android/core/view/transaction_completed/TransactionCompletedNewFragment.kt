/*
 * Shows the screen after a transaction: either a title and description message or, when invoice
 * details are passed, a list of invoice rows, plus buttons to save payments, go back and download
 * a receipt. The getInstance overloads pack arguments into a Bundle under the companion keys, and
 * onViewCreated reads them back into the views and into invoiceList and invoiceId, which later
 * decide how a receipt is produced. setupViews chooses the festival banner, the button order and
 * which buttons show, from ApplicationConfiguration and the login session. Save and go-back clicks
 * only set SingleLiveEvent values for an observer elsewhere. A download click goes through the
 * storage permission check to showReceipt, which either asks DownloadVm to fetch the invoice from
 * the server or builds a PDF locally with RxJava, tracked in receiptDisposable until
 * onDestroyView.
 */
package com.dalbetra.banksmart.android.core.view.transaction_completed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentTransactionCompletedNewBinding
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.view.receipt.TransactionReceiptGenerator
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject

import java.io.File

/**
 * Declared open so a subclass can reuse the layout, the argument handling and the receipt flow.
 */
open class TransactionCompletedNewFragment : BaseFragment<FragmentTransactionCompletedNewBinding>() {

    /**
     * Used only by downloadReceiptFromServer, for the server-side invoice download.
     */
    private val downloadVm: DownloadVm by inject()

    /**
     * These keys are shared between the getInstance writers and the reader in onViewCreated, so
     * renaming one must be done on both sides.
     */
    companion object {
        const val TITLE = "TITLE"
        const val DESCRIPTION = "DESCRIPTION"
        const val INVOICE_DETAILS = "INVOICE_DETAILS"
        const val SUCCESS_IMAGE = "SUCCESS_IMAGE"
        const val INVOICE_ID = "INVOICE_ID"
        const val FEATURE_CODE = "FEATURE_CODE"

        // With the default invoiceId of "", onViewCreated stores an empty id, so showReceipt
        // always falls back to building the receipt locally.
        fun getInstance(title: String, description: String, invoiceId: String = ""): TransactionCompletedNewFragment {
            val transactionCompletedFragment = TransactionCompletedNewFragment()

            val bundle = Bundle()
            bundle.run {
                putString(TITLE, title)
                putString(DESCRIPTION, description)
                putString(INVOICE_ID, invoiceId)
            }
            transactionCompletedFragment.arguments = bundle
            return transactionCompletedFragment
        }

        // Sets no arguments, so onViewCreated skips all argument handling: texts stay as the
        // layout defines them, invoiceList stays empty and invoiceId stays "".
        fun getInstance() = TransactionCompletedNewFragment()


        // The list is copied into an ArrayList because putParcelableArrayList accepts only
        // ArrayList. The mere presence of INVOICE_DETAILS switches the screen to the invoice
        // layout, even for an empty list.
        fun getInstance(
            title: String,
            description: String,
            invoiceList: List<Invoice>,
            invoiceId: String = ""
        ): TransactionCompletedNewFragment {
            val transactionCompletedFragment = TransactionCompletedNewFragment()
            val bundle = Bundle()
            bundle.run {
                putString(TITLE, title)
                putString(DESCRIPTION, description)
                putString(INVOICE_ID, invoiceId)
                putParcelableArrayList(
                    INVOICE_DETAILS, ArrayList<Invoice>(
                        invoiceList
                    )
                )
            }
            transactionCompletedFragment.arguments = bundle
            return transactionCompletedFragment
        }

        // Writes no INVOICE_ID, so invoiceId stays "" and no server download is attempted.
        fun getInstance(title: String, description: String, successImage: Int): TransactionCompletedNewFragment {
            val transactionCompletedFragment = TransactionCompletedNewFragment()
            val bundle = Bundle()
            bundle.run {
                putString(TITLE, title)
                putString(DESCRIPTION, description)
                putInt(SUCCESS_IMAGE, successImage)
            }

            transactionCompletedFragment.arguments = bundle
            return transactionCompletedFragment
        }

        // Combines an invoice list with a custom success image but no invoice id, so receipts can
        // only be generated locally.
        fun getInstance(
            title: String,
            description: String,
            invoiceList: List<Invoice>,
            successImage: Int
        ): TransactionCompletedNewFragment {
            val transactionCompletedFragment = TransactionCompletedNewFragment()
            val bundle = Bundle()
            bundle.run {
                putString(TITLE, title)
                putString(DESCRIPTION, description)
                putParcelableArrayList(
                    INVOICE_DETAILS, ArrayList<Invoice>(
                        invoiceList
                    )
                )
                putInt(SUCCESS_IMAGE, successImage)
            }

            transactionCompletedFragment.arguments = bundle
            return transactionCompletedFragment
        }
    }

    /**
     * Filled only from the INVOICE_DETAILS argument. It is the input to the local receipt
     * generator, which otherwise receives an empty list.
     */
    private var invoiceList: List<Invoice> = emptyList()
    /**
     * Must be non-empty, together with the configuration flag, for showReceipt to take the server
     * download path.
     */
    private var invoiceId: String = ""

    private val transactionReceiptGenerator: TransactionReceiptGenerator by inject()

    /**
     * Kept so onDestroyView can cancel a receipt that is still being generated.
     */
    private var receiptDisposable: Disposable? = null

    val savePayments = SingleLiveEvent<Boolean>()

    val goToPayments = SingleLiveEvent<Boolean>()

    /**
     * Set to true as soon as onViewCreated runs, before any argument is applied.
     */
    val viewLoaded = SingleLiveEvent<Boolean>()

    private val merchantPaymentVm: MerchantPaymentVm by inject()
    /**
     * Read for the "appLocale" key to choose which invoice label each row shows. It is protected
     * so subclasses can use it.
     */
    protected val sharedPreferences: SharedPreferences by inject()

    override fun getLayoutId() = R.layout.fragment_transaction_completed_new

    override fun setupViews() {
        // The banner needs both the feature flag and a non-empty URL. Otherwise the image view is
        // hidden.
        if (ApplicationConfiguration.enableFestivalThemes && ApplicationConfiguration.festivalThemesImageURL.isNotEmpty()) {
            showAndLoadFestivalTheme()
        } else {
            hideFestivalTheme()
        }
        mBinding.rvInvoiceDetails.setHasFixedSize(true)
        mBinding.rvInvoiceDetails.layoutManager = LinearLayoutManager(requireContext())

        // Case-insensitive match. When it matches, the dashboard buttons become primary and the
        // save buttons secondary, and both containers are re-anchored to the parent (id 0) and
        // stacked: the dashboard container 72 px below the details box, then the save container 24
        // px below it. ConstraintSet margins are in pixels. Any other value keeps the XML order.
        if (ApplicationConfiguration.transactionButtonOrder.equals(
                "TRANSACTION_GO_BACK_SAVE",
                ignoreCase = true
            )
        ) {
            mBinding.btnGoToDashboardPrimary.visibility = View.VISIBLE
            mBinding.btnSavePaymentsPrimary.visibility = View.GONE
            mBinding.btnSavePaymentsSecondary.visibility = View.VISIBLE
            mBinding.btnGoToDashboardSecondary.visibility = View.GONE

            val constraintSet = ConstraintSet()
            constraintSet.clone(mBinding.rootLayout)
            constraintSet.connect(mBinding.llGoToDashboardContainer.id, ConstraintSet.START, 0, ConstraintSet.START)
            constraintSet.connect(
                mBinding.llGoToDashboardContainer.id,
                ConstraintSet.TOP,
                mBinding.flTxnDetailsContainer.id,
                ConstraintSet.BOTTOM,
                72
            )
            constraintSet.connect(mBinding.llGoToDashboardContainer.id, ConstraintSet.END, 0, ConstraintSet.END)
            constraintSet.connect(mBinding.btnSavePaymentsContainer.id, ConstraintSet.START, 0, ConstraintSet.START)
            constraintSet.connect(
                mBinding.btnSavePaymentsContainer.id,
                ConstraintSet.TOP,
                mBinding.llGoToDashboardContainer.id,
                ConstraintSet.BOTTOM,
                24
            )
            constraintSet.connect(mBinding.btnSavePaymentsContainer.id, ConstraintSet.END, 0, ConstraintSet.END)
            constraintSet.applyTo(mBinding.rootLayout)
        }

        // Runs after the reorder and hides the whole save container, and with it both save
        // buttons, for wallet users or when the current merchant code is in the exclusion list.
        if (LoginSession.isWalletUser ||
                ApplicationConfiguration.specialMerchantExclusionList.contains(merchantPaymentVm.getMerchantCode())
        ) {
            mBinding.btnSavePaymentsContainer.visibility = View.GONE
        }

        // Only ever shows the button. With the flag off, the button keeps whatever visibility the
        // layout gives it.
        if (ApplicationConfiguration.enableDownloadReceiptBtnInTxnComplete) {
            mBinding.btnDownloadReceipt.visibility = View.VISIBLE
        }

    }

    override fun setupEventListeners() {

        // The primary and secondary save buttons fire the same event. Which one is visible depends
        // on the configured button order.
        mBinding.btnSavePaymentsPrimary.setOnClickListener {
            savePayments.value = true
        }

        mBinding.btnSavePaymentsSecondary.setOnClickListener {
            savePayments.value = true
        }


        // As with saving, either go-back button sets the same event.
        mBinding.btnGoToDashboardPrimary.setOnClickListener {
            goToPayments.value = true
        }

        mBinding.btnGoToDashboardSecondary.setOnClickListener {
            goToPayments.value = true
        }

        mBinding.btnDownloadReceipt.setOnClickListener {
            // From Android 13 onward the receipt is shown without a storage prompt. Older versions
            // request WRITE_EXTERNAL_STORAGE, and the answer arrives in
            // onRequestPermissionsResult, which calls showReceipt only if it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showReceipt()
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE)
            }
        }
    }

    override fun setupObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLoaded.value = true

        // Each key is checked on its own, so any subset of arguments works. Title and description
        // are written to both the message and invoice variants so that whichever container is
        // visible has them.
        arguments?.let {
            if (it.containsKey(TITLE)) {
                mBinding.tvTitle.text = it.getString(TITLE)
                mBinding.tvTitleInvoice.text = it.getString(TITLE)
            }
            if (it.containsKey(DESCRIPTION)) {
                mBinding.tvDescription.text = it.getString(DESCRIPTION)
                mBinding.tvDescriptionInvoice.text = it.getString(DESCRIPTION)
            }
            if(it.containsKey(INVOICE_ID)){
                // If the key is present but holds null, the string template stores the text
                // "null", which counts as non-empty in showReceipt.
                invoiceId = "${it.getString(INVOICE_ID)}"
            }
            if (it.containsKey(INVOICE_DETAILS)) {
                // A null list becomes empty. The message container is replaced by the invoice
                // container whenever the key exists.
                invoiceList = it.getParcelableArrayList<Invoice>(INVOICE_DETAILS) ?: emptyList()
                mBinding.llMessageContainer.visibility = View.GONE
                mBinding.llInvoiceContainer.visibility = View.VISIBLE

                mBinding.rvInvoiceDetails.adapter =
                    GenericRecyclerAdapter<Invoice, RowConfirmationBinding>(
                        invoiceList,
                        R.layout.row_confirmation
                    ) { rowBind, item, mutableList ->

                        if (sharedPreferences.getString("appLocale", "")!!
                                .startsWith("np") && item.unicodeParamKey != null
                        ) {
                            // Rows use the Unicode label only when the stored locale starts with
                            // "np" and the item has one. A missing locale defaults to "", so such
                            // rows use paramKey.
                            rowBind.vm = RowConfirmationVm(
                                ConfirmationModel(
                                    item.unicodeParamKey!!,
                                    item.paramValue
                                )
                            )
                        } else {
                            // Fallback label for non-"np" locales, or for items without a Unicode
                            // key.
                            rowBind.vm = RowConfirmationVm(
                                ConfirmationModel(
                                    item.paramKey,
                                    item.paramValue
                                )
                            )
                        }

                        // The match is against paramKey, not the displayed label, compared
                        // case-insensitively with a localized string. A channel row gets a badge
                        // background, white upper-case text and 4 dp horizontal by 2 dp vertical
                        // padding.
                        if (item.paramKey.equals(getString(R.string.cr_channel), ignoreCase = true)) {
                            rowBind.confirmationDesc.amountView.setBackgroundResource(R.drawable.channel_online)
                            rowBind.confirmationDesc.setAmountColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            rowBind.confirmationDesc.amountView.isAllCaps = true
                            rowBind.confirmationDesc.amountView.setPadding(
                                4.dp(ctx),
                                2.dp(ctx),
                                4.dp(ctx),
                                2.dp(ctx)
                            )
                        } else if (item.paramKey.equals(
                                getString(R.string.label_status),
                                ignoreCase = true
                            )
                        ) {
                            // A status of "SUCCESS", in any case, gets the success badge. Any
                            // other value, including empty, gets the failure badge.
                            if (item.paramValue.equals("SUCCESS", ignoreCase = true)) {
                                rowBind.confirmationDesc.setBackgroundResource(
                                    R.drawable.badge_bg_success
                                )
                            } else {
                                rowBind.confirmationDesc.setBackgroundResource(
                                    R.drawable.badge_bg_failure
                                )
                            }
                            rowBind.confirmationDesc.setAmountColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            rowBind.confirmationDesc.amountView.isAllCaps = true
                            rowBind.confirmationDesc.amountView.setPadding(
                                4.dp(ctx),
                                2.dp(ctx),
                                4.dp(ctx),
                                2.dp(ctx)
                            )
                        } else {
                            // Rows that are neither channel nor status turn all-caps off
                            // explicitly.
                            rowBind.confirmationDesc.amountView.isAllCaps = false
                        }
                    }
            }
            if (it.containsKey(SUCCESS_IMAGE)) {
                // The stored value is a drawable resource id set on the success image.
                mBinding.imageView3.setImageResource(it.getInt(SUCCESS_IMAGE))
            }
        }
    }

    private fun hideFestivalTheme() {
        mBinding.festivalThemePlayIv.visibility = View.GONE
    }

    private fun showAndLoadFestivalTheme() {
        mBinding.festivalThemePlayIv.visibility = View.VISIBLE
        CommonUtils.loadGifImageOnce(mBinding.festivalThemePlayIv, ApplicationConfiguration.festivalThemesImageURL, requireContext())
    }

    @SuppressLint("CheckResult")
    private fun saveReceiptAndLoad() {
        makeDialog(R.string.action_downloading, false)
        showDialog()
        // The PDF is built on the io scheduler and handled on the main thread. Both callbacks
        // dismiss the progress dialog opened above.
        receiptDisposable = transactionReceiptGenerator
            .generateReceipt(invoiceList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pdfPath ->
                dismissDialog()

                // A null or empty path means no file was produced, and a general error is shown.
                if (pdfPath != null && pdfPath != "") {
                    val file = File(pdfPath)
                    val uri: Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(
                            requireContext(),
                            ApplicationConfiguration.fileProvider,
                            file
                        )
                    } else {
                        uri = Uri.fromFile(file)
                    }
                    // Starting the viewer can fail when no installed app handles application/pdf.
                    // The error is logged and the user is told no app was found.
                    try {
                        val viewPdfIntent = Intent(Intent.ACTION_VIEW)
                        viewPdfIntent.setDataAndType(uri, "application/pdf")
                        viewPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(viewPdfIntent, 8)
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

    override fun onDestroyView() {
        // The subscription is disposed only if it is still running. The dialog is dismissed here
        // because neither subscriber callback will run after disposal.
        receiptDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                dismissDialog()
            }
        }
        receiptDisposable = null
        super.onDestroyView()
    }

    private fun showReceipt() {
        // The server download requires both the configuration flag and a non-empty invoiceId.
        // Otherwise the PDF is generated locally from invoiceList, which may be empty.
        if (ApplicationConfiguration.enableDownloadInvoiceFromServer && invoiceId.isNotEmpty()) {
            downloadReceiptFromServer()
        } else {
            saveReceiptAndLoad()
        }
    }

    private fun downloadReceiptFromServer() {
        // The invoice id is passed under the "invoiceId" key. The two timestamp arguments come
        // from separate calls, so they can differ by a millisecond.
        val additionalParams = HashMap<String, String?>()
        additionalParams["invoiceId"] = invoiceId
        downloadVm.downloadDocument(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            "DOWNLOAD_INVOICE",
            additionalParams
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE -> {
                // Only the first result is checked. An empty result array, as when the request is
                // interrupted, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showReceipt()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_could_not_generate_receipt)
                    )
                }
                // Other request codes get only the base class handling from the super call above.
                return
            }
        }
    }
}
