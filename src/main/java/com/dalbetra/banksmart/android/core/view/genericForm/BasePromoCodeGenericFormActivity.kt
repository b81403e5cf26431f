/*
 * Adds a promo-code step to a generic form activity. The "promoCodeButton" field validates the
 * form, then opens a promo-code dialog instead of going on, and passes the entered code to the
 * subclass through onPromoCodeEntered. When bookPaymentVm reports success, the form is locked, the
 * button is hidden, and two container fields show the applied booking (with a countdown) and its
 * offer details. On a normal submit, an applied offerBookingId and promoCode are added to
 * requestData before onAfterFieldsValidatedAndRequestParamsManaged runs. onFormFieldAdded must
 * have found the three container fields before any of these views are shown or hidden.
 */
package com.dalbetra.banksmart.android.core.view.genericForm

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.CrFragmentPromoCodeAppliedBinding
import com.dalbetra.banksmart.android.core.databinding.CrFragmentPromoCodeDetailsBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

abstract class BasePromoCodeGenericFormActivity : GenericFormActivity() {

    val bookPaymentVm by inject<BookPaymentVm>()

    /**
     * Starts from the configured OTP length and is overwritten for each applied booking from its
     * expiry time.
     */
    private var timerSeconds = ApplicationConfiguration.otpTimerInSeconds

    internal var countDownTimer: CountDownTimer? = null
    /**
     * An empty or null value means no booking is applied, and then neither key is added to
     * requestData on submit.
     */
    var offerBookingId: String? = ""
    var promoCode: String? = ""
    /**
     * Set by the promo button and cleared by submit, so onFormFieldRequestParameterManaged can
     * tell the two flows apart after validation.
     */
    protected var promoCodeButtonClicked = false

    var emptyPromoBookingContainerFieldView: FormField? = null
    var emptyPromoBookingDetailsFieldView: FormField? = null
    var promoCodeButtonFieldView: FormField? = null

    var emptyPromoBookingContainerFormFieldView: FormFieldView? = null
    var emptyPromoBookingDetailsFormFieldView: FormFieldView? = null
    var promoCodeButtonFormFieldView: FormFieldView? = null

    var emptyPromoBookingContainerLayout: LinearLayout? = null
    var emptyPromoBookingDetailsLayout: LinearLayout? = null
    var promoCodeButtonLayout: LinearLayout? = null

    /**
     * Keeps the last validated confirmation data so showConfirmationPage can hand it to the base
     * class later.
     */
    val confirmationModelList: MutableList<ConfirmationModel> = arrayListOf()

    /**
     * Clears both values so the next submit sends neither key, makes the form editable again and
     * restores the button in place of the two booking views.
     */
    internal fun promoCodeBookingCancelled() {
        offerBookingId = ""
        promoCode = ""
        enableFormFields(true)
        promoCodeButtonLayout!!.visibility = View.VISIBLE
        emptyPromoBookingContainerLayout!!.visibility = View.GONE
        emptyPromoBookingDetailsLayout!!.visibility = View.GONE
    }

    private fun setPromoCodeBookingAppliedView(api: BookPaymentDetailsApi) {
        // Old children are removed so applying a code again replaces the card instead of stacking
        // a second one.
        emptyPromoBookingContainerLayout!!.removeAllViews()
        emptyPromoBookingContainerLayout!!.visibility = View.VISIBLE
        val binding = DataBindingUtil.inflate<CrFragmentPromoCodeAppliedBinding>(
            LayoutInflater.from(this),
            R.layout.cr_fragment_promo_code_applied,
            emptyPromoBookingContainerLayout, false
        )
        binding.run {
            crFcpaPolicy.setOnClickListener {
                showOfferBookingTermsAndCondition(api.policy)
            }
            crFcpaCancel.setOnClickListener {
                promoCodeBookingCancelled()
            }

            // expiry time is given in minutes
            timerSeconds = api.expiryTime.toInt().times(60)
            // An earlier booking's timer is cancelled so it cannot expire this booking.
            countDownTimer?.cancel()
            // For example, an expiryTime of 5 gives 300 seconds, so the timer runs for 300000 ms.
            countDownTimer = PromoCodeCountDownTimer(
                this,
                this@BasePromoCodeGenericFormActivity,
                timerSeconds.times(1000).toLong()
            ).start()
        }
        // The binding was inflated with attachToRoot false, so it only appears once it is added
        // here.
        emptyPromoBookingContainerLayout!!.addView(binding.root)
    }

    private fun setPromoCodeBookingDetailsView(api: BookPaymentDetailsApi) {
        emptyPromoBookingDetailsLayout!!.removeAllViews()
        emptyPromoBookingDetailsLayout!!.visibility = View.VISIBLE
        val binding = DataBindingUtil.inflate<CrFragmentPromoCodeDetailsBinding>(
            LayoutInflater.from(this),
            R.layout.cr_fragment_promo_code_details,
            emptyPromoBookingDetailsLayout, false
        )
        // The offer label and amount are used only when both are non-empty; otherwise the cashback
        // amount is shown under the layout's own label.
        if (api.offerType.isNotEmpty() && api.offerAmount.isNotEmpty()) {
            binding.crFpcaLabelCashBack.text = api.offerType
            binding.crFpcaCashBack.setAmount(api.offerAmount)
        } else {
            binding.crFpcaCashBack.setAmount(api.cashback)
        }
        emptyPromoBookingDetailsLayout!!.addView(binding.root)
    }

