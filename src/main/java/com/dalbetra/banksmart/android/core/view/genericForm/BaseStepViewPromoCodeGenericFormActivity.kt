/*
 * Adds an optional promo-code booking step on top of the generic step form activity. After the
 * form is built, three named form views are picked out of formFieldViewMap, and the two
 * placeholder panels are hidden. A promo-button click sets a flag and runs validation. When
 * validation hands back the request parameters, that flag sends control to a promo-code dialog
 * instead of the normal path, and the entered code goes to the subclass. A successful booking from
 * BookPaymentVm locks the form, swaps the button for an applied panel and a details panel, and
 * starts an expiry countdown; later submissions carry offerBookingId and promoCode in requestData.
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

abstract class BaseStepViewPromoCodeGenericFormActivity : BaseStepViewGenericFormActivity() {

    /**
     * Tells which action started validation: true after the promo button, false after submit; read
     * in onFormFieldRequestParameterManaged to pick the branch.
     */
    protected var promoCodeButtonClicked: Boolean = false

    /**
     * Empty means no booking is active; it is set only by promoCodeSuccess and cleared by
     * promoCodeBookingCancelled.
     */
    var offerBookingId: String = ""
    /**
     * Set as soon as the dialog yields a code, before any booking succeeds, but sent only while
     * offerBookingId is non-empty.
     */
    var promoCode: String = ""

    /**
     * Holds the most recent validated confirmation list so showConfirmationPage can replay it
     * later.
     */
    val confirmationModelList = mutableListOf<ConfirmationModel>()

    /**
     * Each of these three triples stays null unless the form contains the matching key; the later
     * methods dereference them with !!.
     */
    var emptyPromoBookingContainerFormFieldView: FormFieldView? = null
    var emptyPromoBookingContainerFieldView: FormField? = null
    var emptyPromoBookingContainerLayout: LinearLayout? = null

    var emptyPromoBookingDetailsFormFieldView: FormFieldView? = null
    var emptyPromoBookingDetailsFieldView: FormField? = null
    var emptyPromoBookingDetailsLayout: LinearLayout? = null

    var promoCodeButtonFormFieldView: FormFieldView? = null
    var promoCodeButtonFieldView: FormField? = null
    var promoCodeButtonLayout: LinearLayout? = null

    /**
     * Holds at most one live timer; it is cancelled before replacement, on cancellation and in
     * onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    val bookPaymentVm: BookPaymentVm by inject()

    /**
     * Holds the remaining booking time in seconds: it is overwritten from expiryTime and then
     * lowered on each tick.
     */
    private var timerSeconds = ApplicationConfiguration.otpTimerInSeconds

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()

        if (formFieldViewMap.containsKey("emptyPromoBookingContainer")) {
            emptyPromoBookingContainerFormFieldView =
                formFieldViewMap["emptyPromoBookingContainer"] as FormFieldView
            emptyPromoBookingContainerFieldView =
                emptyPromoBookingContainerFormFieldView!!.formField
            emptyPromoBookingContainerLayout =
                emptyPromoBookingContainerFormFieldView!!.view as LinearLayout
            // Both panels start hidden and are shown only by a successful booking.
            emptyPromoBookingContainerLayout!!.visibility = View.GONE
        }
        if (formFieldViewMap.containsKey("emptyPromoBookingDetails")) {
            emptyPromoBookingDetailsFormFieldView =
                formFieldViewMap["emptyPromoBookingDetails"] as FormFieldView
            emptyPromoBookingDetailsFieldView =
                emptyPromoBookingDetailsFormFieldView!!.formField
            emptyPromoBookingDetailsLayout =
                emptyPromoBookingDetailsFormFieldView!!.view as LinearLayout
            emptyPromoBookingDetailsLayout!!.visibility = View.GONE
        }
        if (formFieldViewMap.containsKey("promoCodeButton")) {
            promoCodeButtonFormFieldView =
                formFieldViewMap["promoCodeButton"] as FormFieldView
            promoCodeButtonFieldView = promoCodeButtonFormFieldView!!.formField
            promoCodeButtonLayout = promoCodeButtonFormFieldView!!.view as LinearLayout
        }
    }

    /**
     * Puts the screen back to its pre-booking state; both the cancel tap and the timer's onFinish
     * call it. Clearing the id and code means the next submit adds neither to requestData.
     */
    internal fun promoCodeBookingCancelled() {
        countDownTimer?.cancel()
        offerBookingId = ""
        promoCode = ""
        enableFormFields(true)
        promoCodeButtonLayout!!.visibility = View.VISIBLE
        emptyPromoBookingContainerLayout!!.visibility = View.GONE
        emptyPromoBookingDetailsLayout!!.visibility = View.GONE
    }

    /**
     * Rebuilds the applied panel on each call; removeAllViews first keeps repeated successes from
     * stacking copies. The view is inflated unattached and added at the end.
     */
    private fun setPromoCodeBookingAppliedView(api: BookPaymentDetailsApi) {
        emptyPromoBookingContainerLayout!!.removeAllViews()
        emptyPromoBookingContainerLayout!!.visibility = View.VISIBLE
        val binding = DataBindingUtil.inflate<CrFragmentPromoCodeAppliedBinding>(
            LayoutInflater.from(this),
            R.layout.cr_fragment_promo_code_applied,
            emptyPromoBookingContainerLayout, false
        )
        binding.crFcpaPolicy.setOnClickListener { showOfferBookingTermsAndCondition(api.policy) }
        binding.crFcpaCancel.setOnClickListener { promoCodeBookingCancelled() }
        // expiry time is given in minutes
        timerSeconds = (api.expiryTime.toInt() * 60)
        // Stops any earlier timer so its onFinish cannot cancel this newer booking.
        countDownTimer?.cancel()
        // With expiryTime 5, timerSeconds is 300, so the timer runs 300000 ms with 1000 ms ticks,
        // then cancels the booking.
        countDownTimer = object : CountDownTimer((timerSeconds * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerSeconds = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                promoCodeBookingCancelled()
            }
        }.start()
        emptyPromoBookingContainerLayout!!.addView(binding.getRoot())
    }

    /**
     * Rebuilds the details panel. When offerType is "Discount" and offerAmount is "50", both are
     * shown. When either is empty, only cashback is set, under the layout's own label.
     */
    private fun setPromoCodeBookingDetailsView(api: BookPaymentDetailsApi) {
        emptyPromoBookingDetailsLayout!!.removeAllViews()
        emptyPromoBookingDetailsLayout!!.visibility = View.VISIBLE
        val binding = DataBindingUtil.inflate<CrFragmentPromoCodeDetailsBinding>(
            LayoutInflater.from(this),
            R.layout.cr_fragment_promo_code_details, emptyPromoBookingDetailsLayout, false
        )
        if (api.offerType.isNotEmpty() && api.offerAmount.isNotEmpty()) {
            binding.crFpcaLabelCashBack.text = api.offerType
            binding.crFpcaCashBack.setAmount(api.offerAmount)
        } else {
            binding.crFpcaCashBack.setAmount(api.cashback)
        }
        emptyPromoBookingDetailsLayout!!.addView(binding.getRoot())
    }

    override fun onButtonClick(formField: FormField, serviceCategoryCode: String?) {
        // Only the promoCodeButton category (case-insensitive) reacts; a null or other category
        // does nothing here.
        if (serviceCategoryCode.equals("promoCodeButton", true)) {
            promoCodeButtonClicked = true
            onPromoButtonClicked()
        }
    }

    fun onPromoButtonClicked() {
        validateFields()
    }

    override fun onSubmitButtonClick() {
        // Clears the flag so this validation ends on the normal path, even after an earlier promo
        // click.
        promoCodeButtonClicked = false
        super.onSubmitButtonClick()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {

        // Replaces, rather than appends to, the stored list so it matches this validation only.
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmationData)

        // The subclass builds requestData before either branch runs.
        makeTxnInitiateRequestParameter()

        if (promoCodeButtonClicked) {
            // The promo path stops here, so the confirmation step is not reached.
            showPromoCodeDialog()
            return
        }

        // Added after the subclass has built requestData, and only while a booking is active.
        if (offerBookingId.isNotEmpty()) {
            requestData["offerBookingId"] = offerBookingId
            requestData["promoCode"] = promoCode
        }
        onAfterFieldsValidatedAndRequestParamsManaged(listConfirmationData)
    }

    /**
     * Keeps the fields disabled until promoCodeBookingCancelled re-enables them.
     */
    fun promoCodeSuccess(bookPaymentDetailsApi: BookPaymentDetailsApi) {
        offerBookingId = bookPaymentDetailsApi.offerBookingId
        promoCodeButtonLayout!!.visibility = View.GONE
        enableFormFields(false)
        setPromoCodeBookingAppliedView(bookPaymentDetailsApi)
        setPromoCodeBookingDetailsView(bookPaymentDetailsApi)
    }

    /**
     * Routes the view model's loading state and promo booking results into this screen; a failure
     * shows its message in an error dialog.
     */
    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, getLoadingObs())
        bookPaymentVm.bookPromoCodeSuccess.observe(this, Observer {
            promoCodeSuccess(it)
        })
        bookPaymentVm.bookPromoCodeFailure.observe(this, Observer {
            NotificationUtils.errorDialog(this, it.message!!)
        })
    }


    abstract fun onPromoCodeEntered(promoCode: String)

    abstract fun makeTxnInitiateRequestParameter()

    abstract fun onAfterFieldsValidatedAndRequestParamsManaged(listConfirmationData: List<ConfirmationModel>)

    /**
     * Requires non-null terms (!!) and shows them with a localized done label.
     */
    fun showOfferBookingTermsAndCondition(terms: String?) {
        val doneText = getString(R.string.cr_action_done)
        val instance = OfferTermsAndConditionsDialog.getInstance(terms!!, doneText)
        instance.show(supportFragmentManager, OfferTermsAndConditionsDialog::class.java.name)
        instance.continueButtonClicked.observe(this, Observer {
        })
    }

    protected fun showPromoCodeDialog() {
        val instance = PromoCodeDialog.getInstance()
        instance.show(supportFragmentManager, PromoCodeDialog::class.java.name)
        instance.promoCodeValidated.observe(this, Observer {
            // getContentIfNotHandled lets each entered code be used only once. promoCode is stored
            // before the subclass is called, so it is already set when a later success fills
            // offerBookingId.
            it.getContentIfNotHandled()?.let {
                promoCode = it
                onPromoCodeEntered(it)
            }
        })
    }

    fun showConfirmationPage() {
        // Calls the base class's handler directly with the stored list, which skips this class's
        // override, so the promo branch and the requestData additions do not run again.
        super.onFormFieldRequestParameterManaged(confirmationModelList)
    }

    override fun onDestroy() {
        // Stops the timer so onFinish cannot touch this activity's views after it is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
