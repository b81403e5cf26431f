/*
 * Shows a data package payment form on top of the generic menu merchant payment form.
 * getIntentData reads the menu, data package and account number from the "data" bundle extra and
 * then calls loadForm, which passes the package code, price and account number to setFormFields.
 * onCreate adds a card with the package image, name, description and NPR price above the form.
 * Confirmation rows, promo code requests, booking and OTP routing are filled in from dataPackage
 * and menu. dataPackage and menu are read with !!, so both must be set before onCreate, loadForm
 * or any booking step reaches them.
 */
package com.dalbetra.brarilia.android.payment.data_package

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.DataPackage
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.gone
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.visible
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.payment.menumerchant.MenuMerchantPaymentFormActivity
import com.dalbetra.banksmart.android.core.view.transaction_completed.TransactionCompletedNewFragment
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.LayoutDataPackDetailsInfoBinding
import com.google.android.material.card.MaterialCardView

class DataPackFormActivity : MenuMerchantPaymentFormActivity() {
    /**
     * Set in onCreate before either setup method runs; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var layoutDataPackDetailsInfoBinding: LayoutDataPackDetailsInfoBinding
    private val fieldParamMapList = mutableListOf<Pair<String, String>>()
    /**
     * Stays null unless the bundle has DATA_PACKAGE_DETAILS; every later use dereferences it with
     * !!, so a missing key ends in a NullPointerException.
     */
    private var dataPackage: DataPackage? = null
    /**
     * Stays empty when the bundle has no accountNumber key, and is still sent to the form as an
     * empty value.
     */
    private var accountNumber: String = ""

    /**
     * Wraps the inflated details layout in a MaterialCardView inside a vertical LinearLayout, then
     * adds that to the prefix container and makes the container visible.
     */
    private fun setupDataPackDetailsInfoView() {
        val rootLayoutView: LinearLayout = LinearLayout(this)
        rootLayoutView.orientation = LinearLayout.VERTICAL

        val cardLayoutView = MaterialCardView(this)
        cardLayoutView.addView(layoutDataPackDetailsInfoBinding.root)

        val cardLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Start and end margins come from the theme's insetStart and insetEnd; the top margin is
        // 4dp and the bottom 16dp, both converted to pixels for this screen's density.
        cardLayoutParams.setMargins(
            ResourceUtils.getDimenFromThemeAttribute(this, R.attr.insetStart),
            Converter.dpToPx(this, 4),
            ResourceUtils.getDimenFromThemeAttribute(this, R.attr.insetEnd),
            Converter.dpToPx(this, 16)
        )

        rootLayoutView.addView(cardLayoutView, cardLayoutParams)

        mBinding.actGnCtPrefixContainer.addView(rootLayoutView)
        mBinding.actGnCtPrefixContainer.visible()
    }

    @SuppressLint("SetTextI18n")
    private fun setupPackDetailsData() {
        layoutDataPackDetailsInfoBinding.pmtDpDetailsIv.loadMenu(
            Menu(
                icon = dataPackage!!.imagePath
            )
        )
        layoutDataPackDetailsInfoBinding.pmtDpDetailsName.text = dataPackage!!.name
        // An empty description hides the view instead of leaving a blank line under the name.
        if (dataPackage!!.description.isNotEmpty()) {
            layoutDataPackDetailsInfoBinding.pmtDpDetailsLongDesc.text = dataPackage!!.description
        } else {
            layoutDataPackDetailsInfoBinding.pmtDpDetailsLongDesc.gone()
        }
        layoutDataPackDetailsInfoBinding.pmtDpDetailsPrice.setAmount(dataPackage!!.priceTotal)
        layoutDataPackDetailsInfoBinding.pmtDpDetailsPrice.setPrefix("NPR")
    }

    override fun savePayments(apiModel: ApiModel) {
        // NO-OP
    }

    /**
     * The payable amount row is appended before calling super, so the row is already in
     * confirmationModelList when the base handling runs.
     */
    override fun bookPaymentSuccess(bookPaymentDetailsApi: BookPaymentDetailsApi) {
        confirmationModelList.add(
            ConfirmationModel(
                "Total Paying Amount",
                bookPaymentDetailsApi.payableAmount
            )
        )
        super.bookPaymentSuccess(bookPaymentDetailsApi)
    }

