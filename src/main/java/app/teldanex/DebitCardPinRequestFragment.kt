/*
 * Runs a debit card PIN request through three steps: booking, authentication, then submission.
 * When the view is created, it may first show a terms sheet, then books a CCMS card status change
 * through BookPaymentVm. A successful booking opens an authentication screen in ContainerActivity
 * and waits for its result. The returned transaction password is added to the shared requestData
 * map, which already holds the card type and booking id, and the map is sent through CCMSCardVm's
 * repin call. Observers on both view models turn a CCMS success into a success screen and turn
 * failures into error dialogs.
 */
package app.teldanex

import android.content.Intent
import com.dalbetra.banksmart.android.core.R
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.ccms.binding.SimpleBaseBinding
import com.dalbetra.banksmart.android.ccms.CCMSCardVm
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCard
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

open class DebitCardPinRequestFragment : BaseFragment<SimpleBaseBinding>() {

    /**
     * Collects request fields across the steps: type before booking, bookingId after it, then
     * txnPassword and sometimes passwordStatusCode after authentication. It is protected, so
     * subclasses can read it or add fields.
     */
    protected val requestData: MutableMap<String, Any> = HashMap()
    /**
     * Read from the argument bundle in onParseArgument and copied into requestData before each
     * booking call.
     */
    private var cardType: String = ""

    private val bookVm: BookPaymentVm by inject()
    protected val ccmsVm: CCMSCardVm by inject()

    override fun getLayoutId() = R.layout.simple_base_section

    override fun onParseArgument(args: Bundle) {
        // The parcelable under key "5" is cast straight to CCMSDebitCard, so a missing argument or
        // one of another type throws here.
        cardType = (args.getParcelable<Parcelable>("5") as CCMSDebitCard).card.cardType
    }

    override fun setupViews() {}

    override fun setupEventListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The terms sheet is shown only when the configured list contains this service's key;
        // otherwise the booking starts at once.
        if ((ApplicationConfiguration.enableTermsAndConditionInCCmsCardServices.isNotEmpty()) && (ApplicationConfiguration.enableTermsAndConditionInCCmsCardServices.contains(
                "DEBIT_CARD_PIN_REQUEST"
            ))
        ) {
            // showNow adds the sheet right away. Rejecting leaves the screen through back
            // navigation, and accepting does the same booking as the else branch.
            HtmlTermsAndConditionsBottomSheetDialog("DEBIT_CARD_PIN_REQUEST", object:HtmlTermsAndConditionsBottomSheetDialog.StatusListener{
                override fun reject() {
                    requireActivity().onBackPressed()
                }

                override fun accept() {
                    requestData["type"] = cardType
                    bookVm.bookPayment(BookPaymentMode.BOOK_CCMS_CARD_STATUS_CHANGE.value, requestData)
                }
            }).showNow(childFragmentManager,HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
        } else {
            requestData["type"] = cardType
            bookVm.bookPayment(BookPaymentMode.BOOK_CCMS_CARD_STATUS_CHANGE.value, requestData)
        }
    }

    override fun setupObservers() {
        bookVm.apply {
            
            // Both view models feed the same loading observer from the base fragment.
            loading.observe(this@DebitCardPinRequestFragment, getLoadingObs())

            bookPaymentFailure.observe(this@DebitCardPinRequestFragment) { model ->
                NotificationUtils.errorDialog(requireContext(), model.message)
            }

            // A successful booking carries the flow on by asking for authentication.
            bookPaymentSuccess.observe(this@DebitCardPinRequestFragment) { data ->
                openAuthentication(data)
            }
        }

        ccmsVm.apply {
            loading.observe(this@DebitCardPinRequestFragment, getLoadingObs())

            success.observe(this@DebitCardPinRequestFragment) {
                // Null emissions are skipped, so only non-null results reach the handlers.
                it?.let(::onCcmsRequestSuccess)
            }

            error.observe(this@DebitCardPinRequestFragment) {
                it?.let(::showCcmsError)
            }
        }
    }

    private fun openAuthentication(data: BookPaymentDetailsApi) {
        // Stored before launching, so the later CCMS request carries the booking id.
        requestData["bookingId"] = data.bookingId
        val intent = Intent(ctx, ContainerActivity::class.java).apply {
            putExtra("data", Bundle().apply {
                putString("title", "Authentication")
                putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
            })
        }
        // The request code is matched in onActivityResult; changing it here without changing it
        // there drops the authentication result.
        startActivityForResult(intent, IntegerConstants.REQ_CODE_AUTHENTICATION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            IntegerConstants.REQ_CODE_AUTHENTICATION -> {
                // Without a result the authentication was abandoned, so the screen is closed
                intent?.run {
                    // The result extra and its transaction password are both force-unwrapped, so a
                    // result intent that lacks either one throws.
                    val confirmAuthentication =
                        getParcelableExtra<Parcelable>("intent_result")!! as ConfirmAuthentication
                    requestData["txnPassword"] = confirmAuthentication.transactionPassword!!
                    // The status code is added only when the authentication screen reported one.
                    if (confirmAuthentication.invalidTransactionPassword.isNotEmpty()) {
                        requestData["passwordStatusCode"] =
                            confirmAuthentication.invalidTransactionPassword
                    }
                    onAuthenticated(requestData)
                } ?: requireActivity().finish()
            }
        }
    }

    private fun onAuthenticated(requestData: Map<String, Any>) {
        sendRequest(requestData)
    }

    open fun sendRequest(requestData: Map<String, Any>) {
        // Sends the shared field map rather than the parameter. In this class they are the same
        // object, since onAuthenticated passes requestData in.
        ccmsVm.repin(this.requestData)
    }

    private fun onCcmsRequestSuccess(data: ApiModel) {
        // Opens the success screen with the server's message under key "1" and fixed values under
        // the other numbered keys.
        route(
            "ACTION_SUCCESS", Bundle().apply {
                putString("0", "PIN Request")
                putString("1", data.message)
                putString("4", getString(R.string.done))
                putString("2", "CCMS_CARDS")
                putInt("3", R.drawable.successIcon)
            })
    }


    private fun showCcmsError(data: ApiModel) {
        // The error is shown through the host activity rather than the fragment's context.
        NotificationUtils.errorDialogActivityFinish(requireActivity(), data.message)
    }
}
