/*
 * Runs the TV top-up form for a customer who has already been validated. It reads the menu, the
 * validation result and the customer id from the launch bundle, and shows the validation's info
 * rows in a card above the form. It preselects the first package and lets a bottom sheet replace
 * that choice. Four fields shared across the class carry the chosen amount, type, duration and
 * label. When the base form hands over its confirmation rows, the class rebuilds them, sends a
 * booking request built from those fields, and only on booking success passes control back to the
 * base confirmation flow; payment follows authentication.
 */
package com.dalbetra.brarilia.android.payment.dish_home.dishhometv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.DishHomeCustomerValidationApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentRvContainerBinding
import com.dalbetra.brarilia.android.payment.databinding.RowDishhomeTvInfoBinding
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import org.koin.android.ext.android.inject

class DishHomeTvTopupFormActivity : GenericFormActivity(), DishHomeBottomSheetListener {
    private val merchantPaymentVm by inject<MerchantPaymentVm>()
    private val bookPaymentVm by inject<BookPaymentVm>()
    lateinit var choosePackageLayout: AutoCompleteTextView
    private var menu: Menu? = null

    private lateinit var fragmentRvContainerBinding: FragmentRvContainerBinding

    private lateinit var genericRecyclerAdapter: GenericRecyclerAdapter<LabelValue, RowDishhomeTvInfoBinding>
    private var dishHomeCustomerValidationApi = DishHomeCustomerValidationApi()
    private var icon = ""
    /**
     * Placeholder only: it is replaced by the form's "choosePackage" view in onFormFieldAdded.
     */
    private var choosePackageFormField = FormFieldView()
    /**
     * Shared between onFormFieldRequestParameterManaged, which rebuilds it, and the
     * booking-success observer, which appends charge and total rows before handing it to the base
     * class.
     */
    private val confirmationModelList = mutableListOf<ConfirmationModel>()
    /**
     * Amount of the selected package as text. It is summed as a Double in
     * addedConfirmationInformation, so it must parse as a number.
     */
    private var totalPayingAmount = ""
    private var packageTypeINfo = ""
    private var durationInfo = ""
    private var customerId = ""
    private var packageTypeWithlabel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "data" extra the activity closes immediately, and none of the views or form
        // are set up.
        intent.run {
            if (hasExtra("data")) {
                getBundleExtra("data")!!.let {
                    if (it.containsKey("menuData")) {
                        menu = it["menuData"] as Menu
                        icon = menu!!.icon
                    }

                    // apiData must be assigned before setupRecyclerView below, because the adapter
                    // takes the info list from this object at creation time.
                    if (it.containsKey("apiData")) {
                        dishHomeCustomerValidationApi = it["apiData"] as DishHomeCustomerValidationApi
                    }
                    if (it.containsKey("customerId")) {
                        customerId = it["customerId"].toString()
                    }
                }

                // The binding is inflated before the two setup calls because both of them read
                // fragmentRvContainerBinding.
                fragmentRvContainerBinding =
                    FragmentRvContainerBinding.inflate(
                        LayoutInflater.from(
                            mBinding.actGnCtPrefixContainer.context
                        )
                    )
                with(fragmentRvContainerBinding) {
                    setupPrefixCardContainer()
                    setupRecyclerView()
                }
                loadForm()
            } else finish()
        }
    }

    /**
     * Appends the charge row, then a total row summing the package amount and the charge. For
     * example, totalPayingAmount "500" and a charge of "10" give a total of 510.0, formatted and
     * prefixed with the currency label. A non-numeric string in either value throws
     * NumberFormatException.
     */
    private fun addedConfirmationInformation(amount: String, type: String) {
        confirmationModelList.add(ConfirmationModel(type, amount))
        confirmationModelList.add(
            ConfirmationModel(
                resources.getString(R.string.fe_pay_total_paying_amount),
                "${resources.getString(R.string.label_npr_capital)} ${
                    AmountFormatUtil.formatAmount(
                        totalPayingAmount.toDouble() + amount.toDouble()
                    )
                }"
            )
        )

    }

    /**
     * Preselects the first sub-option of the first option. This expects options[0] and its
     * options[0] to exist, since an empty list throws IndexOutOfBoundsException here.
     */
    private fun loadForm() {
        formCode = "DISH_HOME_TV_PAYMENT"
        val requestData: MutableMap<String, String> = LinkedHashMap()
        // The display text is the currency label, the formatted amount, " | ", then the option
        // label. onFormFieldAdded writes the same text into the view.
        requestData["choosePackage"] =
            getString(R.string.label_npr_capital) + " " +
                    AmountFormatUtil.formatAmount(dishHomeCustomerValidationApi.options[0].options[0].amount.toDouble()) + " | " +
                    dishHomeCustomerValidationApi.options[0].label
        totalPayingAmount = dishHomeCustomerValidationApi.options[0].options[0].amount
        packageTypeINfo = dishHomeCustomerValidationApi.options[0].value
        packageTypeWithlabel = dishHomeCustomerValidationApi.options[0].label
        // An empty duration is sent as "0". Selections made through onActionClicked copy the
        // duration without this default.
        durationInfo = if (dishHomeCustomerValidationApi.options[0].options[0].duration.isEmpty()) "0"
        else dishHomeCustomerValidationApi.options[0].options[0].duration
        setFormFields(requestData)
    }

    /**
     * Builds the booking payload: the merchant code, the account number from the current
     * requestData, and four labelled fields ordered 0 to 3 (amount, user id, package type,
     * duration). If a JSONException occurs, the partly filled object is still returned.
     */
    private fun makeJsonObjectParameters(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("merchantCode", "DISH_HOME_TV")
            // This reads requestData before onFormFieldRequestParameterManaged clears it, so this
            // method must run first.
            jsonObject.put("accountNumber", requestData["accountNumber"])


            val infoArray = JSONArray()
            val firstFieldJsonObject: JSONObject = JSONObject()
            firstFieldJsonObject.put("paramOrder", 0)
            firstFieldJsonObject.put("label", getString(R.string.label_amount))
            firstFieldJsonObject.put("paramValue", totalPayingAmount)

            val secondFieldJsonObject = JSONObject()
            secondFieldJsonObject.put("paramOrder", 1)
            secondFieldJsonObject.put("label", getString(R.string.label_user_id))
            secondFieldJsonObject.put("paramValue", customerId)


            val thirdFieldJsonObject = JSONObject()
            thirdFieldJsonObject.put("paramOrder", 2)
            thirdFieldJsonObject.put("label", getString(R.string.label_package_type))
            thirdFieldJsonObject.put("paramValue", packageTypeINfo)


            val fourthFieldJsonObject = JSONObject()
            fourthFieldJsonObject.put("paramOrder", 3)
            fourthFieldJsonObject.put("label", getString(R.string.label_duration))
            fourthFieldJsonObject.put("paramValue", durationInfo)


            infoArray.put(firstFieldJsonObject)
            infoArray.put(secondFieldJsonObject)
            infoArray.put(thirdFieldJsonObject)
            infoArray.put(fourthFieldJsonObject)

            jsonObject.put("fields", infoArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject
    }

    /**
     * Wraps the recycler's root view in a card inside a vertical LinearLayout. The side margins
     * come from the theme's insetStart and insetEnd attributes, with 4dp above and 16dp below. The
     * prefix container is then made visible.
     */
    private fun setupPrefixCardContainer() {
        LinearLayout(this).also { container ->
            container.orientation = LinearLayout.VERTICAL

            // create object of MaterialCardView class and intialize it
            MaterialCardView(this).also { card ->
                card.addView(this.fragmentRvContainerBinding.root)
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(
                    ResourceUtils.getDimenFromThemeAttribute(
                        this@DishHomeTvTopupFormActivity,
                        com.dalbetra.brarilia.android.payment.R.attr.insetStart
                    ),
                    Converter.dpToPx(this@DishHomeTvTopupFormActivity, 4),
                    ResourceUtils.getDimenFromThemeAttribute(
                        this@DishHomeTvTopupFormActivity,
                        com.dalbetra.brarilia.android.payment.R.attr.insetEnd
                    ),
                    Converter.dpToPx(this@DishHomeTvTopupFormActivity, 16)
                )
                container.addView(card, lp)
            }

            mBinding.actGnCtPrefixContainer.addView(container)
        }
        mBinding.actGnCtPrefixContainer.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        fragmentRvContainerBinding.rvPaymentContainer.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@DishHomeTvTopupFormActivity)
            // Each info item is shown as one row with its label and value. The list is bound once,
            // so later changes to the validation object's info are not reflected unless the
            // adapter is notified.
            genericRecyclerAdapter = GenericRecyclerAdapter(
                dishHomeCustomerValidationApi.info,
                com.dalbetra.brarilia.android.payment.R.layout.row_dishhome_tv_info
            ) { binding, item, _ ->
                binding.confirmationLabel.text = item.label
                binding.confirmationDesc.text = item.value
            }
            adapter = genericRecyclerAdapter
        }

    }

    /**
     * Called by the bottom sheet when a package is picked. It overwrites the four shared fields
     * that the payload and the confirmation rows read later, so the last pick wins.
     */
    override fun onActionClicked(dishhomeBottomSheetOnclickModel: DishhomeBottomSheetOnclickModel) {
        choosePackageLayout.setText(dishhomeBottomSheetOnclickModel.amountWithInformation)
        totalPayingAmount = dishhomeBottomSheetOnclickModel.amount
        packageTypeINfo = dishhomeBottomSheetOnclickModel.optionValue
        durationInfo = dishhomeBottomSheetOnclickModel.duration
        packageTypeWithlabel = dishhomeBottomSheetOnclickModel.packageTypeLabel


    }


    override fun setupViews() {
        with(mBinding) {
            toolbarMain.pageTitle.text =
                getString(com.dalbetra.brarilia.android.payment.R.string.label_choose_package)
        }
    }

    /**
     * The merchant payment observers reuse the base activity's shared observer objects, and the
     * booking loading state shares the same loadingObs.
     */
    override fun setupObservers() {
        merchantPaymentVm.run {
            loading.observe(this@DishHomeTvTopupFormActivity, loadingObs)
            error.observe(this@DishHomeTvTopupFormActivity, errorObs)
            successPayment.observe(this@DishHomeTvTopupFormActivity, paymentSuccessObs)
            failurePayment.observe(this@DishHomeTvTopupFormActivity, paymentFailureObs)
            invalidTxnPinLive.observe(this@DishHomeTvTopupFormActivity, invalidTxnPinObs)
            successPaymentInvoice.observe(this@DishHomeTvTopupFormActivity, paymentSuccessInvoiceListObs)
            failurePaymentInvoice.observe(this@DishHomeTvTopupFormActivity, paymentFailureInvoiceListObs)
            failurePaymentSocketTimeOutError.observe(
                this@DishHomeTvTopupFormActivity,
                failurePaymentSocketTimeoutObs
            )
        }
        bookPaymentVm.run {
            loading.observe(
                this@DishHomeTvTopupFormActivity,
                loadingObs
            )
            // The booking id is stored in requestData, which at this point is the Gson map built
            // from the payload. The charge rows are added only when both the charge type and the
            // charge amount are non-empty.
            bookPaymentSuccess.observe(this@DishHomeTvTopupFormActivity) {
                requestData["bookingId"] = it.bookingId
                if (it.chargeInfo.type.isNotEmpty() && it.chargeInfo.amount.isNotEmpty()) {
                    addedConfirmationInformation(
                        it.chargeInfo.amount,
                        it.chargeInfo.type
                    )
                }
                // super is called, not this class's override, because the override would clear the
                // list and book the payment again.
                super.onFormFieldRequestParameterManaged(confirmationModelList)
            }

            bookPaymentFailure.observe(this@DishHomeTvTopupFormActivity) {
                NotificationUtils.errorDialog(
                    this@DishHomeTvTopupFormActivity,
                    it.message
                )
            }
        }
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The form definition for DISH_HOME_TV_PAYMENT must contain a "choosePackage" field, or
        // the !! throws.
        choosePackageFormField = formFieldViewMap["choosePackage"]!!
        choosePackageLayout = choosePackageFormField.view.toAutoCompleteTextView()
        choosePackageLayout.setText(
            getString(R.string.label_npr_capital) + " " +
                    AmountFormatUtil.formatAmount(dishHomeCustomerValidationApi.options[0].options[0].amount.toDouble()) + " | " +
                    dishHomeCustomerValidationApi.options[0].label
        )
        choosePackageLayout.setOnClickListener {
            // The menu icon is copied onto the validation object so the bottom sheet receives it
            // along with the options.
            dishHomeCustomerValidationApi.icon = icon
            val bottomSheetFragment = DishHomeTvBottomsheet(dishHomeCustomerValidationApi)
            bottomSheetFragment.setBottomSheetListener(this)
            // showNow commits synchronously under a fixed tag, and this activity is registered as
            // the listener that receives onActionClicked.
            bottomSheetFragment.showNow(supportFragmentManager, "DISH_HOME_PACKAGE_BOTTOMSHEET")
        }
    }

    override fun onAuthenticated(requestParams: Map<String, Any>) {
        // requestParams comes from the base class after authentication. The actual payment result
        // arrives through the merchantPaymentVm observers.
        merchantPaymentVm.makePayment(requestParams)
    }

    /**
     * The base class's choose-package row is dropped here. The package is shown instead as the
     * package-type row appended below, after the customer info rows.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        confirmationModelList.clear()
        for (formFieldValue in listConfirmation) {
            if (formFieldValue.title != resources.getString(R.string.label_choose_package)) {
                confirmationModelList.add(formFieldValue)
            }
        }
        for (formFieldValue in dishHomeCustomerValidationApi.info) {
            confirmationModelList.add(
                ConfirmationModel(
                    formFieldValue.label,
                    formFieldValue.value
                )
            )
        }
        confirmationModelList.add(
            ConfirmationModel(
                resources.getString(R.string.label_with_package_type),
                packageTypeWithlabel
            )
        )

        // The payload is built before requestData is cleared, because it reads accountNumber from
        // requestData.
        val payload = makeJsonObjectParameters()
        requestData.clear()
        // Gson's default parsing into Map<String, Any> turns the numeric paramOrder values into
        // Doubles, such as 0.0 and 1.0, and the fields array into a List of maps.
        requestData = Gson().fromJson(payload.toString(), object : TypeToken<Map<String, Any>>() {}.type)

        bookPaymentVm.bookPayment(
            BookPaymentMode.BOOK_PAYMENT.value,
            requestData
        )

    }
}