    override fun getIntentData() {
        // Without the "data" extra the activity finishes and no form is loaded; if the extra is
        // present, loadForm runs even when some keys are absent.
        if (intent.hasExtra("data")) {
            intent.getBundleExtra("data")!!.let {
                if (it.containsKey("DATA_PACKAGE_MENU")) {
                    menu = it.get("DATA_PACKAGE_MENU") as Menu
                }
                if (it.containsKey("DATA_PACKAGE_DETAILS")) {
                    dataPackage = it.get("DATA_PACKAGE_DETAILS") as DataPackage
                }
                if (it.containsKey("accountNumber"))
                    accountNumber = (it.get("accountNumber")).toString()
                loadForm()
            }
        } else {
            finish()
        }
    }

    /**
     * For example, a package with code P1 and price 500 gives the form PACKAGE_ID=P1,
     * AMONUT_VALUE=500, plus the menu code and accountNumber.
     */
    override fun loadForm() {
        formCode = "DATA_PACK_FORM"
        val data: MutableMap<String, Any> = mutableMapOf(
            "code" to menu!!.code,
            "AMONUT_VALUE" to dataPackage!!.priceTotal,
            "PACKAGE_ID" to dataPackage!!.code,
            "accountNumber" to accountNumber
        )
        setFormFields(data)
    }

    /**
     * Adds the amount and the menu's name and code to the caller's map, wraps the map in a Bundle
     * under "data", and routes to MERCHANT_OTP.
     */
    override fun makeParameterAndRouteToOtp(data: HashMap<String, Any>, amount: String) {
        val merchantName = menu!!.name
        data["amount"] = amount
        data["merchantName"] = merchantName
        data["merchantCode"] = menu!!.code

        val args = Bundle().apply {
            putSerializable("data", data)
        }

        Router.getInstance(this, args).route("MERCHANT_OTP")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initial data is requested first; the toolbar title and the details card are set up after
        // the base onCreate has run.
        initialDataVm.executeInitialData()
        mBinding.toolbarMain.pageTitle.setText(R.string.pmt_title_data_pack_details)
        layoutDataPackDetailsInfoBinding =
            LayoutDataPackDetailsInfoBinding.inflate(LayoutInflater.from(mBinding.actGnCtPrefixContainer.context))
        setupDataPackDetailsInfoView()
        setupPackDetailsData()
    }

    /**
     * Puts two package rows ahead of the rows from the base class; base rows [A, B] become
     * [Service, Transaction Amount, A, B].
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val confirmationModels = mutableListOf<ConfirmationModel>()
        confirmationModels.clear()
        confirmationModels.add(
            ConfirmationModel(
                "Service",
                dataPackage!!.name
            )
        )
        confirmationModels.add(
            ConfirmationModel(
                "Transaction Amount",
                dataPackage!!.priceTotal
            )
        )
        confirmationModels.addAll(listConfirmationData)
        super.onFormFieldRequestParameterManaged(confirmationModels)
    }

    override fun onPromoCodeEntered(promoCode: String) {
        // The promo code is booked against the package price from dataPackage, not an amount the
        // user typed.
        requestData["amount"] = dataPackage!!.priceTotal
        requestData["promoCode"] = promoCode
        requestData["serviceCode"] = menu!!.code
        bookPaymentVm.bookPromoCode(requestData)
    }

    override fun transactionCompleteViewAction(transactionCompletedNewFragment: TransactionCompletedNewFragment) {
        // On the completion screen both save-payment buttons and the secondary dashboard button
        // are hidden, leaving only the primary dashboard button.
        transactionCompletedNewFragment.mBinding.apply {
            btnSavePaymentsPrimary.gone()
            btnSavePaymentsSecondary.gone()
            btnGoToDashboardSecondary.gone()
            btnGoToDashboardPrimary.visible()
        }
    }

    override fun onAfterFieldsValidatedAndRequestParamsManaged(list: List<ConfirmationModel>) {
        // The confirmation list is not used; the booking is sent only with requestData in
        // BOOK_PAYMENT mode.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_PAYMENT.value, requestData)
    }
}
