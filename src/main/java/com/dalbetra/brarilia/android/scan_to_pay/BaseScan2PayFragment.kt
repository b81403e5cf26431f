/*
 * Runs the shared QR scanning screen from which merchant payments, fund transfers, wallet loads
 * and QR logins start. Subclasses supply the scanner view and its two containers, and this base
 * class handles permissions, live and gallery decoding, and routing on the results. A code from
 * the camera or from a picked image goes through handleResult to Scan2PayVm.validateQR. The view
 * model answers on one of many LiveData streams, and setupObservers maps each one to a screen, a
 * dialog or a second verification view model. handleResult stops the camera before validating, so
 * every failure path calls resumeCamera. Consent-gated payments run in order: consent sheet,
 * booking, optional password check, consent request, then payment, with state kept in
 * consentQrRequestData and globalConvergentQrVerificationApi.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.zensator.core.navigation.Navigator
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.QRInfo
import com.dalbetra.banksmart.android.core.domain.model.QrTypeInfo
import com.dalbetra.banksmart.android.core.helper.DialogCallBack
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import com.dalbetra.brarilia.android.scan_to_pay.personalize_qr.PersonalizeQrOptionBottomsheetFragment
import com.dalbetra.brarilia.android.scan_to_pay.personalize_qr.PersonalizeQrPayViaBottomsheetFragment
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Subclasses must provide permissionContainer, scannerContainer and scannerView. As a
 * ZXingScannerView.ResultHandler, this fragment gets live camera hits in handleResult, and gallery
 * decodes are wrapped into the same Result type so both follow one path.
 */
abstract class BaseScan2PayFragment<B : ViewDataBinding> : BaseFragment<B>(), ZXingScannerView.ResultHandler {

    /**
     * Classifies each scanned payload and exposes a separate stream for each QR kind, plus the
     * login state and account number that processQRInfo reads.
     */
    protected val scan2PayVm: Scan2PayVm by inject()
    /**
     * Stays null until onViewCreated builds it, so the gallery branch of onActivityResult depends
     * on the view having been created first, because it dereferences the detector with !!.
     */
    protected var detector: BarcodeDetector? = null
    protected val gson: Gson by inject()
    protected val nepsQRVm: NepsQRVm by inject()
    private val smartQrVm: SmartQrVm by inject()
    protected val menuVm: MenuVm by inject()
    /**
     * Copied from the initial data response. While it is false, every verified merchant QR goes
     * straight to onProcessFonepayQr and skips the consent status check.
     */
    private var isFonepayP2mConsentRequired: Boolean = false
    /**
     * Set only when the image picker reports its gallery provider. It is passed once to validateQR
     * and cleared in handleResult and in every failed decode branch, so a later live camera scan
     * is not tagged as coming from the gallery.
     */
    private var isFromGallery = false
    protected val initialDataVm: InitialDataVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    private val crossBorderFundTransferVm: CrossBorderFundTransferVm by inject()

    /**
     * Payment built up across steps. processQRInfo fills the merchant, amount and account fields,
     * makePayment adds the QR info, and the request code 2 result adds the transaction password.
     * Each step replaces it with copy rather than changing it in place.
     */
    @JvmField
    protected var convergentPayment: ConvergentPayment = ConvergentPayment()

    /**
     * Set to Event(true) on every onViewCreated, so observers outside the fragment can react once
     * the view exists.
     */
    val viewLoaded = SingleLiveEvent<Event<Boolean>>()

    /**
     * Kept between the QR login info stream and the login API success, because the success
     * observer has to put this id into the verify screen bundle.
     */
    private var qrLoginId = ""

    /**
     * Filled from MenuVm. While it is empty, bank account QRs use the two-item alert dialog
     * instead of the personalized bottom sheets.
     */
    private var personalizeQrChannelMenus: List<Menu> = emptyList()

    /**
     * Request map for the cross-border consent flow. It is cleared and seeded when consent is
     * accepted. It then gains bookingId after booking, and txnPassword and possibly
     * passwordStatusCode after authentication, before it is sent to crossBorderQrConsentRequest.
     */
    private var consentQrRequestData: MutableMap<String, Any> = mutableMapOf()
    /**
     * Last merchant verification response. The booking step reads its consent.txnAuth, and after
     * the consent request succeeds it is reused to continue the payment with the same QR info.
     */
    private var globalConvergentQrVerificationApi: ConvergentQrVerificationApi =
        ConvergentQrVerificationApi()

