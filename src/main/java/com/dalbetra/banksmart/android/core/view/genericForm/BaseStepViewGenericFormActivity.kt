/*
 * Drives a stepped transaction form through confirmation, authentication and a result screen by
 * swapping fragments into frame layouts of the shared binding and moving the step indicator across
 * indices 0 to 3. onFormFieldRequestParameterManaged shows confirmation, and its confirm event
 * calls authenticate, whose confirm event writes the transaction password into requestData and
 * calls onAuthenticated. Each payment or transaction result callback calls showCompleteView and
 * then loads a success or failure fragment, whose button events lead to savePayments, a problem
 * report or completeAction. Transaction success stores the invoice list and id so the receipt
 * button can later download the receipt from the server or build a PDF locally and open it.
 */
package com.dalbetra.banksmart.android.core.view.genericForm

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.view.authenticate.AuthenticationFragment
import com.dalbetra.banksmart.android.core.view.confirmation.ConfirmationFragment
import com.dalbetra.banksmart.android.core.view.receipt.TransactionReceiptGenerator
import com.dalbetra.banksmart.android.core.view.transaction_completed.TransactionCompletedNewFragment
import com.dalbetra.banksmart.android.core.view.transaction_completed.TransactionFailureInvoiceNewFragment
import com.dalbetra.banksmart.android.core.view.transaction_completed.TransactionFailureWithoutInvoiceNewFragment
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Subclasses supply the step labels and may override the open hooks, which change visibility or
 * react to result-screen events.
 */
abstract class BaseStepViewGenericFormActivity : GenericFormActivity() {


    /**
     * Labels handed to stepView.setSteps in setupStepView unless the step view is disabled; the
     * code moves the indicator with go() using indices 0 to 3.
     */
    protected abstract fun getStepEntries(): List<String>

    private val downloadVm: DownloadVm by inject()
    /**
     * Stays null until authenticate runs; invalidPin checks it to decide between an inline PIN
     * error and the base handling.
     */
    private var authenticationFragment: AuthenticationFragment? = null
    private val transactionReceiptGenerator: TransactionReceiptGenerator by inject()

    /**
     * Empty until transactionSuccess stores it; an empty id forces the offline receipt path even
     * when server download is enabled.
     */
    private var invoiceId: String = ""


    /**
     * Filled from apiModel.invoice in transactionSuccess and passed to the receipt generator on
     * the offline path.
     */
    private var invoiceList: List<Invoice> = emptyList()

    /**
     * Picks the receipt source. For example, with server download enabled but invoiceId still "",
     * the local PDF is generated instead.
     */
    private fun downloadInvoiceReceipt() {
        if (!ApplicationConfiguration.enableDownloadInvoiceFromServer || invoiceId.isEmpty()) {
            saveOfflineReceiptAndLoad()
        } else {
            downloadReceiptFromServer()
        }
    }

    /**
     * Sends the invoice id as a header entry, with two timestamp strings from
     * System.currentTimeMillis and the code "DOWNLOAD_INVOICE".
     */
    private fun downloadReceiptFromServer() {
        val headers = hashMapOf<String, Any?>(
                "invoiceId" to invoiceId
        )
        downloadVm.downloadDocument(this,
                System.currentTimeMillis().toString(),
                System.currentTimeMillis().toString(),
                "DOWNLOAD_INVOICE", headers)
    }

