/*
 * Books the replacement and then sends it. Once the form's parameters are ready, the card id of
 * the "5" card and type "debit" are added to requestData and booked through BookPaymentVm. The
 * booking id returned is added to the same map, authenticate() runs, and onAuthenticated passes
 * the whole map to CCMSCardVm.replaceCard. Success routes to ACTION_SUCCESS with a title, message,
 * button text, target and icon, and failures at either step show the server's message. requestData
 * is the state these callbacks build up in order.
 */
package com.dalbetra.banksmart.android.ccms

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCard
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

/**
 * The CCMS card list's "Debit Card Replacement" (DEBIT_CARD_REPLACEMENT, the card under "5" of "data"): the form of
 * that code (CardFormBuilder: the reason and the branch to collect the new card from) is booked
 * (CCMS_BOOK_CARD_STATUS_CHANGE), then sent with the MPIN (CCMSCardVm.replaceCard, CCMS_CARD_REPLACE); its success
 * leads back to the card list, as the unblock's does.
 */
class CardReplacementActivity : GenericFormActivity() {

    private val bookVm: BookPaymentVm by inject()

    private val cardVm: CCMSCardVm by inject()

    override var formCode: String = "DEBIT_CARD_REPLACEMENT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty map means the fields come only from the form definition.
        setFormFields(emptyMap())
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.ccms_card_replacement_title)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The !! throws NullPointerException if the "data" bundle or its "5" card is missing.
        requestData["cardId"] = intent.extras?.getBundle("data")?.getParcelable<CCMSDebitCard>("5")!!.card.cardId
        requestData["type"] = "debit"
        bookVm.bookPayment(BookPaymentMode.BOOK_CCMS_CARD_STATUS_CHANGE.value, requestData)
    }

    override fun setupObservers() {
        bookVm.loading.observe(this, loadingObs)
        bookVm.bookPaymentFailure.observe(this) { NotificationUtils.errorDialog(this, it.message) }
        bookVm.bookPaymentSuccess.observe(this) {
            // bookingId has to be in requestData before authenticate, because onAuthenticated
            // sends that same map to replaceCard.
            requestData["bookingId"] = it.bookingId
            authenticate()
        }
        cardVm.loading.observe(this, loadingObs)
        cardVm.success.observe(this) {
            it?.let { model ->
                route(
                    "ACTION_SUCCESS", bundleOf(
                        "0" to getString(R.string.ccms_card_replacement_title), "1" to model.message,
                        "4" to getString(R.string.ccms_back_to_cards), "2" to "CCMS_CARDS", "3" to R.drawable.ic_success
                    )
                )
                // Finishing after the route means back from the success screen does not return to
                // this form.
                finish()
            }
        }
        // Null emissions are ignored, both here and in success.
        cardVm.error.observe(this) { it?.let { model -> NotificationUtils.errorDialog(this, model.message) } }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        cardVm.replaceCard(requestData)
    }
}
