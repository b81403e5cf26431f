/*
 * Runs a mobile top-up screen on top of the merchant payment form. The number typed into the phone
 * field is matched against regex rules taken from the merchant field's data. The match picks an
 * operator, fills the merchant field, shows the operator's icon and reveals the fields that depend
 * on it. Typing or picking an amount asks topupVm for charges, and the answer is drawn as a short
 * summary list. When the base form hands over its confirmation rows, the activity rebuilds them,
 * assembles a "fields" payload in finalRequestParams and books the payment, then stores the
 * returned bookingId. onFormFieldAdded must run before any watcher, validation or booking step,
 * because it sets the lateinit views and the rule list that everything else reads.
 */
package com.dalbetra.brarilia.android.payment.topup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.google.gson.internal.LinkedTreeMap

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.databinding.ViewDividerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.TopupRegex
import com.dalbetra.banksmart.android.core.extensions.selectedItemPosition
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormBuilderValidationUtils
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper.dpToPx
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.WrappingRecyclerView
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.RowConfirmationTopupBinding
import com.dalbetra.brarilia.android.payment.payment.form.MerchantPaymentV6FormActivity

import org.koin.android.ext.android.inject

/**
 * Sets formCode to "MBTOPUP" in setFormData. Several overrides send the finalRequestParams map
 * built here instead of the parameters passed to them.
 */
class TopupActivity : MerchantPaymentV6FormActivity() {

    /**
     * Koin resolves this lazily on first use. It serves the charge requests whose results are
     * observed in setupObservers.
     */
    private val topupVm: TopupVm by inject()