    override fun onButtonClick(formField: FormField, buttonName: String?) {
        when {
            // The match ignores case, and any other button name does nothing.
            buttonName.equals("promoCodeButton", true) -> {
                promoCodeButtonClicked = true
                onPromoButtonClicked()
            }
        }
    }

    fun onPromoButtonClicked() {
        // The flag set just before this call makes the validated result open the promo dialog
        // instead of the confirmation flow.
        validateFields()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // Each key is optional, so a missing field leaves its three references null; a present one
        // must render as a LinearLayout for the cast to succeed.
        if (formFieldViewMap.containsKey("emptyPromoBookingContainer")) {
            emptyPromoBookingContainerFormFieldView =
                formFieldViewMap["emptyPromoBookingContainer"]
            emptyPromoBookingContainerFieldView = emptyPromoBookingContainerFormFieldView!!.formField
            emptyPromoBookingContainerLayout =
                emptyPromoBookingContainerFormFieldView!!.view as LinearLayout
            emptyPromoBookingContainerLayout!!.visibility = View.GONE
        }
        if (formFieldViewMap.containsKey("emptyPromoBookingDetails")) {
            emptyPromoBookingDetailsFormFieldView = formFieldViewMap["emptyPromoBookingDetails"]
            emptyPromoBookingDetailsFieldView = emptyPromoBookingDetailsFormFieldView!!.formField
            emptyPromoBookingDetailsLayout =
                emptyPromoBookingDetailsFormFieldView!!.view as LinearLayout
            emptyPromoBookingDetailsLayout!!.visibility = View.GONE
        }
        if (formFieldViewMap.containsKey("promoCodeButton")) {
            promoCodeButtonFormFieldView = formFieldViewMap["promoCodeButton"]
            promoCodeButtonFieldView = promoCodeButtonFormFieldView!!.formField
            promoCodeButtonLayout = promoCodeButtonFormFieldView!!.view as LinearLayout
        }
    }

    /**
     * The base implementation is not called here. It runs only through showConfirmationPage, with
     * the list saved above.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmationData)
        if (promoCodeButtonClicked) {
            showPromoCodeDialog()
        } else {
            if (!offerBookingId.isNullOrEmpty()) {
                // Both keys are written only when a booking was applied. promoCode was set earlier
                // from the dialog.
                requestData["offerBookingId"] = offerBookingId!!
                requestData["promoCode"] = promoCode!!
            }

            onAfterFieldsValidatedAndRequestParamsManaged(listConfirmationData)
        }
    }

    override fun onSubmitButtonClick() {
        // Resetting the flag first sends a submit that follows the promo flow down the normal
        // path.
        promoCodeButtonClicked = false
        super.onSubmitButtonClick()
    }

    abstract fun onAfterFieldsValidatedAndRequestParamsManaged(listConfirmationData: List<ConfirmationModel>)
    abstract fun onPromoCodeEntered(enteredPromoCode: String)

    fun promoCodeSuccess(bookPaymentDetailsApi: BookPaymentDetailsApi) {
        // Only the booking id comes from the response. The promo code was already stored when the
        // dialog returned it.
        offerBookingId = bookPaymentDetailsApi.offerBookingId
        promoCodeButtonLayout!!.visibility = View.GONE
        enableFormFields(false)
        setPromoCodeBookingAppliedView(bookPaymentDetailsApi)
        setPromoCodeBookingDetailsView(bookPaymentDetailsApi)
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPromoCodeSuccess.observe(this, {
            promoCodeSuccess(it)
        })
        bookPaymentVm.bookPromoCodeFailure.observe(this, {
            // A failure only shows the message, so the form stays editable and no booking state
            // changes.
            NotificationUtils.errorDialog(this, it.message!!)
        })
    }

    fun showOfferBookingTermsAndCondition(content: String) {
        val dialog = OfferTermsAndConditionsDialog.getInstance(
            content,
            getString(R.string.cr_action_done)
        ).apply {
            show(
                supportFragmentManager,
                OfferTermsAndConditionsDialog::class.java.name
            )
        }
        // The event is consumed with no further action.
        dialog.continueButtonClicked.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let {

            }
        })
    }

    protected fun showPromoCodeDialog() {
        val dialog = PromoCodeDialog.getInstance().apply {
            show(
                supportFragmentManager,
                PromoCodeDialog::class.java.name
            )
        }
        dialog.promoCodeValidated.observe(this, Observer { event ->
            event!!.getContentIfNotHandled()?.let {
                promoCode = event.peekContent()
                onPromoCodeEntered(event.peekContent())
            }
        })
    }

    fun showConfirmationPage() {
        // Passes the saved list to the base implementation, which subclasses use to continue after
        // their own promo handling.
        super.onFormFieldRequestParameterManaged(confirmationModelList)
    }

    override fun onDestroy() {
        // Cancelling the timer stops it from firing once the activity is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
