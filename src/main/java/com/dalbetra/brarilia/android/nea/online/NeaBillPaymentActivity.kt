/*
 * Shows a bill lookup result passed in the launching intent and pays it from an account the user
 * picks. onCreate starts the account list load. When the accounts arrive, the spinner is filled
 * and loadData copies the bill into neaVm and wires the pay button. A press builds the request map
 * and books the payment. Booking success stores the booking id, builds a confirmation list and
 * opens the confirmation screen (request 1). Its OK opens authentication (request 2), whose result
 * adds the transaction password before neaVm.billPayment sends the map. requestData is shared
 * across these steps, so keys are added in that order.
 */
package com.dalbetra.brarilia.android.nea.online

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetail
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi
import com.dalbetra.banksmart.android.core.helper.SpinnerAdapter
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.nea.NeaVm
import com.dalbetra.brarilia.android.nea.R
import com.dalbetra.brarilia.android.nea.RowNeaVm
import com.dalbetra.brarilia.android.nea.databinding.ActivityNeaBillPaymentBinding
import com.dalbetra.brarilia.android.nea.databinding.RowNeaBillDetailsBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

class NeaBillPaymentActivity : BaseActivity<ActivityNeaBillPaymentBinding>() {

    private val neaVm: NeaVm by inject()

    /**
     * Assigned only in loadData from the intent's "data" bundle. The pay button's error branches
     * read it with !!, and the click listener is attached only from loadData after this is set.
     */
    private var neaBillDetailsApi: NeaBillDetailsApi? = null
    private val accountBalanceVm: AccountBalanceVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    /**
     * The request body sent at the end. It is rebuilt from makeJsonObjectParameters before each
     * booking, gains "bookingId" on booking success, and gains "txnPassword" (and possibly
     * "passwordStatusCode") after authentication.
     */
    private var requestData: MutableMap<String, Any> = hashMapOf()

    /**
     * Mirrors the advance payment checkbox. It decides whether the amount comes from the edit
     * field or from the bill's due amount, both in the request fields and in the confirmation
     * rows.
     */
    private var isAdvancePaymentChecked = false

    /**
     * Parsed from totalDue in loadData. It is the threshold for the button colour and the smallest
     * amount accepted when advance payment is checked.
     */
    private var amountDue: Double = 0.0

    override fun getLayoutId(): Int {
        return R.layout.activity_nea_bill_payment
    }

    override fun setupViews() {
        mBinding.neaToolbar.pageTitle.text = getString(R.string.title_nea_bill_payment)
        // Only the visible state is set here; with the flag off, the container keeps whatever
        // visibility the layout gives it.
        if (ApplicationConfiguration.enableNeaAdvancePayment) {
            mBinding.advancePaymentContainer.visibility = View.VISIBLE
        }

    }