    @SuppressLint("CheckResult")
    private fun saveOfflineReceiptAndLoad() {
        // A non-cancellable progress dialog covers generation and is dismissed in both the success
        // and the error callback.
        makeDialog(R.string.action_downloading, false)
        showDialog()
        // Generation runs on the io scheduler and results arrive on the main thread, so the
        // callbacks below can touch dialogs and start activities.
        transactionReceiptGenerator.generateReceipt(invoiceList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { filePath ->
                            dismissDialog()
                            // A null or empty path counts as failure and shows the general error
                            // instead of opening a viewer.
                            if (filePath != null && filePath != "") {
                                val file = File(filePath)
                                val fileUri: Uri
                                fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    FileProvider.getUriForFile(this@BaseStepViewGenericFormActivity,
                                            ApplicationConfiguration.fileProvider,
                                            file)
                                } else {
                                    Uri.fromFile(file)
                                }
                                try {
                                    val pdfOpenIntent = Intent(Intent.ACTION_VIEW)
                                    pdfOpenIntent.setDataAndType(fileUri, "application/pdf")
                                    // Lets the receiving viewer read the content URI it would
                                    // otherwise have no access to.
                                    pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    startActivityForResult(pdfOpenIntent, 8)
                                } catch (e: Exception) {
                                    Logger.error(e)
                                    NotificationUtils.errorDialog(this, getString(R.string.error_no_app_found_to_open_pdf))
                                }
                            } else {
                                NotificationUtils.showErrorInfo(this, getString(R.string.error_general))
                            }
                        },
                        { e ->
                            Logger.error(e)
                            dismissDialog()
                            NotificationUtils.showErrorInfo(this, getString(R.string.error_could_not_generate_receipt))
                        }
                )
    }

    /**
     * Routes the base class receipt request into the server-or-local choice.
     */
    override fun saveReceiptAndLoad() {
        downloadInvoiceReceipt()
    }

    /**
     * Restores the form after authentication is cancelled and sends the indicator back to step 0;
     * open so subclasses can change which views return.
     */
    protected open fun afterAuthenticationCancelVisibility() {
        mBinding.flAuthentication.visibility = View.GONE
        mBinding.svContainerMain.visibility = View.VISIBLE
        mBinding.actGnCtPrefixContainerWithCard.visibility = View.VISIBLE
        mBinding.actGnCtPrefixContainer.visibility = View.VISIBLE
        mBinding.stepView.go(0, true)
    }

    /**
     * Same restoration as after authentication cancel, but hides the confirmation scroll view
     * instead of the authentication frame.
     */
    protected open fun afterConfirmationCancelVisibility() {
        mBinding.svConfirmation.visibility = View.GONE
        mBinding.svContainerMain.visibility = View.VISIBLE
        mBinding.actGnCtPrefixContainerWithCard.visibility = View.VISIBLE
        mBinding.actGnCtPrefixContainer.visibility = View.VISIBLE
        mBinding.stepView.go(0, true)
    }

    /**
     * Shows the authentication frame at step 2 and hides the form; each call creates a new
     * fragment that replaces the one already in flAuthentication.
     */
    override fun authenticate() {
        mBinding.flAuthentication.visibility = View.VISIBLE
        mBinding.svContainerMain.visibility = View.GONE
        mBinding.actGnCtPrefixContainerWithCard.visibility = View.GONE
        mBinding.actGnCtPrefixContainer.visibility = View.GONE
        mBinding.stepView.go(2, true)
        authenticationFragment = AuthenticationFragment.getInstance(null)
        supportFragmentManager.beginTransaction().replace(mBinding.flAuthentication.id, authenticationFragment!!).commit()
        // A null event model or null password throws here, because of the non-null assertion,
        // before anything is sent.
        authenticationFragment!!.authenticationConfirm.observe(this@BaseStepViewGenericFormActivity) { authenticationModel: ConfirmAuthentication? ->
            requestData["txnPassword"] = authenticationModel?.transactionPassword!!
            // The status code is added only when non-empty, so an empty value leaves the key out
            // of requestData.
            if (authenticationModel.invalidTransactionPassword.isNotEmpty()) {
                requestData["passwordStatusCode"] = authenticationModel.invalidTransactionPassword
            }
            onAuthenticated(requestData)
        }
        authenticationFragment!!.authenticationCancel.observe(this@BaseStepViewGenericFormActivity) {
            afterAuthenticationCancelVisibility()
        }
    }

    /**
     * When authentication is on screen, the server message is shown under the PIN field and the
     * fragment is marked invalid so the user can retry there.
     */
    override fun invalidPin(apiModel: ApiModel) {
        if (authenticationFragment != null) {
            authenticationFragment!!.mBinding.tvPinError.visibility = View.VISIBLE
            authenticationFragment!!.mBinding.tvPinError.text = apiModel.message
            authenticationFragment!!.setInvalidPin(true)
        } else {
            super.invalidPin(apiModel)
        }
    }

    /**
     * Called only after the completion fragment reports its view as loaded; empty by default.
     */
    open fun transactionCompleteViewAction(transactionCompletedNewFragment: TransactionCompletedNewFragment) {

    }

    /**
     * withInvoice is true from transactionSuccess, which adds the invoice list to the fragment,
     * and false from paymentSuccess.
     */
    protected open fun loadTransactionCompleteView(apiModel: ApiModel, withInvoice: Boolean) {
        val transactionCompletedNewFragment =
                if (withInvoice) {
                    TransactionCompletedNewFragment.getInstance(getString(R.string.cr_payment_success), apiModel.message, apiModel.invoice, apiModel.invoiceId)
                } else {
                    TransactionCompletedNewFragment.getInstance(getString(R.string.cr_payment_success), apiModel.message, apiModel.invoiceId)
                }

        supportFragmentManager.beginTransaction()
                .replace(mBinding.flComplete.id, transactionCompletedNewFragment).commit()
        // Only a true value triggers the hook; null or false are ignored.
        transactionCompletedNewFragment.viewLoaded.observe(this@BaseStepViewGenericFormActivity) { viewLoaded: Boolean? ->
            if (viewLoaded != null && viewLoaded) {
                transactionCompleteViewAction(transactionCompletedNewFragment)
            }
        }
        // Forwarded on any emitted value, whatever the Boolean holds.
        transactionCompletedNewFragment.savePayments.observe(this@BaseStepViewGenericFormActivity) { savePaymentsClicked: Boolean? ->
            savePayments(apiModel)
        }
        transactionCompletedNewFragment.goToPayments.observe(this@BaseStepViewGenericFormActivity) { goToPaymentsClicked: Boolean? ->
            completeAction()
        }
    }

    /**
     * Empty hook reached from the save-payments button on every result fragment.
     */
    protected open fun savePayments(apiModel: ApiModel) {

    }

    /**
     * Both branches build the same fragment type; true (socket timeout) uses the bare instance,
     * false passes the failure title and server message.
     */
    protected fun loadTransactionFailureView(apiModel: ApiModel, withoutInvoice: Boolean) {
        val transactionFailedFragment =
                if (withoutInvoice) {
                    TransactionFailureWithoutInvoiceNewFragment.getInstance()
                } else {
                    TransactionFailureWithoutInvoiceNewFragment.getInstance(getString(R.string.cr_transaction_failed), apiModel.message)
                }

        supportFragmentManager.beginTransaction()
                .replace(mBinding.flComplete.id, transactionFailedFragment).commit()
        transactionFailedFragment.savePayments.observe(this@BaseStepViewGenericFormActivity) { savePaymentsClicked: Boolean? ->
            savePayments(apiModel)
        }
        // Reporting a problem sends a map with the message, category "CMP" and code
        // "TRANSACTION_FAILURE" through the router under code "CMP".
        transactionFailedFragment.reportAProblem.observe(this@BaseStepViewGenericFormActivity) {
            val map = HashMap<String, Any>()
            map["description"] = apiModel.message
            map["category"] = "CMP"
            map["code"] = "TRANSACTION_FAILURE"
            val b = Bundle()
            // HashMap is Serializable, which lets the whole map travel in the Bundle.
            b.putSerializable("data", map)
            Router.getInstance(this, b).route("CMP")
        }
        transactionFailedFragment.goToPayments.observe(this@BaseStepViewGenericFormActivity) { goToPaymentsClicked: Boolean? ->
            completeAction()
        }
    }

    /**
     * Invoice failure variant: the fragment gets the whole ApiModel, and its report sends only the
     * code.
     */
    protected fun loadTransactionFailureViewInvoice(apiModel: ApiModel) {
        val transactionFailedFragment =
                TransactionFailureInvoiceNewFragment.getInstance(getString(R.string.cr_transaction_failed), apiModel)

        supportFragmentManager.beginTransaction()
                .replace(mBinding.flComplete.id, transactionFailedFragment).commit()
        transactionFailedFragment.savePayments.observe(this@BaseStepViewGenericFormActivity) { savePaymentsClicked: Boolean? ->
            savePayments(apiModel)
        }
        transactionFailedFragment.reportAProblem.observe(this@BaseStepViewGenericFormActivity) {
            val map = HashMap<String, Any?>()
            map["code"] = "TRANSACTION_FAILURE"
            val b = Bundle()
            b.putSerializable("data", map)
            val router = Router.getInstance(this, b)
            val clazz = ApplicationConfiguration.getActivityFromCode("CMP")
            // Navigates up to the activity class configured for "CMP"; a missing mapping throws
            // because of the non-null assertion.
            router.upTo(clazz!!)
        }
        transactionFailedFragment.goToPayments.observe(this@BaseStepViewGenericFormActivity) { goToPaymentsClicked: Boolean? ->
            completeAction()
        }
    }

    /**
     * Moves to step 1 with confirmation shown; managePrefixCardContainerVisibility runs after the
     * prefix containers are hidden, so an override can show them again.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        mBinding.svConfirmation.visibility = View.VISIBLE
        mBinding.svContainerMain.visibility = View.GONE
        mBinding.actGnCtPrefixContainerWithCard.visibility = View.GONE
        mBinding.actGnCtPrefixContainer.visibility = View.GONE
        mBinding.stepView.go(1, true)
        managePrefixCardContainerVisibility()
        val confirmationFragment =
                ConfirmationFragment.getInstance(listConfirmationData)
        supportFragmentManager.beginTransaction()
                .replace(mBinding.flConfirmation.id, confirmationFragment).commit()
        // The confirmation view is hidden before authenticate shows the authentication frame in
        // its place.
        confirmationFragment.confirmationConfirm.observe(this@BaseStepViewGenericFormActivity) { confirmationConfirm: Boolean? ->
            mBinding.svConfirmation.visibility = View.GONE
            authenticate()
        }
        confirmationFragment.confirmationCancel.observe(this@BaseStepViewGenericFormActivity) { confirmationConfirm: Boolean? ->
            afterConfirmationCancelVisibility()
        }
    }

    protected open fun managePrefixCardContainerVisibility() {

    }

    override fun paymentFailure(apiModel: ApiModel) {
        showCompleteView()
        loadTransactionFailureView(apiModel, false)
    }

    /**
     * A socket timeout passes true, so the failure screen shows without the server message.
     */
    override fun paymentFailureSocketTimeout(apiModel: ApiModel) {
        showCompleteView()
        loadTransactionFailureView(apiModel, true)
    }

    /**
     * Sets the success flag, removes the back icon and centres a full-width title before showing
     * the completion fragment without invoice data.
     */
    override fun paymentSuccess(apiModel: ApiModel) {
        showCompleteView()
        transactionSuccess = true
        mBinding.toolbarMain.myToolbar.navigationIcon = null
        mBinding.toolbarMain.pageTitle.text = getString(R.string.label_transaction_success)
        val params = mBinding.toolbarMain.pageTitle.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.toolbarMain.pageTitle.layoutParams = params
        mBinding.toolbarMain.pageTitle.gravity = Gravity.CENTER
        loadTransactionCompleteView(apiModel, false)
    }

    override fun setupStepView() {
        if (ApplicationConfiguration.isDisabledStepViewInGenericForm) {
            mBinding.stepView.visibility = View.GONE
        } else {
            // Only reached when the step view stays visible.
            mBinding.stepView.setSteps(getStepEntries())
        }
    }

    /**
     * Moves the indicator to step 3 and hides the form and authentication frames behind the result
     * frame.
     */
    protected fun showCompleteView() {
        mBinding.flComplete.visibility = View.VISIBLE
        mBinding.flAuthentication.visibility = View.GONE
        mBinding.svContainerMain.visibility = View.GONE
        mBinding.stepView.go(3, true)
        // When this flag is set, FLAG_SECURE is cleared, so the result screen can be captured.
        if (ApplicationConfiguration.disableInAppScreenshot) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun transactionFailure(apiModel: ApiModel) {
        showCompleteView()
        loadTransactionFailureViewInvoice(apiModel)
    }

    override fun transactionSuccess(apiModel: ApiModel) {
        showCompleteView()
        transactionSuccess = true
        // With this flag set the title stays and the toolbar receipt button is hidden; otherwise
        // back icon and title are removed and the toolbar button is shown.
        if (ApplicationConfiguration.enableDownloadReceiptBtnInTxnComplete) {
            mBinding.toolbarMain.pageTitle.text = getString(R.string.title_success)
            mBinding.toolbarMain.llDownloadReceipt.visibility = View.GONE
        } else {
            mBinding.toolbarMain.myToolbar.navigationIcon = null
            mBinding.toolbarMain.pageTitle.visibility = View.GONE
            mBinding.toolbarMain.llDownloadReceipt.visibility = View.VISIBLE
        }
        // Stored before the click listener is attached, so a later click reads this transaction's
        // invoice data.
        invoiceList = apiModel.invoice
        invoiceId = apiModel.invoiceId
        mBinding.toolbarMain.llDownloadReceipt.setOnClickListener {
            // From API 33 no storage permission is requested; from M up to 32 this branch only
            // requests WRITE_EXTERNAL_STORAGE and does not load the receipt itself; below M the
            // receipt loads directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveReceiptAndLoad()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE)
            } else {
                saveReceiptAndLoad()
            }}

        loadTransactionCompleteView(apiModel, true)
    }

    /**
     * Default completion goes up to the dashboard home page; subclasses may override to go
     * elsewhere.
     */
    protected open fun completeAction() {
        Router.getInstance(this).upTo(dashboardHomePage())
    }
}