    /**
     * Releases the detector left from an earlier view before building a new one, so only one
     * native detector is alive per view. It then starts the initial data load whose response sets
     * the consent flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLoaded.value = Event(true)
        // barcode format flags for the gallery image detector
        detector?.release()
        detector =
            BarcodeDetector.Builder(requireContext()).setBarcodeFormats(272).build()

        initialDataVm.executeInitialData()
    }

    /**
     * The request code checks are separate ifs rather than else branches, and each one is matched
     * on its own. Codes 1 and 2 chain the payment password flow, 678 handles a picked image and 22
     * finishes consent authentication.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result opens the authentication container, and its answer comes back here as code
        // 2. Any other result clears the payment name and account and reports the cancellation.
        // The convergentCancelResponse observer then shows the message and resumes the camera.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val intent = Intent(ctx, ContainerActivity::class.java)
                val bundle = Bundle()
                bundle.putString("title", "Authentication")
                bundle.putString(
                    "FRAGMENT_CODE",
                    "GPRS_AUTHENTICATION"
                )
                intent.putExtra("data", bundle)
                startActivityForResult(intent, 2)
            } else {
                convergentPayment = convergentPayment.copy(paymentName = "", accountNumber = "")
                scan2PayVm.cancelConvergent(convergentPayment)
            }
        }

        // The intent_result extra and its transaction password must both be present, since the !!
        // throws otherwise. The password is copied into convergentPayment, and makePayment on the
        // view model submits it.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val confirmAuthentication: ConfirmAuthentication =
                data?.getParcelableExtra<ConfirmAuthentication>("intent_result")!!
            convergentPayment =
                convergentPayment.copy(txnPassword = confirmAuthentication.transactionPassword!!)
            scan2PayVm.makePayment(convergentPayment)
        }

        // A picker result with intent_result false means the image could not be picked, and its
        // intent_message is shown instead.
        if (requestCode == 678 && resultCode == Activity.RESULT_OK) {
            if (data!!.getBooleanExtra("intent_result", false)) {
                val imgUri: Uri? = data.getParcelableExtra("intent_image_uri")

                // Only the gallery provider, compared ignoring case, marks the scan as coming from
                // the gallery. Any other provider leaves the flag false.
                if (data.getStringExtra("INTENT_IMAGE_PICKER_PROVIDER") != null) {
                    val imagePickerProviderCode: String =
                        data.getStringExtra("INTENT_IMAGE_PICKER_PROVIDER")!!
                    if (imagePickerProviderCode.isNotEmpty() && imagePickerProviderCode.equals(
                            "IMAGE_PICKER_GALLERY",
                            true
                        )
                    ) {
                        isFromGallery = true
                    }
                }
                try {
                    // Any exception from decoding or detection lands in the catch, which logs it,
                    // shows a load error and clears the gallery flag.
                    val bitmap = ImageUtils.decodeBitmapUri(requireContext(), imgUri)

                    // Detection needs both a working detector and a decoded bitmap. If either is
                    // missing, a generic processing error is shown and nothing is validated.
                    if (detector!!.isOperational && bitmap != null) {
                        val frame = Frame.Builder().setBitmap(bitmap).build()
                        val barcodes: SparseArray<Barcode> = detector!!.detect(frame)

                        // Recycled straight after detection, because only the barcode list is used
                        // after this point.
                        bitmap.recycle()
                        if (barcodes.size() > 0) {
                            // Takes only the first detected barcode. Its raw value is wrapped in a
                            // ZXing Result tagged QR_CODE, with an empty byte array and no points,
                            // so a gallery image reaches handleResult exactly like a live scan.
                            val barcode = barcodes.valueAt(0)
                            val result = Result(
                                barcode.rawValue,
                                ByteArray(0),
                                arrayOf<ResultPoint>(),
                                BarcodeFormat.QR_CODE,
                            )
                            handleResult(result)

                        } else {
                            NotificationUtils.showErrorInfo(
                                requireContext(),
                                getString(R.string.error_nothing_to_found_to_scan)
                            )
                            isFromGallery = false
                        }
                    } else {
                        NotificationUtils.showErrorInfo(
                            requireContext(),
                            getString(R.string.error_could_not_process_request)
                        )
                        isFromGallery = false
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_failed_to_load_image)
                    )
                    isFromGallery = false
                }
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    data.getStringExtra("intent_message")
                )
                isFromGallery = false
            }
        }
        // If data is null, onAuthenticated still runs, with the map as it was after booking. An
        // invalid-password status is added only when it is non-empty.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val confirmAuthentication: ConfirmAuthentication =
                    data.getParcelableExtra<ConfirmAuthentication>("intent_result")!!
                consentQrRequestData.put("txnPassword", confirmAuthentication.transactionPassword!!)
                if (confirmAuthentication.invalidTransactionPassword.isNotEmpty()) {
                    consentQrRequestData.put(
                        "passwordStatusCode",
                        confirmAuthentication.invalidTransactionPassword
                    )
                }
            }

            onAuthenticated(consentQrRequestData)
        }
    }

    /**
     * Last step of the consent chain. The successPayment observer of crossBorderFundTransferVm
     * then continues with the stored verification response.
     */
    private fun onAuthenticated(consentQrRequestData: Map<String, Any>) {
        crossBorderFundTransferVm.crossBorderQrConsentRequest(consentQrRequestData)
    }