    private fun displayButton() {
        // Only the colour changes when nothing is due; the listener is still attached, and the
        // click path answers a zero due amount with an error dialog.
        if (amountDue <= 0) {
            mBinding.btnPay.setBackgroundColor(resources.getColor(R.color.text_color_secondary))
        }
        mBinding.btnPay.setOnClickListener {
            // Advance path: the field must be non-empty, parse as a number, be positive and be at
            // least amountDue. With 1500 due, 1200 shows the "less than total payable" error and
            // 2000 books a payment of 2000.
            if (isAdvancePaymentChecked) {
                if (validateAmount()) {
                    try {
                        val amountInput = mBinding.amountEditext.text.toString().toDouble()
                        if (amountInput <= 0) {
                            NotificationUtils.errorDialog(
                                this,
                                getString(R.string.nea_error_msg_payment_amount_cannot_be_zero)
                            )
                            return@setOnClickListener
                        }
                        if (amountInput > 0 && amountInput >= amountDue) {
                            val jObj = makeJsonObjectParameters()
                            requestData.clear()
                            // Gson turns the JSON into a fresh map; with Map<String, Any>, numbers
                            // such as paramOrder come back as Double (0 becomes 0.0) and "fields"
                            // becomes a list of maps.
                            requestData = Gson()
                                .fromJson(jObj.toString(), object : TypeToken<HashMap<String, Any>>() {}.type)
                            // Re-reads the spinner at click time, so the account booked is the one
                            // selected when the button is pressed.
                            requestData["accountNumber"] = mBinding.neaSpinnerPayWithAccount.selectedItem.toString()
                            bookPaymentVm.bookPayment(BookPaymentMode.BOOK_NEA_BILL_PAYMENT.value, requestData)
                        } else {
                            val errorMessage = String.format(
                                getString(R.string.nea_error_payment_amount_cannot_be_less_than_total_payable_amount),
                                AmountFormatUtil.formatAmountWithCurrencyCode(neaBillDetailsApi!!.totalDue)
                            )

                            NotificationUtils.errorDialog(this, errorMessage)
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        NotificationUtils.errorDialog(this, getString(R.string.error_nea_payment_amount))
                    }


                }
            } else {
                // Without advance payment, requestData is rebuilt so that the amount there is the
                // bill's due amount, and the account is refreshed.
                if (amountDue > 0) {
                    requestData = Gson()
                        .fromJson(makeJsonObjectParameters().toString(), object : TypeToken<HashMap<String, Any>>() {}.type)
                    requestData["accountNumber"] = mBinding.neaSpinnerPayWithAccount.selectedItem.toString()
                    bookPaymentVm.bookPayment(BookPaymentMode.BOOK_NEA_BILL_PAYMENT.value, requestData)

                } else {
                    // Reached only when the bill's due amount is zero or negative. The message
                    // uses the same format-with-total-due pattern as the advance path.
                    val errorMessage =
                        String.format(
                            getString(R.string.error_nea_payment_amount),
                            AmountFormatUtil.formatAmountWithCurrencyCode(neaBillDetailsApi!!.totalDue)
                        )
                    NotificationUtils.errorDialog(this, errorMessage)
                }
            }
        }

    }

    /**
     * Runs from the account list observer, after the spinner adapter is set, because
     * makeJsonObjectParameters reads the spinner's selected item. Without a "data" extra the
     * screen closes.
     */
    private fun loadData() {
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            neaBillDetailsApi = bundle!!.getParcelable("data")

            neaVm.name.value = neaBillDetailsApi!!.name
            neaVm.requestId.value = neaBillDetailsApi!!.requestId
            neaVm.scno.value = neaBillDetailsApi!!.scno
            neaVm.customerId.value = neaBillDetailsApi!!.customerId
            neaVm.counter.value = neaBillDetailsApi!!.office
            neaVm.officeId.value = neaBillDetailsApi!!.officeId
            neaVm.totalDue.value = AmountFormatUtil.formatAmountWithCurrencyCode(neaBillDetailsApi!!.totalDue)
            amountDue = neaBillDetailsApi!!.totalDue.toDouble()
            neaVm.dueAmount.value = neaBillDetailsApi!!.totalDue
            neaVm.requestTraceId.value = neaBillDetailsApi!!.requestTraceId
            neaVm.chargeAmount.value = AmountFormatUtil.formatAmountWithCurrencyCode(neaBillDetailsApi!!.chargeAmount)
            if (ApplicationConfiguration.enableNeaAdvancePayment) {
                // Pre-fills the advance amount with the full due amount, so an untouched field
                // passes the amount >= amountDue check.
                mBinding.amountEditext.setText(neaBillDetailsApi!!.totalDue)
            }
            // The breakdown card and list appear only when the bill has detail rows; each row is
            // bound to its own RowNeaVm.
            if (!neaBillDetailsApi!!.detail.isEmpty()) {
                mBinding.neaCvPaymentDetails.visibility = View.VISIBLE
                mBinding.neaRvPaymentDetails.setHasFixedSize(true)
                mBinding.neaRvPaymentDetails.adapter = GenericRecyclerAdapter(
                    neaBillDetailsApi!!.detail,
                    R.layout.row_nea_bill_details
                ) { binding: RowNeaBillDetailsBinding, billDetail: NeaBillDetail?, list: MutableList<NeaBillDetail>? ->
                    binding.vm = RowNeaVm(billDetail!!)
                }
            }

            // Builds an initial request map; both pay paths rebuild it on click, so later spinner
            // or amount changes are picked up.
            val jObj = makeJsonObjectParameters()
            requestData.clear()
            requestData = Gson().fromJson(jObj.toString(), object : TypeToken<HashMap<String, Any>>() {}.type)
            displayButton()

        } else {
            finish()
        }
    }

