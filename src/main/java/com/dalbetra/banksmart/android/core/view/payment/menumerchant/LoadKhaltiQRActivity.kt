/*
 * Runs a merchant payment form with a Khalti id filled in from the launching intent. The "data"
 * bundle is unpacked in onCreate before the base class runs. loadForm asks the view model for a
 * menu code matching "KHALTI". The specificMenuCode observer copies that code into the menu and
 * lays out the fields. onFormFieldAdded then puts the id into the field tagged "1" and locks it. A
 * failed lookup shows an error dialog.
 */
package com.dalbetra.banksmart.android.core.view.payment.menumerchant

import android.os.Bundle
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import java.util.ArrayList
import java.util.HashMap

class LoadKhaltiQRActivity : MenuMerchantPaymentFormActivity() {
    private var khaltiId = ""
    private var txnInitiateType = ""

    override fun loadForm() {
        val res = ArrayList<String>()
        res.add("KHALTI")
        paymentVm.getSpecificMenuCode(res)
    }

    override fun makeTxnInitiateRequestParameter() {
        // The value is kept only when it equals "QR" in any case. For example "Qr" is sent as
        // "Qr", while an empty or absent type is sent as "MANUAL".
        if (txnInitiateType.isNotEmpty() && txnInitiateType.equals("QR", ignoreCase = true)) {
            requestData["txnInitiateType"] = txnInitiateType
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.hasExtra("data")) {
            intent.getBundleExtra("data")!!.let { b ->
                menu = b.getParcelable("menuData")!!
                // "khaltiId" must be in the bundle, or the !! throws.
                khaltiId = b.getString("khaltiId")!!
                if (b.containsKey("txnInitiateType")) {
                    txnInitiateType = b.getString("txnInitiateType")!!
                }
                // Overwrites "data" with the menu parcelable, so later reads of this extra get the
                // menu.
                intent.putExtra("data", menu)
            }
        }
        // Calling super last means menu and khaltiId are already assigned during the base
        // onCreate.
        super.onCreate(savedInstanceState)
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The tag match ignores case. idTag stays empty when no field is tagged "1", and then
        // nothing is prefilled.
        var idTag = ""
        // The field tagged "1" receives the Khalti id
        formFieldViewMap.forEach { (_, view) ->
            if (view.formField.tag.equals("1", ignoreCase = true)) {
                idTag = view.formField.tag!!
            }
        }
        if (idTag.isNotEmpty() && khaltiId.isNotEmpty()) {
            (formFieldViewMap[idTag])!!.let { formFieldView ->
                (formFieldView.view as NoChangingBackgroundTextInputLayout).apply {
                    editText!!.setText(
                        khaltiId
                    )
                    // The id is shown but frozen: the input is disabled and contact search is
                    // turned off.
                    isEnabled = false
                    formFieldView.formField.disableContactSearch = true
                }
            }

        }
    }

    override fun setupObservers() {
        super.setupObservers()
        paymentVm.loading.observe(this, loadingObs)
        paymentVm.specificMenuCode.observe(this) {
            formCode = it.code
            // The looked-up code is written onto the menu, and the form is then built with no
            // preset values.
            menu = menu?.copy(code = it.code)
            setFormFields(menu!!, HashMap())
        }
        paymentVm.specificMenuCodeNotFound.observe(this) {
            // Reached when no "KHALTI" menu code exists, and the user gets an error that closes
            // this screen.
            NotificationUtils.errorDialogActivityFinish(
                this,
                getString(R.string.cr_error_feature_cannot_be_used)
            )
        }
    }

}