    private lateinit var phoneNumberTextInputLayout: NoChangingBackgroundTextInputLayout
    private lateinit var emptyImageLayout: LinearLayout
    private lateinit var emptyTransactionDetailsLayout: LinearLayout
    /**
     * The first rule whose regex matches the phone number wins, so the order of this list decides
     * the operator when several rules match the same number.
     */
    private lateinit var topupRegexList: List<TopupRegex>
    /**
     * Kept as the parent field whose text drives spinnerVisibilityControl and changeImage.
     */
    private lateinit var merchantFieldContainerFieldView: FormFieldView
    private lateinit var merchantTextInputLayout: NoChangingBackgroundTextInputLayout
    /**
     * These three values are written only when a rule matches in the phone watcher. When no rule
     * matches, they keep the last matched rule's values.
     */
    private var merchantCode: String = ""
    private var featureCode: String = ""
    private var merchantName: String = ""
    /**
     * Set only by paymentCharge, and reset to empty when the operator or amount field is cleared.
     * validateFields and savePayments reject an empty amount.
     */
    private var amount = ""
    /**
     * From onFormFieldRequestParameterManaged onward this refers to the base form's requestData.
     * bookPaymentSuccess adds "bookingId" to it, and makePaymentApiRequest sends it.
     */
    private var finalRequestParams: MutableMap<String, Any> = mutableMapOf()
    /**
     * Cleared and refilled on every parameter pass, then stored under "fields". Entries carry
     * paramOrder "0" for amount, "1" for mobile number and, optionally, "2" for remarks.
     */
    private val fieldParamMapList = ArrayList<LinkedTreeMap<String, String>>()
    /**
     * Titles of base confirmation rows to keep. Their order here fixes their order in the output
     * of filteredList.
     */
    private lateinit var filterConfirmationDetails: List<String>
    private var remarks: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mobile number comes first and the source account second, so filteredList emits at most
        // these two rows in this order.
        filterConfirmationDetails = listOf(
            getString(R.string.label_mobile_number),
            getString(R.string.label_from_account)
        )
    }

    /**
     * Each lookup uses !!, so the form definition must contain the tags "phoneNumber",
     * "emptyImage", "emptyTransactionDetails" and "merchantFieldContainer", or this throws. Each
     * view cast must also match.
     */
    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        formFieldViewMap["phoneNumber"]!!.apply {
            phoneNumberTextInputLayout = (view as NoChangingBackgroundTextInputLayout)
        }
        /* Initializing Image View*/
        formFieldViewMap["emptyImage"]!!.apply {
            emptyImageLayout = (view as LinearLayout)
            emptyImageLayout.visibility = View.GONE
        }
        /* Transactions Details */
        formFieldViewMap["emptyTransactionDetails"]!!.apply {
            emptyTransactionDetailsLayout = (view as LinearLayout)
            emptyTransactionDetailsLayout.visibility = View.GONE
        }
        formFieldViewMap["merchantFieldContainer"]!!.apply {
            val formField = formField
            merchantFieldContainerFieldView = this
            merchantTextInputLayout = (view as NoChangingBackgroundTextInputLayout)
            // An unchecked cast: the merchant field's fieldDataValues must hold TopupRegex items,
            // or later property access fails.
            topupRegexList = formField.fieldDataValues as List<TopupRegex>
        }

        // Runs on each edit of the phone number and scans the rules in list order. For example, if
        // rules A and B both match "0712…", A's merchant code, feature code and name are taken,
        // because the loop breaks on the first hit.
        phoneNumberTextInputLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                var validation = 0
                for (each in topupRegexList) {
                    if (CommonUtils.validateRegex(each.regex, text.toString())) {
                        validation++
                        merchantCode = each.merchantCode
                        featureCode = each.featureCode
                        merchantName = each.merchantName
                        break
                    }
                }
                if (validation > 0) {
                    phoneNumberTextInputLayout.isErrorEnabled = false
                    phoneNumberTextInputLayout.error = null
                    // Writing the code into the merchant field fires the merchant watcher below,
                    // which draws the operator row and re-evaluates dependent field visibility.
                    merchantTextInputLayout.editText!!.setText(merchantCode)
                } else {
                    // Only the merchant field is cleared here. Clearing it sets amount to ""
                    // through the merchant watcher, and merchantCode, featureCode and merchantName
                    // keep their old values.
                    merchantTextInputLayout.editText!!.setText("")
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Not used
            }
        })

        // A cleared merchant field resets amount and empties both the operator row and the charge
        // summary. A non-empty one shows the operator row for the code it holds.
        merchantTextInputLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (text.isEmpty()) {
                    amount = ""
                    emptyImageLayout.removeAllViews()
                    emptyImageLayout.visibility = View.GONE
                    emptyTransactionDetailsLayout.removeAllViews()
                    emptyTransactionDetailsLayout.visibility = View.GONE
                } else {
                    emptyImageLayout.setVisibility(View.VISIBLE)
                    // changeImage looks the text up by merchantCode, ignoring case. If no rule has
                    // that code, the row already shown stays in place.
                    changeImage(merchantFieldContainerFieldView)
                }
                // Runs for both empty and non-empty text, so dependent fields are hidden again
                // when the operator is cleared.
                spinnerVisibilityControl(
                    merchantFieldContainerFieldView, 0
                )
            }

            override fun afterTextChanged(s: Editable) {
                // Not used
            }
        })

        // Both watchers are attached before this call, so clearing the merchant field runs its
        // empty branch once. The form therefore starts with the operator row, the charges and the
        // dependent fields hidden.
        merchantTextInputLayout.editText!!.setText("")

        // Puts DataPackInTopupFragment into the suffix container and makes the container visible.
        setupSuffixContainer()
    }

    /**
     * Called by the base form with its confirmation rows. It rebuilds the confirmation list and
     * the request payload, then either opens the promo code dialog or books the payment.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        confirmationModelList.clear()
        // Drops any row titled like the amount label, ignoring case, because an amount row
        // formatted from the raw amount is inserted at index 0 below.
        val filteredList = listConfirmation
            .filter {

                (!it.title.equals(
                    getString(R.string.label_amount)
                    , true))

            }

        // filteredList keeps at most one row per title in filterConfirmationDetails, so the list
        // now holds at most the mobile number and source account rows.
        confirmationModelList.addAll(filteredList(filteredList))
        finalRequestParams.clear()
        fieldParamMapList.clear()

        // This assignment comes after the clear above, so that clear acts on the map used by the
        // previous pass.
        finalRequestParams = requestData

        // The amount is sent as the raw text last passed to paymentCharge, unformatted. The
        // confirmation row below shows it through AmountFormatUtil.
        fieldParamMapList.add(
            LinkedTreeMap<String, String>().apply {
                this.put("paramOrder", "0")
                this.put("label", getString(R.string.label_amount))
                this.put("paramValue", amount)
            }
        )
        fieldParamMapList.add(
            LinkedTreeMap<String, String>().apply {
                this.put("paramOrder", "1")
                this.put("label", getString(R.string.label_mobile_number))
                this.put("paramValue", phoneNumberTextInputLayout.editText!!.text.toString())
            }
        )
        // The remarks come from the first visible field tagged "2" whose text is not empty. The
        // view is cast to NoChangingBackgroundTextInputLayout, so that field must be of this type.
        if (ApplicationConfiguration.isEnabledRemarksInTopup) {
            remarks = ""
            for (it in formFieldList) {
                if (!it.formField.tag.isNullOrBlank()
                    && it.formField.tag.equals("2", true)
                    && it.view.isVisible
                ) {
                    if ((it.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString().isNotEmpty()) {
                        remarks = (it.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
                        println("Topup Remarks::: $remarks")
                        break
                    }
                }
            }

            // This entry is sent even when no remarks were found. In that case it carries an
            // empty value.
            fieldParamMapList.add(
                LinkedTreeMap<String, String>().apply {
                    this.put("paramOrder", "2")
                    this.put("label", getString(R.string.fe_pay_remarks_promo_code))
                    this.put("paramValue", remarks)
                }
            )
        }
        // The "fields" list and the current merchantCode are written into the same map that is
        // booked below.
        finalRequestParams.put("fields", fieldParamMapList)
        finalRequestParams.put("merchantCode", merchantCode)

        // Inserting at 0 and 1 puts amount and operator ahead of the filtered rows. The order
        // becomes Amount, Service operator, optional Remarks, Mobile number, From account.
        // bookPaymentSuccess later appends the charge row at the end.
        confirmationModelList.apply {
            add(0, ConfirmationModel(getString(R.string.label_amount), AmountFormatUtil.formatAmount(amount)))
            add(1, ConfirmationModel(getString(R.string.fe_pay_service_operator), merchantName))
            if (ApplicationConfiguration.isEnabledRemarksInTopup && remarks.isNotEmpty()) {
                add(2, ConfirmationModel(getString(R.string.fe_pay_remarks_promo_code), remarks))
            }
        }
        // When the promo code button was pressed, booking waits for the dialog. onPromoCodeEntered
        // then sends bookPromoCode instead of bookPayment.
        if (this.promoCodeButtonClicked) {
            showPromoCodeDialog()
        } else {
            // Offer details are added to requestData only when an offer booking id exists.
            if (offerBookingId.isNotEmpty()) {
                requestData.put("offerBookingId", offerBookingId)
                requestData.put("promoCode", promoCode)
            }
            // The suffix container stays hidden from here on. Only
            // afterAuthenticationCancelVisibility and afterConfirmationCancelVisibility make it
            // visible again.
            bookPaymentVm.bookPayment(BookPaymentMode.BOOK_PAYMENT.value, finalRequestParams)
            mBinding.apply {
                actGnCtSuffixContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Builds one horizontal row: an icon of 50 by 30 dp with a label 8 dp to its right. The row
     * replaces whatever emptyImageLayout held, and only the first rule with a matching code is
     * used.
     */
    private fun changeImage(formFieldView: FormFieldView) {
        val requestText =
            (formFieldView.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
        for (each in topupRegexList) {
            if (each.merchantCode.equals(requestText, true)) {
                val linearLayout = LinearLayout(this)
                linearLayout.orientation = LinearLayout.HORIZONTAL
                linearLayout.gravity = Gravity.CENTER_VERTICAL
                val layoutParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                linearLayout.layoutParams = layoutParam
                linearLayout.setPadding(0, dpToPx(this, 6f), 0, dpToPx(this, 6f))

                val merchantIconImageView = AppCompatImageView(this)
                val layoutParam1 = LinearLayout.LayoutParams(
                    dpToPx(this, 50f),
                    dpToPx(this, 30f)
                )
                merchantIconImageView.id = R.id.merchant_icon
                merchantIconImageView.layoutParams = layoutParam1
                // Glide loads the icon from the rule's iconUrl into the image view, tied to that
                // view's lifecycle.
                Glide.with(merchantIconImageView)
                    .load(each.iconUrl)
                    .into(merchantIconImageView)

                val merchantTextView = AppCompatTextView(this)
                merchantTextView.id = R.id.merchant_name
                val layoutParamTextVal = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParamTextVal.setMargins(dpToPx(this, 8f), 0, 0, 0)
                merchantTextView.setTextColor(ContextCompat.getColor(this, textInputColor))
                merchantTextView.layoutParams = layoutParamTextVal
                merchantTextView.text = "Direct Topup for ${each.merchantName}"
                linearLayout.addView(merchantIconImageView)
                linearLayout.addView(merchantTextView)

                // Clearing first means repeated calls show a single operator row, not a stack of
                // them.
                emptyImageLayout.removeAllViews()

                emptyImageLayout.addView(linearLayout)
                break
            }
        }
    }

    /**
     * Empty override, so the base implementation of this step is not called here. The payment
     * payload is built in onFormFieldRequestParameterManaged.
     */
    override fun makeTxnInitiateRequestParameter() {
    }

    /**
     * The requestData argument is not used. The payment is sent with finalRequestParams, which by
     * now also holds "bookingId" from bookPaymentSuccess.
     */
    override fun makePaymentApiRequest(requestData: Map<String, Any>) {
        merchantPaymentVm.makePayment(finalRequestParams)
    }

    override fun setupObservers() {
        super.setupObservers()
        // Each charge result becomes three rows: transaction amount, the charge labelled with the
        // response's type, and total payable. Every amount goes through AmountFormatUtil.
        topupVm.paymentChargeSuccess.observe(this) {
            val chargeDetailsDataProvider = mutableListOf<ConfirmationModel>()

            chargeDetailsDataProvider.add(
                ConfirmationModel(
                    getString(R.string.label_transaction_amount),
                    AmountFormatUtil.formatAmount(it.amount)
                )
            )
            chargeDetailsDataProvider.add(ConfirmationModel(it.type, AmountFormatUtil.formatAmount(it.charge)))
            chargeDetailsDataProvider.add(
                ConfirmationModel(
                    getString(R.string.fe_pay_total_paying_amount),
                    AmountFormatUtil.formatAmount(it.payableAmount)
                )
            )
            setTransactionDetails(chargeDetailsDataProvider)
        }

        // On failure the summary is hidden but its rows are not removed. The next success clears
        // them in setTransactionDetails.
        topupVm.paymentChargeFailure.observe(this) {
            emptyTransactionDetailsLayout.isVisible = false
        }
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.fe_pay_mobile_topup)
    }

    /**
     * The amount is stored before the response arrives, so amount holds the latest requested value
     * even if the charge call fails. Typing "150" one key at a time sends charge requests for "1",
     * "15" and "150".
     */
    private fun paymentCharge(amount: String) {
        this.amount = amount
        val map = HashMap<String, String>()
        map["merchantCode"] = merchantCode
        map["amount"] = amount
        // The request carries only merchantCode and amount, so the operator must be resolved
        // before the amount is entered.
        topupVm.paymentCharge(map)
    }

    private fun setupSuffixContainer() {
        mBinding.actGnCtSuffixContainer.isVisible = true
        // replace, not add, keeps at most one fragment in the container when this runs again.
        supportFragmentManager
            .beginTransaction()
            .replace(
                mBinding.actGnCtSuffixContainer.id,
                DataPackInTopupFragment.getInstance()
            )
            .commit()
    }

    /**
     * Clears any earlier summary and shows a vertical block: divider, list of charge rows,
     * divider. The two dividers share one LayoutParams of full width and 1 dp height.
     */
    private fun setTransactionDetails(chargeDetails: List<ConfirmationModel>) {
        emptyTransactionDetailsLayout.removeAllViews()
        emptyTransactionDetailsLayout.visibility = View.VISIBLE
        val rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }
        val binding1 = ViewDividerBinding.inflate(LayoutInflater.from(rootLayout.context))
        val binding2 = ViewDividerBinding.inflate(LayoutInflater.from(rootLayout.context))

        val layoutParamLinearLayout = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val layoutParamDivider = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            Converter.dpToPx(this, 1)
        )

        binding1.root.layoutParams = layoutParamDivider
        binding2.root.layoutParams = layoutParamDivider

        rootLayout.apply {
            layoutParams = layoutParamLinearLayout
            setPadding(
                dpToPx(this@TopupActivity, 0f),
                dpToPx(this@TopupActivity, 0f),
                dpToPx(this@TopupActivity, 0f),
                dpToPx(this@TopupActivity, 0f)
            )
        }

        // WrappingRecyclerView lets the list sit inside the form with its rows fully shown, and
        // over-scroll effects are turned off.
        val recyclerView = WrappingRecyclerView(this).apply {
            val layoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            rootLayout.layoutParams = layoutParam
            this.layoutParams = layoutParam
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@TopupActivity)
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // Each row binds a RowConfirmationVm built from its ConfirmationModel into the
            // row_confirmation_topup layout.
            adapter = GenericRecyclerAdapter(
                chargeDetails,
                R.layout.row_confirmation_topup
            ) { binding: RowConfirmationTopupBinding, item: ConfirmationModel, _: List<ConfirmationModel> ->
                binding.vm =
                    RowConfirmationVm(item)
            }
        }

        // The order of addView calls sets the on-screen order: top divider, rows, bottom divider.
        rootLayout.addView(binding1.root)
        rootLayout.addView(recyclerView)
        rootLayout.addView(binding2.root)

        emptyTransactionDetailsLayout.addView(rootLayout)
    }

    override fun onAuthenticated(requestParams: Map<String, Any>) {
        super.onAuthenticated(requestData)
    }

    /**
     * Appends the booked charge as the last confirmation row, using the chargeInfo amount as
     * given, unformatted.
     */
    override fun bookPaymentSuccess(bookPaymentDetailsApi: BookPaymentDetailsApi) {
        confirmationModelList.add(
            ConfirmationModel(
                bookPaymentDetailsApi.chargeInfo.type,
                bookPaymentDetailsApi.chargeInfo.amount
            )
        )
        // Stored so that the later makePaymentApiRequest sends the booking id along with the
        // fields.
        finalRequestParams.put("bookingId", bookPaymentDetailsApi.bookingId)

        afterBookingSuccess()
    }

    /**
     * The mobile number is read from requestData under "username" with !!, so that key must be
     * present. The service code is the current merchantCode.
     */
    override fun onPromoCodeEntered(promoCode: String) {
        val data = HashMap<String, Any>()
        data["amount"] = amount
        data["mobileNumber"] = requestData["username"]!!
        data["promoCode"] = promoCode
        data["serviceCode"] = merchantCode
        bookPaymentVm.bookPromoCode(data)
    }

    /**
     * Saves the completed payment as a reusable entry, then routes to the activity configured for
     * "SAVE_PAYMENT" with amount, merchant name and recentPaymentId.
     */
    override fun savePayments(apiModel: ApiModel) {
        val map = mapOf<String, Any>(
            "parameters" to HashMap(finalRequestParams).apply {
                put("paymentCode", merchantCode)
                put("merchantCode", merchantCode)
                put("schedulePaymentTypeCode", "PAY")
            }
        )
        // The save request is sent only after this check, so an empty amount neither saves nor
        // navigates.
        if (amount.isEmpty()) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.cr_your_request_could_not_be_processed)
            )
            return
        }
        // Saving and navigation run back to back. The navigation does not wait for the save
        // result.
        saveDataVm.saveData(map)

        val transferData = HashMap<String, Any>()
        transferData["amount"] = amount
        transferData["merchantName"] = merchantName
        // recentPaymentId is read with !!, so a null id in apiModel throws before routing.
        transferData["recentPaymentId"] = apiModel.recentPaymentId!!

        // The transfer data goes into a Bundle under "data" as a Serializable, which HashMap
        // allows.
        Router.getInstance(
            this, Bundle().apply {
                putSerializable("data", transferData)
            }
        ).upTo(ApplicationConfiguration.getActivityFromCode("SAVE_PAYMENT"))
    }

    /**
     * The form code "MBTOPUP" is set before setFormFields so the base form loads that definition.
     */
    override fun setFormData() {
        formCode = "MBTOPUP"

        var data = mutableMapOf<String, Any>()
        if (intent.hasExtra("data")) {
            // Prefill values are read from the "data" Serializable inside the "data" bundle extra.
            // A missing extra or a null value gives an empty map.
            data = intent.getBundleExtra("data")!!.getSerializable("data") as MutableMap<String, Any>? ?: mutableMapOf()
        }

        setFormFields(data)
    }

    /**
     * Cancelling authentication restores the main form, both prefix containers and the suffix
     * container, and moves the step view back to step 0.
     */
    override fun afterAuthenticationCancelVisibility() {
        mBinding.apply {
            flAuthentication.visibility = View.GONE
            svContainerMain.visibility = View.VISIBLE
            actGnCtPrefixContainerWithCard.visibility = View.VISIBLE
            actGnCtPrefixContainer.visibility = View.VISIBLE
            actGnCtSuffixContainer.visibility = View.VISIBLE
            stepView.go(0, true)
        }
    }

    /**
     * Same restore as afterAuthenticationCancelVisibility, except that the confirmation panel is
     * hidden instead of the authentication panel.
     */
    override fun afterConfirmationCancelVisibility() {
        mBinding.apply {
            svConfirmation.visibility = View.GONE
            svContainerMain.visibility = View.VISIBLE
            actGnCtPrefixContainerWithCard.visibility = View.VISIBLE
            actGnCtPrefixContainer.visibility = View.VISIBLE
            actGnCtSuffixContainer.visibility = View.VISIBLE
            stepView.go(0, true)
        }
    }

    /**
     * The first pass shows or hides each child field whose visibilityParent matches fieldView's
     * tag, ignoring case, depending on whether the child's visibilityValues contain the parent's
     * text. For example, parent text "ABC" with child values ["ABC","DEF"] shows the child and
     * sets ignoreField to false. Text "XYZ" hides the child and sets ignoreField to true.
     */
    override fun spinnerVisibilityControl(fieldView: FormFieldView, checker: Int) {
        for (each in formFieldList) {
            val formField = each.formField
            if (formField.visibilityParent != null &&
                fieldView.formField.tag.equals(formField.visibilityParent, true)
            ) {

                val text =
                    (fieldView.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
                // Empty parent text hides the child and every label that has any visibilityParent,
                // not only labels tied to this parent. It then moves on to the next field.
                if (text.isEmpty()) {
                    if (each.formField.visibilityParent != null) {
                        each.view.visibility = View.GONE
                    }
                    for (label in formLabelList) {
                        if (label.formField.visibilityParent != null) {
                            label.view.visibility = View.GONE
                        }
                    }
                    continue
                }

                // On a match, labels tied to this parent are shown only if their own values
                // contain the text. Other parented labels are hidden, and "payTo" labels are left
                // alone only when the child is of field type 14.
                if (formField.visibilityValues?.contains(text) == true) {
                    each.view.visibility = View.VISIBLE
                    formField.ignoreField = false
                    for (label in formLabelList) {
                        if (label.formField.visibilityParent == null) {
                            continue
                        } else {
                            if (formField.fieldType == 14
                                && label.formField.visibilityParent.equals("payTo", true)
                            ) {
                                continue
                            } else if (label.formField.visibilityParent != null
                                && label.formField.visibilityParent.equals(
                                    fieldView.formField.tag,
                                    true
                                ) && label.formField.visibilityValues?.contains(text) == true
                            ) {
                                label.view.visibility = View.VISIBLE
                            } else if (label.formField.visibilityParent != null) {
                                label.view.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // Hiding a type-13 field also unchecks all of its checkboxes, so hidden
                    // choices are not kept.
                    each.view.visibility = View.GONE
                    if (each.formField.fieldType == 13) {
                        // Assumes type-13 fields always have a checkbox list, otherwise this
                        // throws. It clears both isSelected and isChecked.
                        each.checkBoxes!!.let {
                            for (checkBox in it) {
                                checkBox.isSelected = false
                                checkBox.isChecked = false
                            }
                        }
                    }

                    formField.ignoreField = true
                    for (label in formLabelList) {
                        if (label.formField.visibilityParent == null) {
                            continue
                        } else {
                            // On no match, labels whose parent is "payTo" are always left as they
                            // are, whatever the child's type.
                            if (label.formField.visibilityParent.equals("payTo", true)) {
                                continue
                            } else if (label.formField.visibilityParent != null
                                && label.formField.visibilityParent.equals(
                                    fieldView.formField.tag,
                                    true
                                ) && label.formField.visibilityValues?.contains(text) == true
                            ) {
                                label.view.visibility = View.VISIBLE
                            } else if (label.formField.visibilityParent != null) {
                                label.view.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // The second pass hides the charge summary, then wires amount input for the first visible
        // child of this parent only, because of the break below.
        emptyTransactionDetailsLayout.isVisible = false
        for (each in formFieldList) {
            val formField = each.formField
            if (formField.visibilityParent == null) {
                continue
            }
            if (fieldView.formField.tag.equals(formField.visibilityParent, true)) {
                val text =
                    (fieldView.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
                if (formField.visibilityValues?.contains(text) == true) {
                    // Both an amount input and a txn-limit dropdown are looked up inside the
                    // child's view. Either, both or neither may be present.
                    if (each.view.findViewById<View>(R.id.amount_field) != null) {
                        val editTextAmountField =
                            (each.view.findViewById<View>(R.id.amount_field) as NoChangingBackgroundTextInputLayout).editText
                        // The watcher from an earlier run is removed first, so only one watcher
                        // calls paymentCharge.
                        (editTextAmountField!!.getTag(R.id.amount_field) as? TextWatcher)?.let {
                            editTextAmountField.removeTextChangedListener(it)
                        }
                        val amountTextWatcher = object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                // Not Used
                            }

                            override fun onTextChanged(
                                text: CharSequence,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // An empty amount resets amount and clears the summary rows. Any
                                // other text requests charges for exactly that text.
                                if (text.isEmpty()) {
                                    amount = ""
                                    emptyTransactionDetailsLayout.removeAllViews()
                                    emptyTransactionDetailsLayout.isVisible = false
                                } else {
                                    paymentCharge(text.toString())
                                }
                            }

                            override fun afterTextChanged(s: Editable) {
                                // Not Used
                            }
                        }
                        // After the watcher is attached, the amount field is cleared. That runs
                        // the empty branch, so a newly shown amount field starts with amount reset
                        // and no summary.
                        editTextAmountField.addTextChangedListener(amountTextWatcher)
                        editTextAmountField.setTag(R.id.amount_field, amountTextWatcher)

                        (each.view.findViewById<View>(R.id.amount_field) as NoChangingBackgroundTextInputLayout).editText!!.setText(
                            ""
                        )
                    }

                    // Choosing an item from the limit dropdown requests charges for the chosen
                    // text. Charges are also requested once right away for whatever the dropdown
                    // currently shows.
                    if (each.view.findViewById<View>(R.id.spinner_txn_limit) != null) {
                        val spinnerTxnLimit =
                            each.view.findViewById<View>(R.id.spinner_txn_limit)!!.toAutoCompleteTextView()

                        spinnerTxnLimit.setOnItemClickListener { _, _, _, _ ->
                            paymentCharge(spinnerTxnLimit.text.toString())
                        }
                        paymentCharge(spinnerTxnLimit.text.toString())
                    }
                    // Stops after the first child that is visible for this text. Any later
                    // matching child gets no amount wiring from this call.
                    break
                }
            }
        }
    }


    /**
     * The formCode argument is not used. The rule is looked up by the current merchantCode,
     * ignoring case, and its featureCode and merchantName are passed on. Nothing opens when no
     * rule has that code.
     */
    override fun txnLimit(formCode: String) {
        for (each in topupRegexList) {
            if (each.merchantCode.equals(merchantCode, true)) {
                openTxnLimit(each.featureCode, each.merchantName)
                break
            }
        }
    }
    /**
     * The result follows the order of filterConfirmationDetails, not the input order, and takes
     * only the first row per title, ignoring case. Input [From account, Mobile number, Mobile
     * number] gives [Mobile number, From account].
     */
    private fun filteredList(list: List<ConfirmationModel>): List<ConfirmationModel> {
        val filteredList = ArrayList<ConfirmationModel>()
        for (allowed in filterConfirmationDetails) {
            for (confirm in list) {
                if (confirm.title.equals(allowed, true)) {
                    filteredList.add(confirm)
                    break
                }
            }
        }
        return filteredList
    }
    /**
     * Checks stop at the first failure, which shows one message and returns. The order is: phone
     * present, phone matches a rule, each form field in list order, then amount. Only a full pass
     * calls onFormFieldsValidated.
     */
    override fun validateFields() {
        if (phoneNumberTextInputLayout.editText!!.text.toString().isEmpty()) {
            phoneNumberTextInputLayout.isErrorEnabled = true
            phoneNumberTextInputLayout.error = getString(R.string.fe_pay_mobile_number_is_required)
            return
        }

        // The loop counts every matching rule, but only "at least one" is checked, so a number
        // that fits any rule passes.
        var validation = 0
        for (each in topupRegexList) {
            if (CommonUtils.validateRegex(
                    each.regex,
                    phoneNumberTextInputLayout.editText!!.text.toString()
                )
            ) {
                validation++
            }
        }

        if (validation < 1) {
            phoneNumberTextInputLayout.isErrorEnabled = true
            phoneNumberTextInputLayout.error = getString(R.string.fe_pay_invalid_mobile_number)
            return
        }

        // Each case below checks one field type. Types not listed are not checked here.
        formFieldList.forEach { formfieldView ->
            when (formfieldView.formField.fieldType) {
                // For a single spinner, empty text fails even when the field is not required. A
                // non-empty value must then map back to an options key if the field is required.
                11 -> {
                    //for non multi spinner
                    val autoCompleteTextView: AutoCompleteTextView =
                        formfieldView.view.toAutoCompleteTextView()
                    val parentSpinner = formfieldView.formField.parentSpinner
                    if (null == parentSpinner) { // Normal Spinner
                        if (autoCompleteTextView.text.toString().isEmpty()) {
                            NotificationUtils.showErrorInfo(
                                this,
                                getString(R.string.fe_pay_your_action_could_not_be_completed)
                            )
                            return
                        }
                        val key =
                            CommonUtils.getKeyFromValueInHashMap(
                                formfieldView.formField.options,
                                autoCompleteTextView.text.toString()
                            )
                        if (formfieldView.formField.isRequired && key.isEmpty()) {
                            NotificationUtils.showErrorInfo(
                                this,
                                getString(R.string.cr_please_select) + formfieldView.formField.label
                            )
                            return
                        }
                    } else { //for multi spinner
                        // For a dependent spinner, the options come from spinnerMultiItems at the
                        // parent's selected position. That position stays 0 when no field carries
                        // the parent's tag.
                        if (formfieldView.formField.isRequired) {
                            var parentSelectedItemPosition = 0
                            for (eachfield in formFieldList) {
                                if (eachfield.formField.tag.equals(parentSpinner, true)) {
                                    parentSelectedItemPosition =
                                        eachfield.view.toAutoCompleteTextView()
                                            .selectedItemPosition()
                                    break
                                }
                            }
                            val key =
                                CommonUtils.getKeyFromValueInHashMap(
                                    formfieldView.formField.spinnerMultiItems?.get(parentSelectedItemPosition),
                                    autoCompleteTextView.text.toString()
                                )
                            if (key.isEmpty()) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    getString(R.string.cr_please_select) + formfieldView.formField.label
                                )
                                return
                            }
                        }
                    }
                }
                // When the field is required and its checkbox list is null, the check fails just
                // as when nothing is checked.
                13 -> {
                    val checkBoxes = formfieldView.checkBoxes
                    if (formfieldView.formField.isRequired && checkBoxes?.any { it.isChecked } != true) {
                        Toast.makeText(
                            this,
                            getString(R.string.cr_please_select) + formfieldView.formField.label,
                            Toast.LENGTH_SHORT
                        ).show()
                        return;
                    }
                }
                // Any exception from reading the radio buttons is logged and validation goes on to
                // the next field.
                14 -> {
                    try {
                        val radioButtons = formfieldView.radioButtons
                        if (formfieldView.formField.isRequired && radioButtons?.any { it.isChecked } != true) {
                            Toast.makeText(
                                this,
                                getString(R.string.cr_please_select) + formfieldView.formField.label,
                                Toast.LENGTH_SHORT
                            ).show()
                            return;
                        }
                    } catch (e: Exception) {
                        Logger.info(e.localizedMessage)
                    }
                }
                // The field's view is cast to AppCompatTextView, so a type-17 field must be built
                // as one.
                17 -> {
                    // for both non multispinner and multispinner text view drop down
                    val textView: AppCompatTextView = formfieldView.view as AppCompatTextView
                    val parentSpinner = formfieldView.formField.parentSpinner
                    if (null == parentSpinner) { // Normal Spinner
                        val key =
                            CommonUtils.getKeyFromValueInHashMap(
                                formfieldView.formField.options,
                                textView.text.toString()
                            )
                        if (formfieldView.formField.isRequired && key.isEmpty()) {
                            NotificationUtils.showErrorInfo(
                                this,
                                getString(R.string.cr_please_select) + formfieldView.formField.label
                            )
                            return
                        }
                    } else { //for multi spinner
                        if (formfieldView.formField.isRequired) {
                            var parentSelectedItemPosition = 0
                            for (eachfield in formFieldList) {
                                if (eachfield.formField.tag.equals(parentSpinner, true)) {
                                    // The parent's position depends on its type. A type-11 parent
                                    // gives its selected position, and a type-17 parent gives the
                                    // index of its displayed text among its option values. Any
                                    // other parent type gives 0.
                                    parentSelectedItemPosition =
                                        if (eachfield.formField.fieldType == 11) {
                                            eachfield.view.toAutoCompleteTextView()
                                                .selectedItemPosition()
                                        } else {
                                            0
                                        }
                                    // For a type-17 parent this replaces the value set just above
                                    // with the index of its text in the option values. That index
                                    // is -1 when the text is not among them.
                                    if (eachfield.formField.fieldType == 17) {
                                        val textViewTop: AppCompatTextView =
                                            eachfield.view as AppCompatTextView
                                        parentSelectedItemPosition =
                                            ArrayList(eachfield.formField.options!!.values).indexOf(
                                                textViewTop.text.toString()
                                            )
                                    }
                                    break
                                }
                            }
                            val key =
                                CommonUtils.getKeyFromValueInHashMap(
                                    formfieldView.formField.spinnerMultiItems?.get(
                                        parentSelectedItemPosition
                                    ),
                                    textView.text.toString()
                                )
                            if (key.isEmpty()) {
                                NotificationUtils.showErrorInfo(
                                    this,
                                    getString(R.string.cr_please_select) + formfieldView.formField.label
                                )
                                return
                            }
                        }
                    }
                }

                // A required chip field passes only if chipTexts holds an entry whose key equals
                // the field's tag.
                24 -> {
                    if (formfieldView.formField.isRequired) {
                        if (chipTexts.any { it.key == formfieldView.formField.tag }.not()) {
                            Toast.makeText(
                                this,
                                getString(R.string.cr_please_select) + formfieldView.formField.label,
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                    }
                }

                // A required file field needs a non-null, non-empty entry in fileMap under its
                // tag.
                25 -> {
                    if (formfieldView.formField.isRequired) {

                        if (fileMap[formfieldView.formField.tag] == null || fileMap[formfieldView.formField.tag]!!.isEmpty()) {
                            NotificationUtils.showErrorInfo(
                                this,
                                getString(R.string.cr_please_select) + formfieldView.formField.label
                            )
                            return
                        }
                    }
                }

                // Text-like types 1 to 9 and 18 go through FormBuilderValidationUtils.
                18, in 1..9 -> {
                    // Skipped when the tag is "0". Otherwise the field is checked if it is not
                    // ignored, or if it is ignored and isValidateIgnoreField is set.
                    if (formfieldView.formField.tag.equals("0", ignoreCase = true).not() &&
                        (formfieldView.formField.isIgnoreField.not() ||
                        (formfieldView.formField.isIgnoreField
                                && formfieldView.formField.isValidateIgnoreField))
                    ) {
                        if (!FormBuilderValidationUtils.isFormFieldValid(formfieldView, true)) {
                            return
                        }
                    }
                }
            }
        }

        // Amount Validation
        if (amount.isEmpty()) {
            NotificationUtils.errorDialog(this, getString(R.string.fe_pay_amount_is_required))
            return
        }
        // amount must parse as a number. For example, "0.50" gives 0.5, which is below 1 and
        // fails, while "1" passes.
        if (amount.toDouble() < 1) {
            NotificationUtils.errorDialog(this, getString(R.string.fe_pay_invalid_amount))
            return
        }

        // Reached only when every check above has passed.
        onFormFieldsValidated()
    }
}