    /**
     * Builds the booking body: the selected account, a fixed merchant code and a "fields" array of
     * five entries with paramOrder 0 to 4. These are amount, counter (officeId), consumer id,
     * serial number and originator unique id (requestTraceId). Values come from neaVm, so loadData
     * must have filled it first. With org.json, putting a null value removes the key, so a null
     * LiveData leaves that entry without "paramValue".
     */
    private fun makeJsonObjectParameters(): JSONObject {
        val jObjBookPayment = JSONObject()
        try {
            jObjBookPayment.put(
                "accountNumber",
                mBinding.neaSpinnerPayWithAccount.selectedItem.toString()
            )
            jObjBookPayment.put("merchantCode", "NEA")

            val jsonArrayFields = JSONArray()

            val jObjAmount = JSONObject()
            jObjAmount.put("paramOrder", 0)
            jObjAmount.put("label", getString(R.string.label_amount))
            // The amount follows the checkbox: the typed text when checked, otherwise the due
            // amount string from the bill.
            if (isAdvancePaymentChecked) {
                jObjAmount.put("paramValue", mBinding.amountEditext.text.toString())
            } else {
                jObjAmount.put("paramValue", neaVm.dueAmount.value)
            }

            val jObjCounter = JSONObject()
            jObjCounter.put("paramOrder", 1)
            jObjCounter.put("label", getString(R.string.label_counter_code))
            jObjCounter.put("paramValue", neaVm.officeId.value)

            val jObjConsumerId = JSONObject()
            jObjConsumerId.put("paramOrder", 2)
            jObjConsumerId.put("label", getString(R.string.label_consumer_id))
            jObjConsumerId.put("paramValue", neaVm.customerId.value)

            val jObjSerialNumber = JSONObject()
            jObjSerialNumber.put("paramOrder", 3)
            jObjSerialNumber.put("label", getString(R.string.label_serial_no))
            jObjSerialNumber.put("paramValue", neaVm.scno.value)

            val jObjOriginatorUniqueId = JSONObject()
            jObjOriginatorUniqueId.put("paramOrder", 4)
            jObjOriginatorUniqueId.put("label", getString(R.string.label_originator_unique_id))
            jObjOriginatorUniqueId.put("paramValue", neaVm.requestTraceId.value)

            jsonArrayFields.put(jObjAmount)
            jsonArrayFields.put(jObjCounter)
            jsonArrayFields.put(jObjConsumerId)
            jsonArrayFields.put(jObjSerialNumber)
            jsonArrayFields.put(jObjOriginatorUniqueId)
            jObjBookPayment.put("fields", jsonArrayFields)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jObjBookPayment
    }

    /**
     * Checks only for empty text and marks the field's container with an error; parsing and range
     * checks are done by the caller.
     */
    private fun validateAmount(): Boolean {
        if (TextUtils.isEmpty(mBinding.amountEditext.text.toString())) {
            mBinding.amountEditextContainer.isErrorEnabled = true
            mBinding.amountEditextContainer.error = getString(R.string.error_required)
            mBinding.amountEditext.requestFocus()
            return false
        }
        return true
    }

    /**
     * Opens ContainerActivity with a bundle carrying a title and fragment code under "data";
     * request code 2 routes its result to the authentication branch below.
     */
    protected fun authenticate() {
        val bundle = Bundle()
        bundle.putString("title", "Authentication")
        bundle.putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
        val intent = Intent(this, ContainerActivity::class.java)
        intent.putExtra("data", bundle)
        // 2: authentication screen
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; if either screen returns anything else, nothing is
        // sent and requestData stays as it is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The confirmation screen was accepted, so authentication follows next.
                1 -> authenticate()
                2 -> {
                    data?.let {
                        val confirmAuthentication = it.getParcelableExtra<ConfirmAuthentication>("intent_result")
                        requestData["txnPassword"] = confirmAuthentication!!.transactionPassword!!
                        // The status code is added only when the authentication result carries a
                        // non-empty value.
                        if (confirmAuthentication.invalidTransactionPassword.length > 0) {
                            requestData["passwordStatusCode"] = confirmAuthentication.invalidTransactionPassword
                        }
                    }
                    onAuthenticated()
                }
                else -> {
                }
            }
        }
    }

    /**
     * loadAccountSpinner starts the chain; its result reaches stringAccountListResponse, whose
     * observer fills the spinner and calls loadData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.vm = neaVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(neaVm)
        lifecycle.addObserver(accountBalanceVm)
        accountBalanceVm.loadAccountSpinner()
    }

    /**
     * The target activity is looked up by configuration code; request code 1 makes
     * onActivityResult call authenticate when it returns OK.
     */
    protected fun onFormFieldRequestParameterManaged(confirmationModels: List<ConfirmationModel>?) {
        val intent = Intent(this, ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY"))
        intent.putParcelableArrayListExtra("data", ArrayList(confirmationModels.orEmpty()))
        // 1: confirmation screen
        startActivityForResult(intent, 1)
    }

    override fun setupEventListeners() {
        mBinding.neaToolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding.btnCancel.setOnClickListener { onBackPressed() }
        // Toggling only switches visibility and the flag; requestData is rebuilt on the next pay
        // press, so it picks up the change.
        mBinding.cbAdvancePayment.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.amountContainer.visibility = View.VISIBLE
                isAdvancePaymentChecked = true
            } else {
                mBinding.amountContainer.visibility = View.GONE
                isAdvancePaymentChecked = false
            }
        }

        // Two watchers are attached: the generic one bound to the field's container, and this one,
        // which recolours the pay button as the user types.
        mBinding.amountEditext.addTextChangedListener(GenericTextWatcher(mBinding.amountEditextContainer))
        mBinding.amountEditext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            @SuppressLint("ResourceAsColor")
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                try {
                    if (charSequence.toString().isNotEmpty()) {
                        val amountInput = mBinding.amountEditext.text.toString().toDouble()
                        // Grey when the amount is zero or below amountDue, primary colour
                        // otherwise. With 1500 due, "1" gives grey and "2000" the primary colour.
                        // Text such as "." throws, is caught, and leaves the previous colour.
                        if (charSequence.toString().toDouble() <= 0 || amountInput < amountDue) {
                            mBinding.btnPay.setBackgroundColor(
                                resources.getColor(
                                    R.color.text_color_secondary
                                )
                            )

                        } else {
                            mBinding.btnPay.setBackgroundColor(
                                CommonUtils.getColorFromAttribute(
                                    this@NeaBillPaymentActivity,
                                    com.dalbetra.banksmart.android.core.R.attr.colorPrimary
                                )
                            )
                        }
                    } else {
                        mBinding.btnPay.setBackgroundColor(resources.getColor(R.color.text_color_secondary))
                    }

                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun setupObservers() {
        neaVm.loading.observe(this, getLoadingObs())
        neaVm.successPayment.observe(this) { model ->
            NotificationUtils.successDialogActivityFinish(this, model?.message)
        }
        neaVm.failurePayment.observe(this) { model -> NotificationUtils.errorDialog(this, model?.message) }
        neaVm.invalidTxnPinLive.observe(this, getInvalidTxnPinObs())
        neaVm.successPaymentInvoice.observe(this, getPaymentSuccessInvoiceListObs())
        neaVm.failurePaymentInvoice.observe(this, getPaymentFailureInvoiceListObs())
        // An empty or null account list closes the screen. Otherwise the adapter must be set
        // before loadData, because loadData reads the spinner's selection.
        accountBalanceVm.stringAccountListResponse.observe(this) { accounts ->
            if (accounts.isNullOrEmpty()) {
                finish()
            } else {
                val accountNumbers = accounts.toList()
                mBinding.neaSpinnerPayWithAccount.adapter = SpinnerAdapter(this, accountNumbers)
                loadData()

            }
        }
        bookPaymentVm.loading.observe(this, getLoadingObs())
        // Stores the booking id in requestData and lists what the user confirms. These are the
        // payable amount (typed or due, by the same flag as the request), consumer id, serial
        // number and paying account. A charge row is added only when both the charge type and
        // amount are non-empty.
        bookPaymentVm.bookPaymentSuccess.observe(this) { response ->
            requestData["bookingId"] = response.bookingId
            val data: MutableList<ConfirmationModel> = ArrayList()
            if (isAdvancePaymentChecked) {
                data.add(
                    ConfirmationModel(
                        getString(R.string.label_payable_amount),
                        AmountFormatUtil.formatAmountWithCurrencyCode(mBinding.amountEditext.text.toString())
                    )
                )
            } else {
                data.add(
                    ConfirmationModel(
                        getString(R.string.label_payable_amount),
                        AmountFormatUtil.formatAmountWithCurrencyCode(neaVm.dueAmount.value!!)
                    )
                )
            }
            data.add(
                ConfirmationModel(
                    getString(R.string.label_consumer_id),
                    neaVm.customerId.value!!
                )
            )
            data.add(
                ConfirmationModel(
                    getString(R.string.label_serial_number),
                    neaVm.scno.value!!
                )
            )
            data.add(
                ConfirmationModel(
                    getString(R.string.label_pay_with),
                    mBinding.neaSpinnerPayWithAccount.selectedItem.toString()
                )
            )
            if (!TextUtils.isEmpty(response.chargeInfo.type) && !TextUtils.isEmpty(
                    response.chargeInfo.amount
                )
            ) {
                data.add(
                    ConfirmationModel(
                        response.chargeInfo.type,
                        AmountFormatUtil.formatAmountWithCurrencyCode(response.chargeInfo.amount)
                    )
                )
            }
            onFormFieldRequestParameterManaged(data)
        }
        bookPaymentVm.bookPaymentFailure.observe(this, getPaymentFailureObs())
    }

    /**
     * Sends the fully assembled map. The outcome arrives through the neaVm observers set up in
     * setupObservers.
     */
    private fun onAuthenticated() {
        neaVm.billPayment(requestData)
    }
}