    /**
     * For request code 12, the first and the second entries of grantResults must both be granted
     * before setView builds the scanner. Any other outcome only shows the permission denied
     * message.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 12) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                setView()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.msg_permission_denied)
                )
            }
        }
    }

    /**
     * Checks the camera and phone state permissions again on every call, so both setupViews and
     * the permission callback can call it. Without those permissions, only the permission
     * container is shown.
     */
    fun setView() {
        if (PermissionUtils.hasCameraAndPhoneStatePermission(requireContext())) {
            scannerContainer.visibility = View.VISIBLE
            permissionContainer.visibility = View.GONE
            val scannerView = this.scannerView

            var newImplDeviceModel =
                false // true when the device model is listed in scanPayNewImplDevices

            // A device whose model matches an entry of scanPayNewImplDevices, ignoring case, gets
            // aspect tolerance 0.5 and keeps the default viewfinder. Any other device, and every
            // device when the list is empty or the model is null, gets a square viewfinder with an
            // accent border of width 2. For example, with the list ["X1"], model "x1" takes the
            // tolerance branch and model "X2" gets the square viewfinder.
            if (!(Build.MODEL == null || ApplicationConfiguration.scanPayNewImplDevices.isEmpty())) {
                for (it in ApplicationConfiguration.scanPayNewImplDevices) {
                    if (it.equals(Build.MODEL, true)) {
                        scannerView.setAspectTolerance(0.5f)
                        newImplDeviceModel = true
                        break
                    }
                }

                if (!newImplDeviceModel) {
                    scannerView.setSquareViewFinder(true)
                    scannerView.setBorderColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    scannerView.setBorderStrokeWidth(2)
                }
            } else {
                scannerView.setSquareViewFinder(true)
                scannerView.setBorderColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                scannerView.setBorderStrokeWidth(2)
            }

            // Registers the handler before resumeCamera, which starts the camera and registers it
            // again.
            scannerView.setResultHandler(this)
            scannerView.setAutoFocus(true)
            // Limits live decoding to QR_CODE, so other barcode types never reach handleResult
            // from the camera.
            val formatList = ArrayList<BarcodeFormat>()
            formatList.add(BarcodeFormat.QR_CODE)
            scannerView.setFormats(formatList)
            resumeCamera()
        } else {
            scannerContainer.visibility = View.GONE
            permissionContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Copies the four required fields as strings, and getString throws if any of them is missing.
     * With hasBankCodes, the CIPS, NPS and NPI codes are added only when they are present, and
     * openFundTransferChannelSheet relies on their absence to drop channels.
     */
    protected open fun getAccountData(
        result: JSONObject?,
        hasBankCodes: Boolean = false,
    ): HashMap<String, Any> {
        val data: HashMap<String, Any> = HashMap()

        data["accountName"] = result?.getString("accountName")!!
        data["accountNumber"] = result!!.getString("accountNumber")
        data["bankCode"] = result.getString("bankCode")
        data["serviceCode"] = result.getString("serviceCode")
        // extra bank codes used to pick the transfer channel
        if (hasBankCodes) {
            if (result.has("bankCodeCIPS")) {
                data["bankCodeCIPS"] =
                    result.getString("bankCodeCIPS")
            }
            if (result.has("bankCodeNPS")) {
                data["bankCodeNPS"] =
                    result.getString("bankCodeNPS")
            }
            if (result.has("bankCodeNPI")) {
                data["bankCodeNPI"] =
                    result.getString("bankCodeNPI")
            }
        }

        return data
    }

    /**
     * Stops the camera before validating so that no second frame is decoded while the first is
     * checked. For this reason every failure observer must call resumeCamera. The gallery flag is
     * used once here and cleared for the next scan.
     */
    override fun handleResult(qrResult: Result) {
        stopCamera()
        scan2PayVm.validateQR(qrResult, isFromGallery)
        isFromGallery = false
    }

    /**
     * Overridable last step for QRs that are not offline. It stamps the QR info and the QR
     * initiation type on the payment and passes the whole object to the confirmation activity,
     * which is looked up from configuration by code.
     */
    protected open fun makePayment(qrinfo: QRInfo) {
        convergentPayment = convergentPayment.copy(qrInfo = qrinfo, txnInitiateType = "QR")
        val intent = Intent(
            requireContext(),
            ApplicationConfiguration.getActivityFromCode("CONVERGENT_PAYMENT_CONFIRMATION")
        )
        intent.putExtra("data", convergentPayment)
        startActivity(intent)
    }

    /**
     * Guarded by isBindingInitialized, unlike stopCamera. It registers this fragment as result
     * handler again after starting the camera.
     */
    fun resumeCamera() {
        if (isBindingInitialized()) {
            val scannerView = this.scannerView
            Logger.debug("SCANNER::::::::  Resume Camera")
            scannerView.startCamera()
            scannerView.setResultHandler(this)
        }
    }

    /**
     * Called from handleResult before validation, with no binding check.
     */
    fun stopCamera() {
        val scannerView = this.scannerView
        Logger.debug("SCANNER::::::::  Stop Camera")
        scannerView.stopCamera()
    }

    /**
     * Failure streams show an error and resume the camera. Verification streams pass the payload
     * on to the matching view model, and success streams route to the next screen. Observers here
     * use the fragment as lifecycle owner, except initialData, which uses viewLifecycleOwner.
     */
    override fun setupObservers() {
        scan2PayVm.loading.observe(this, loadingObs)
        scan2PayVm.networkAndFailureError.observe(this, {
            NotificationUtils.showErrorInfo(requireContext(), it.message)
            resumeCamera()
        })
        scan2PayVm.getNotLoggedIn().observe(this, {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_scan_2_pay_login)
            )
            resumeCamera()
        })

        scan2PayVm.getInvalidQR().observe(this, {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_invalid_qr))
            resumeCamera()
        })

        // Both bank account streams deliver raw JSON. The plain account observer also reads the
        // channel bank codes, and the wallet observer reads accountType.
        scan2PayVm.getBankAccountQr().observe(this, bankAccountQr)
        scan2PayVm.getBankAccountWalletQr().observe(this, bankAccountWalletQr)

        scan2PayVm.getInvalidBankAccountQr().observe(this, {
            NotificationUtils.showErrorInfo(requireContext(), it.message)
            resumeCamera()
        })

        // Merchant QRs are first verified by the server, and the answer arrives on
        // getVerifyQRCodeSuccessResponse.
        scan2PayVm.getMerchantQR().observe(this, {
            scan2PayVm.verifyQr(it)
        })

        // The payload's string form is parsed with Gson into QrTypeInfo and passed as a parcelable
        // to the fund transfer activity looked up by code.
        scan2PayVm.getQrTypeInfoQR().observe(this, {
            val qrInfo = gson.fromJson<QrTypeInfo>(it.toString(), QrTypeInfo::class.java)

            val bundle = Bundle()
            bundle.putParcelable("data", qrInfo)
            bundle.putString("txnInitiateType", "QR")

            Router.getInstance(requireContext(), bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("QR_TYPE_FUND_TRANSFER"))
        })

        // Stores the response before anything else so later consent steps can reuse it. With the
        // consent flag on, status N opens the consent sheet. Status E asks the user to renew
        // consent: proceed opens the sheet, and cancel or dismiss resumes the camera. Any other
        // status goes straight to payment. With the flag off, every response goes straight to
        // payment.
        scan2PayVm.getVerifyQRCodeSuccessResponse().observe(this, { verifyQRCodeResponse ->
            globalConvergentQrVerificationApi = verifyQRCodeResponse
            if (isFonepayP2mConsentRequired) {
                if (verifyQRCodeResponse.consent.status == "N") {
                    showCountryConsentSheet(verifyQRCodeResponse)
                } else if (verifyQRCodeResponse.consent.status == "E") {
                    NotificationUtils.successDialogCallback(
                        requireContext(),
                        verifyQRCodeResponse.consent.message,
                        R.string.cr_label_consent_expired,
                        getString(R.string.action_proceed),
                        getString(R.string.action_cancel),
                        object : DialogCallBack {
                            override fun okButtonClick() {
                                showCountryConsentSheet(verifyQRCodeResponse)
                            }

                            override fun neutralButtonClick() {
                                resumeCamera()
                            }

                            override fun dismissButtonClick() {
                                resumeCamera()
                            }
                        })
                } else {
                    onProcessFonepayQr(verifyQRCodeResponse)
                }
            } else {
                onProcessFonepayQr(verifyQRCodeResponse)
            }
        })

        // Shows the cancellation message reported after a declined authentication, then restarts
        // scanning.
        scan2PayVm.convergentCancelResponse.observe(this, {
            NotificationUtils.showErrorInfo(requireContext(), it.message)
            resumeCamera()
        })

        scan2PayVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        scan2PayVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        scan2PayVm.successPayment.observe(this, paymentSuccessObs)
        scan2PayVm.failurePayment.observe(this, paymentFailureObs)
        scan2PayVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentServerErrorObs)
        // This QR kind is verified by NepsQRVm. On success it routes to its payment screen
        // carrying only the initiation type.
        scan2PayVm.getNepsQR().observe(this, {
            nepsQRVm.verifyQr(it)
        })

        nepsQRVm.loading.observe(this, loadingObs)

        nepsQRVm.nepsQRCodeVerified.observe(this, {
            val bundle = Bundle()
            bundle.putString("txnInitiateType", "QR")
            Router.getInstance(requireContext(), bundle).route("NEPS_QR_PAYMENT")
        })


        nepsQRVm.nepsQRCodeVerificationFailure.observe(this, {
            NotificationUtils.showErrorInfo(requireContext(), it.message)
            resumeCamera()
        })

        // Parses the payload for the wallet id and opens the load screen, with a Menu whose name
        // comes from a string resource.
        scan2PayVm.getEsewaQrTypeInfo().observe(this, {
            val qrInfo: QrTypeInfo = gson.fromJson(it.toString(), QrTypeInfo::class.java)

            val menuData = Menu(name = getString(R.string.scan_pay_label_load_esewa))

            val bundle = Bundle()
            bundle.putParcelable("menuData", menuData)
            bundle.putString("eSewaId", qrInfo.eSewaId)
            bundle.putString("txnInitiateType", "QR")

            Router.getInstance(requireContext(), bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("LOAD_ESEWA_THROUGH_QR"))

        })

        // Same flow as the observer above, with its own id key, menu name and activity code.
        scan2PayVm.getKhaltiQrTypeInfo().observe(this, {
            val qrInfo: QrTypeInfo = gson.fromJson(it.toString(), QrTypeInfo::class.java)

            val menuData = Menu(name = getString(R.string.scan_pay_label_load_khalti))

            val bundle = Bundle()
            bundle.putParcelable("menuData", menuData)
            bundle.putString("khaltiId", qrInfo.khaltiId)
            bundle.putString("txnInitiateType", "QR")

            Router.getInstance(requireContext(), bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("LOAD_KHALTI_THROUGH_QR"))
        })

        // Saves the login id before calling qrLogin, because the API success only carries the
        // response object. If the key is missing, toString stores the text "null".
        scan2PayVm.getQrLoginInfo().observe(this, {
            qrLoginId = it["qrLoginId"].toString()
            scan2PayVm.qrLogin("QR_LOGIN_BOOK", it)
        })

        scan2PayVm.getQrLoginInfoFailure().observe(this, {
            NotificationUtils.errorDialog(requireContext(), it)
            resumeCamera()
        })

        // Opens web verification with the response and the qrLoginId saved from the info step.
        scan2PayVm.getQrLoginApiSuccess().observe(this, {
            val bundle = Bundle()
            bundle.putParcelable("qrData", it)
            bundle.putString("qrLoginId", qrLoginId)
            Router.getInstance(ctx, bundle).route("QR_LOGIN_WEB_VERIFY")
        })

        scan2PayVm.getQrLoginApiFailure().observe(this, {
            NotificationUtils.showErrorInfo(requireContext(), it.message)
            resumeCamera()
        })

        // Smart QRs follow the same verify-then-route pattern through SmartQrVm.
        scan2PayVm.getSmartQR().observe(this, {
            smartQrVm.verifyQr(it)
        })

        smartQrVm.loading.observe(this, loadingObs)

        smartQrVm.smartQrVerificationApiSuccess.observe(this, {
            val bundle = Bundle()
            bundle.putString("txnInitiateType", "QR")
            Router.getInstance(requireContext(), bundle).route("SMART_QR_PAYMENT")
        })

        smartQrVm.smartQrVerificationApiFailure.observe(this, {
            NotificationUtils.showErrorInfo(requireContext(), it.message)
            resumeCamera()
        })

        // Cached for the next bank account QR. Until it arrives, the list is empty and the alert
        // dialog is used.
        menuVm.personalizeQrChannelMenus.observe(this, {
            personalizeQrChannelMenus = it
        })

        initialDataVm.initialData.observe(viewLifecycleOwner, {
            isFonepayP2mConsentRequired = it.hasFonepayP2mConsentRequired
        })

        bookPaymentVm.loading.observe(this, loadingObs)

        // The booking id is added to the consent request. When consent.txnAuth is Y, ignoring
        // case, the user authenticates first and the result returns as request code 22. Otherwise
        // the request is sent at once.
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            consentQrRequestData.put("bookingId", it.bookingId)
            if (globalConvergentQrVerificationApi.consent.txnAuth.equals("Y", true)) {
                authenticatePage(22)
            } else {
                onAuthenticated(consentQrRequestData)
            }
        }

        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
            resumeCamera()
        }

        crossBorderFundTransferVm.loading.observe(this, loadingObs)
        // Once consent is recorded, the stored verification response continues down the normal
        // payment path.
        crossBorderFundTransferVm.successPayment.observe(this) {
            onProcessFonepayQr(globalConvergentQrVerificationApi)
        }
        crossBorderFundTransferVm.failurePayment.observe(this, {
            NotificationUtils.errorDialog(requireContext(), it?.message)
            resumeCamera()
        })
        crossBorderFundTransferVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        crossBorderFundTransferVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        crossBorderFundTransferVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        crossBorderFundTransferVm.failurePaymentSocketTimeOutError.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it?.message)
            resumeCamera()
        }
    }

    /**
     * Parses the response's qrInfo JSON string into QRInfo with Gson and passes it, together with
     * the account number from the response, to processQRInfo.
     */
    private fun onProcessFonepayQr(verifyQRCodeResponse: ConvergentQrVerificationApi) {
        val qrInfo: String? = verifyQRCodeResponse.qrInfo
        qrInfo?.replace("\"", "")
        val jsonObj: QRInfo = gson.fromJson(qrInfo, QRInfo::class.java)
        processQRInfo(jsonObj, verifyQRCodeResponse.accountNumber)

    }

    /**
     * Shown in place of the scanner while the permissions are missing.
     */
    abstract val permissionContainer: View

    abstract val scannerContainer: View

    /**
     * ZXing camera view. setView configures it, and this fragment is set as its result handler.
     */
    abstract val scannerView: ZXingScannerView

    /**
     * Builds the scanner, or shows the permission prompt, as soon as the views are set up.
     */
    override fun setupViews() {
        setView()
    }

    /**
     * Reads the account together with its channel bank codes and marks the data as QR-initiated.
     * It offers the personalized bottom sheets when channel menus are cached, and the two-item
     * dialog otherwise.
     */
    private val bankAccountQr = Observer<JSONObject> {
        val data = getAccountData(it, true)
        data.put("txnInitiateType", "QR")

        val bundle = Bundle()

        when {
            personalizeQrChannelMenus.isNotEmpty() -> openActionChooserSheet(data, bundle)
            else -> openActionChooserAlertDialog(data, bundle)
        }
    }

    /**
     * The flag captured by the lambda stops CLOSE_SHEET from resuming the camera when the option
     * sheet closes because a channel sheet is opening. The channel sheet resumes the camera when
     * it closes itself.
     */
    private fun openActionChooserSheet(data: HashMap<String, Any>, bundle: Bundle) {
        var isRouteToAnotherDialog = false
        bundle.putSerializable("data", data)

        PersonalizeQrOptionBottomsheetFragment { action ->
            when (action) {
                "FUND_TRANSFER" -> {
                    isRouteToAnotherDialog = true
                    openFundTransferChannelSheet(data, bundle, isFundTransfer = true)
                }
                "ADD_FAVOURITE_ACCOUNT" -> {
                    isRouteToAnotherDialog = true
                    openFundTransferChannelSheet(data, bundle, isFundTransfer = false)
                }
                "CLOSE_SHEET" -> {
                    if (!isRouteToAnotherDialog) resumeCamera()
                }
            }
        }.show(childFragmentManager, "personalize_qr_option")
    }

    /**
     * Filters a copy so the cached menus stay complete. CIPS is removed when the QR had no
     * bankCodeCIPS, and the NPS account number menu is removed when there is no bankCodeNPS. For
     * example, a QR with only bankCodeNPS shows every menu except CIPS.
     */
    private fun openFundTransferChannelSheet(
        data: HashMap<String, Any>,
        bundle: Bundle,
        isFundTransfer: Boolean,
    ) {
        val filteredMenu = personalizeQrChannelMenus.toMutableList()
        if (data["bankCodeCIPS"] == null) {
            filteredMenu.removeAll { it.code == "CIPS" }
        }

        if (data["bankCodeNPS"] == null) {
            filteredMenu.removeAll { it.code == "NPS_USING_ACCOUNT_NUMBER" }
        }

        // Each channel either transfers or, when isFundTransfer is false, adds a linked account.
        // Wallet users are sent to the account upgrade flow instead. The NPS and CIPS branches
        // overwrite entries in the shared data map before routing.
        val personalizeQrPayViaBottomsheetFragment =
            PersonalizeQrPayViaBottomsheetFragment(filteredMenu) { it ->
                when (it) {
                    "CLOSE_SHEET" -> resumeCamera()
                    "FTM" -> {
                        if (isFundTransfer) {
                            if (LoginSession.isWalletUser()) {
                                navigationProvider.navigate(
                                    Navigator(
                                        "MODSIGN",
                                        resources.getString(R.string.title_upgrade_account),
                                        url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
                                    )
                                )
                            } else {
                                bundle.putSerializable("data", data)
                                Router.getInstance(requireContext(), bundle)
                                    .route("FTSTP")
                            }
                        } else {
                            routeToAddLinkedAccount(bundle, data)
                        }
                    }
                    "NPS_TRANSFER" -> {
                        if (isFundTransfer) {
                            if (LoginSession.isWalletUser()) {
                                navigationProvider.navigate(
                                    Navigator(
                                        "MODSIGN",
                                        resources.getString(R.string.title_upgrade_account),
                                        url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
                                    )
                                )
                            } else {
                                // Receiver fields are copied from the account fields, and bankCode
                                // is replaced by the NPS code. The NPS_TRANSFER action routes to
                                // the NPS_USING_ACCOUNT_NUMBER screen.
                                data["receiverAccountNumber"] =
                                    data["accountNumber"].toString()
                                data["receiverName"] =
                                    data["accountName"].toString()
                                data["bankCode"] =
                                    data["bankCodeNPS"].toString()
                                bundle.putSerializable("data", data)
                                Router.getInstance(requireContext(), bundle)
                                    .route("NPS_USING_ACCOUNT_NUMBER")
                            }
                        } else {
                            // For linking, the NPS bank code and the NPS_TRANSFER service code
                            // replace the QR's own values.
                            data["bankCode"] =
                                data["bankCodeNPS"].toString()
                            data["serviceCode"] =
                                "NPS_TRANSFER"
                            routeToAddLinkedAccount(bundle, data)
                        }
                    }
                    "CIPS" -> {
                        if (isFundTransfer) {
                            if (LoginSession.isWalletUser()) {
                                navigationProvider.navigate(
                                    Navigator(
                                        "MODSIGN",
                                        resources.getString(R.string.title_upgrade_account),
                                        url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
                                    )
                                )
                            } else {
                                // Same as the NPS branch, but with the CIPS bank code and the
                                // CONNECT_IPS route.
                                data["receiverAccountNumber"] =
                                    data["accountNumber"].toString()
                                data["receiverName"] =
                                    data["accountName"].toString()
                                data["bankCode"] =
                                    data["bankCodeCIPS"].toString()
                                bundle.putSerializable("data", data)
                                Router.getInstance(requireContext(), bundle)
                                    .route("CONNECT_IPS")
                            }
                        } else {
                            data["bankCode"] =
                                data["bankCodeCIPS"].toString()
                            data["serviceCode"] =
                                "CONNECT_IPS"
                            routeToAddLinkedAccount(bundle, data)
                        }
                    }
                    else -> Logger.info(getString(R.string.scan_2_pay_label__personalize_qr_service_not_available))
                }
            }

        personalizeQrPayViaBottomsheetFragment.show(
            childFragmentManager,
            "personalize_qr_pay_via"
        )
    }

    /**
     * Wallet users go to the upgrade flow. Everyone else opens the add-linked-account screen with
     * the data map, which may by now carry a channel-specific bankCode and serviceCode.
     */
    private fun routeToAddLinkedAccount(bundle: Bundle, data: HashMap<String, Any>) {
        if (LoginSession.isWalletUser()) {
            navigationProvider.navigate(
                Navigator(
                    "MODSIGN",
                    resources.getString(R.string.title_upgrade_account),
                    url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
                )
            )
        } else {
            bundle.putSerializable("data", data)
            Router.getInstance(requireContext(), bundle)
                .route("ADD_LA")
        }
    }

    /**
     * Fallback chooser: item 0 is fund transfer and item 1 adds a linked account, and both send
     * wallet users to the upgrade flow. The list dialog closes on any choice, so the dismiss
     * listener resumes the camera after a selection as well.
     */
    private fun openActionChooserAlertDialog(data: HashMap<String, Any>, bundle: Bundle) {
        bundle.putSerializable("data", data)

        val binding = AlertDialogUtils.getDialogHeaderViewBinding(requireContext())
        binding.tvTitle.setText(R.string.title_option)
        val items = arrayOf<CharSequence>(
            getString(R.string.action_fund_transfer),
            getString(R.string.action_add_linked_ac)
        )
        AlertDialog.Builder(requireContext())
            .setCustomTitle(binding.root)
            .setItems(items) { dialog, which ->
                when (which) {
                    0 -> {
                        if (LoginSession.isWalletUser()) {
                            navigationProvider.navigate(
                                Navigator(
                                    "MODSIGN",
                                    resources.getString(R.string.title_upgrade_account),
                                    url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
                                )
                            )
                        } else {
                            Router.getInstance(requireContext(), bundle)
                                .route("FTSTP")
                        }

                    }
                    1 -> {
                        if (LoginSession.isWalletUser()) {
                            navigationProvider.navigate(
                                Navigator(
                                    "MODSIGN",
                                    resources.getString(R.string.title_upgrade_account),
                                    url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
                                )
                            )
                        } else {
                            Router.getInstance(requireContext(), bundle)
                                .route("ADD_LA")
                        }

                    }
                }
            }
            .setOnDismissListener {
                resumeCamera()
            }
            .show()
    }

    /**
     * Wallet account QR: adds accountType, which getString requires, and routes straight to WT
     * without showing a chooser.
     */
    private val bankAccountWalletQr = Observer<JSONObject> {
        val data = getAccountData(it)

        val accountType = it.getString("accountType")
        data["accountType"] = accountType
        data["txnInitiateType"] = "QR"
        val bundle = Bundle()
        bundle.putSerializable("data", data)

        Router.getInstance(requireContext(), bundle).route("WT")
    }

    /**
     * Picks the debit account. When the view model reports logged in, it uses the view model's
     * account number, or an empty string if there is none. When logged out or unknown, it uses the
     * number from the verification response. For example, logged in with no stored number gives
     * "". Every null QR field becomes an empty string in the payment.
     */
    private fun processQRInfo(qrInfo: QRInfo, accountNumber: String?) {
        var accountNo: String? = null

        if (scan2PayVm.isLoggedIn.value != null) {
            val loggedIn = scan2PayVm.isLoggedIn.value!!
            if (loggedIn) {
                accountNo = if (scan2PayVm.accountNumber.value != null)
                    scan2PayVm.accountNumber.value!!
                else ""
            } else {
                accountNo = accountNumber
            }
        } else {
            accountNo = accountNumber
        }

        convergentPayment = convergentPayment.copy(
            convergentMerchantCode = qrInfo.merchantCode ?: "",
            paymentName = qrInfo.merchantName ?: "",
            txnNotificationId = qrInfo.deviceId ?: "",
            remark1 = qrInfo.remarks1 ?: "",
            remark2 = qrInfo.remarks2 ?: "",
            accountNumber = accountNo ?: "",
            amount = qrInfo.totalCalculatedAmount ?: "",
            qrRequestId = qrInfo.qrRequestId ?: "",
            transactionCurrency = qrInfo.transactionCurrency ?: "",
            amountInLocalCurrency = qrInfo.amountInLocalCurrency ?: ""
        )

        // OFFLINE QRs, matched ignoring case, open the offline screen with the merchant data. A
        // currency is passed only when it is present and not NPR, so USD is passed but npr is not.
        // Every other QR type goes to makePayment.
        if (qrInfo.qrType.equals("OFFLINE", true)) {
            val data = HashMap<String, Any?>()
            data["paymentName"] = convergentPayment.paymentName
            data["convergentMerchantCode"] = convergentPayment.convergentMerchantCode
            if (qrInfo.transactionCurrency.isNullOrEmpty().not() && !qrInfo.transactionCurrency.equals("NPR", true)) {
                data["transactionCurrency"] = qrInfo.transactionCurrency!!
            }
            data["deviceId"] = qrInfo.deviceId ?: ""
            data["txnInitiateType"] = "QR"

            openConvergentOffline(data)

        } else {
            makePayment(qrInfo)
        }
    }

    /**
     * Overridable. It routes the offline data, as a serializable bundle, to COFF.
     */
    protected open fun openConvergentOffline(data: HashMap<String, Any?>) {
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        Router.getInstance(requireContext(), bundle).route("COFF")
    }

    /**
     * Accept clears any earlier consent data, seeds the request with the consent code, country,
     * ENABLE and the QR initiation type, and books it, and the booking observer takes over from
     * there. Reject and the sheet's view destruction both call resumeCamera.
     */
    fun showCountryConsentSheet(convergentQrVerificationApi: ConvergentQrVerificationApi) {

        HtmlTermsAndConditionsBottomSheetDialog(
            "CROSS_BORDER_CONSENT_QR_POLICY",
            object :
                HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    dismissDialog()
                    consentQrRequestData.clear()
                    consentQrRequestData["consentCode"] =
                        convergentQrVerificationApi.consent.consentCode
                    consentQrRequestData["consent"] = "ENABLE"
                    consentQrRequestData["country"] =
                        convergentQrVerificationApi.consent.country
                    consentQrRequestData["txnInitiateType"] = "QR"

                    bookPaymentVm.bookPayment(
                        BookPaymentMode.BOOK_CROSS_BORDER_CONSENT_QR.value,
                        consentQrRequestData
                    )
                }

                override fun reject() {
                    dismissDialog()
                    resumeCamera()
                }
            },
            object : HtmlTermsAndConditionsBottomSheetDialog.DestroyViewListener {
                override fun onDestroyView() {
                    resumeCamera()
                }
            }).showNow(
            childFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )

    }

}
