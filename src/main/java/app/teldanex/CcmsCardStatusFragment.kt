/*
 * Drives a CCMS card PIN request through booking, authentication and submission, with every step
 * adding to the shared requestData map. After the argument card's type is read, the view either
 * shows a terms sheet or books at once. A successful booking adds bookingId and starts an
 * authentication screen for a result. The returned password is added to the map, which is then
 * sent to refreshPin. The card view model's success or error decides between a success message and
 * an error dialog.
 */
package app.teldanex

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.ccms.binding.SimpleBaseBinding
import com.dalbetra.banksmart.android.ccms.CCMSCardVm
import com.dalbetra.banksmart.android.core.R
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

class CcmsCardStatusFragment : BaseFragment<SimpleBaseBinding>() {
    /**
     * Koin resolves this on the first read of bookVm, not when the fragment is constructed.
     */
    private val bookVmHolder: Lazy<BookPaymentVm> = inject()

    protected val bookVm: BookPaymentVm
        get() = bookVmHolder.value
    private val cardVmHolder: Lazy<CCMSCardVm> = inject()

    protected val cardVm: CCMSCardVm
        get() = cardVmHolder.value
    /**
     * Collects type, bookingId, txnPassword and, when present, passwordStatusCode across the
     * steps; keys are overwritten and are not removed anywhere in this class.
     */
    protected val requestData: MutableMap<String, Any> = HashMap()
    private var cardType: String = ""

    private fun showBookPaymentError(model: ApiModel) {
        NotificationUtils.errorDialog(requireContext(), model.message)
    }

    private fun onBookPaymentSuccess(api: BookPaymentDetailsApi) {
        requestData["bookingId"] = api.bookingId
        // The authentication screen is requested by putting FRAGMENT_CODE GPRS_AUTHENTICATION and
        // a title into a bundle under the "data" extra.
        val intent = Intent(ctx, ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", "Authentication")
        bundle.putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
        intent.putExtra("data", bundle)
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, IntegerConstants.REQ_CODE_AUTHENTICATION)
    }

    /**
     * Keys "0" to "4" match those ActionMessageFragment reads: title, server message, button text,
     * route code CCMS_CARDS and icon resource.
     */
    private fun onPinRequestSuccess(model: ApiModel) {
        val bundle = Bundle()
        bundle.putString("0", "PIN Request")
        bundle.putString("1", model.message)
        bundle.putString("4", getString(R.string.label_ok))
        bundle.putString("2", "CCMS_CARDS")
        bundle.putInt("3", R.drawable.ic_success)
        route("ACTION_SUCCESS", bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the presence of data picks the branch, and resultCode is not consulted; a null data
        // closes the hosting activity.
        if (requestCode == IntegerConstants.REQ_CODE_AUTHENTICATION) {
            if (data != null) {
                // Throws if the "intent_result" extra is absent or is not a ConfirmAuthentication,
                // and again on the next line if its transactionPassword is null.
                val authentication =
                    data.getParcelableExtra<Parcelable>("intent_result")!! as ConfirmAuthentication
                requestData["txnPassword"] = authentication.transactionPassword!!
                if (authentication.invalidTransactionPassword.isNotEmpty()) {
                    requestData["passwordStatusCode"] = authentication.invalidTransactionPassword
                }
                onAuthenticated(requestData)
            } else {
                requireActivity().finish()
            }

        }
    }

    override fun onParseArgument(args: Bundle) {
        (args.getParcelable<Parcelable>("5") as CCMSDebitCard).let {
            cardType = it.card.cardType
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: when the configured list holds DEBIT_CARD_RESET_PIN_COUNT, booking waits for
        // accept, and reject goes back without booking. Otherwise booking starts as soon as the
        // view is created.
        if(ApplicationConfiguration.enableTermsAndConditionInCCmsCardServices.isNotEmpty() && ApplicationConfiguration.enableTermsAndConditionInCCmsCardServices.contains("DEBIT_CARD_RESET_PIN_COUNT")){
            HtmlTermsAndConditionsBottomSheetDialog("DEBIT_CARD_RESET_PIN_COUNT", object: HtmlTermsAndConditionsBottomSheetDialog.StatusListener{
                override fun accept() {
                    requestData["type"] = getCardType2()
                    bookVm.bookPayment(BookPaymentMode.BOOK_CCMS_CARD_STATUS_CHANGE.value, requestData)
                }

                override fun reject() {
                    requireActivity().onBackPressed()
                }
            }).showNow(childFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
        }else{
            requestData["type"] = cardType
            bookVm.bookPayment(BookPaymentMode.BOOK_CCMS_CARD_STATUS_CHANGE.value, requestData)
        }

    }

    override fun setupObservers() {
        bookVm.run {
            // Both view models' loading streams feed the same loadingObs.
            loading.observe(this@CcmsCardStatusFragment, loadingObs)
            bookPaymentFailure.observe(this@CcmsCardStatusFragment) { showBookPaymentError(it) }
            bookPaymentSuccess.observe(this@CcmsCardStatusFragment) { onBookPaymentSuccess(it) }
        }

        cardVm.run {
            loading.observe(this@CcmsCardStatusFragment, loadingObs)
            // Null emissions on success or error are ignored.
            success.observe(this@CcmsCardStatusFragment) { it?.let(::onPinRequestSuccess) }
            error.observe(this@CcmsCardStatusFragment) { it?.let(::showCcmsError) }
        }
    }

    private fun showCcmsError(apiModel: ApiModel) {
        // Unlike booking failures, CCMS errors go through errorDialogActivityFinish, which is
        // given the activity rather than a context.
        NotificationUtils.errorDialogActivityFinish(requireActivity(), apiModel.message)
    }

    private fun onAuthenticated(hashMap: MutableMap<String, Any>) {
        submitRequest(hashMap)
    }

    fun submitRequest(requestData: Map<String, Any>) {
        // Sends the fragment's own requestData, which by this point holds type, bookingId and the
        // authentication fields.
        cardVm.refreshPin(this.requestData)
    }

    /**
     * Returns the type read in onParseArgument, which is the same value the direct booking branch
     * uses.
     */
    protected fun getCardType2(): String {
        return cardType
    }

    override fun getLayoutId(): Int {
        return R.layout.simple_base_section
    }

    override fun setupEventListeners() {
    }

    override fun setupViews() {
    }

}
