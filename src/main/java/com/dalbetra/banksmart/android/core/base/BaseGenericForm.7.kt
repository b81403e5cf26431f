package com.dalbetra.banksmart.android.core.base

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.extensions.setSelectedIndex
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.RadioFieldView
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ContactFetcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.calculator.CalcBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.common.TransactionLimitBottomSheet
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.disposables.b_2
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {

    private var allowMultipleImages = false

    private var confirmButtonText: String? = null

    private var formFieldViewMap: MutableMap<String, FormFieldView> = mutableMapOf()

    private var formFieldList: MutableList<FormFieldView> = mutableListOf()

    private var formLabelList: MutableList<FormFieldView> = mutableListOf()

    private var requestData: MutableMap<String, Any> = mutableMapOf()

    private val contactFetcher: ContactFetcher = ContactFetcher()

    private val bag: b_2 = b_2()

    private var recyclerViewDisabler: RecyclerViewDisabler? = null

    private var transactionSuccess = false

    private var viewsNotInFormFieldList: MutableList<View>? = null

    protected open fun onFormFieldAdded() {
        // The container becomes visible only once build() has produced views to add.
        mBinding.container.visibility = View.VISIBLE
        val view = build()
        mBinding.container.addView(view)
    }

    companion object {
        const val TAG_TITLE = "__Label"
        const val CONFIRM_BUTTON_TEXT = "CONFIRM_BUTTON_TEXT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard stays hidden when the form opens, even when the first field can take focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        viewContainer = LinearLayout(this)
        viewContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        viewContainer.orientation = LinearLayout.VERTICAL

        // Fresh collections are created on each creation, so no field state carries over from an
        // earlier instance.
        formFieldViewMap = mutableMapOf()
        formFieldList = mutableListOf()
        formLabelList = mutableListOf()

        customProgressDialog = CustomProgressDialog(this)
        // The loading dialog cannot be dismissed by the user. Only code can close it.
        customProgressDialog.setCancelable(false)
        customProgressDialog.setMessage(getString(R.string.action_loading))
        if (ApplicationConfiguration.isDisabledCardInGenericForm()) {
            // With cards disabled, the card is flattened to a transparent, square, shadowless
            // surface, and the scroll container's padding is removed.
            mBinding.parent.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            mBinding.parent.radius = 0F
            mBinding.parent.useCompatPadding = false
            mBinding.parent.cardElevation = 0F
            mBinding.parent.maxCardElevation = 0F
            mBinding.parent.elevation = 0F
            mBinding.svContainerMain.setPadding(
                FormHelper.dpToPx(this, 0F),
                FormHelper.dpToPx(this, 0F),
                FormHelper.dpToPx(this, 0F),
                FormHelper.dpToPx(this, 0F)
            )
        }
        setSupportActionBar(mBinding.toolbarMain.myToolbar)
        supportActionBar?.v("")
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        setupStepView()

        recyclerViewDisabler = RecyclerViewDisabler()
        viewsNotInFormFieldList = mutableListOf()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results share request codes with the picker below. 1 is handled by
        // ContactFetcher, 21 resumes image selection and 3 resumes receipt saving.
        when (requestCode) {
            // contact permission
            1 -> {
                contactFetcher.onRequestPermissionResult(this, requestCode, grantResults)
            }

            // media permission
            21 -> {
                // allowMultipleImages keeps the mode from the first selectImage call, so the retry
                // after the grant uses the same single or multiple choice.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    selectImage(allowMultipleImages)
                else
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_permission_not_granted)
                    )
            }

            // storage permission for saving the receipt
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    saveReceiptAndLoad()
                else NotificationUtils.showErrorInfo(
                    this, getString(R.string.error_could_not_generate_receipt)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data
        // Only RESULT_OK results are handled here. A cancelled or failed result only matters for
        // confirmation (1) and authentication (2).
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                // picked image, stored again as a jpeg in the pictures folder
                678 -> try {
                    // If there is no data intent or no image URI, the method returns without an
                    // error message.
                    extras ?: return
                    val imageUri = extras.data
                    val fileName =
                        UUID.randomUUID().toString() + ".jpg"
                    val saveFile = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        ),
                        fileName
                    )
                    val imageStream = contentResolver.openInputStream(
                        imageUri
                            ?: return
                    )
                    val fileOutputStream =
                        FileOutputStream(saveFile)
                    BitmapFactory.decodeStream(imageStream)
                        .compress(
                            Bitmap.CompressFormat.JPEG, 90, fileOutputStream
                        )
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    manageImage(Uri.fromFile(saveFile))
                } catch (e: Exception) {
                }

                // confirmation accepted
                1 -> authenticate()

                // authentication result
                2 -> {
                    if (extras != null) {
                        val confirmAuthentication =
                            extras.getParcelableExtra<ConfirmAuthentication>(
                                "intent_result"
                            )!!
                        requestData["txnPassword"] = confirmAuthentication.transactionPassword!!
                        // passwordStatusCode is only added when non-empty. A key left from an
                        // earlier attempt stays in requestData.
                        if (confirmAuthentication.invalidTransactionPassword.isNotEmpty()) requestData["passwordStatusCode"] =
                            confirmAuthentication.invalidTransactionPassword
                    }
                    // onAuthenticated is called even when no data intent came back. In that case
                    // requestData holds no new txnPassword.
                    onAuthenticated(requestData)
                }

                // favourite account selected
                3 -> {
                    // This code acts only when the linkedAccount extra is present. Any other OK
                    // result with code 3 is ignored.
                    if (extras != null && extras.hasExtra("linkedAccount")) {
                        val account =
                            extras.getParcelableExtra<LinkedAccount>(
                                "linkedAccount"
                            )!!
                        onFavAccountSelected(account)
                    }
                }

                // spinner value selected
                17 -> {
                    if (extras != null) {
                        // Both extras are needed. A result that carries only one of them changes
                        // nothing.
                        if (extras.hasExtra("tag") && extras.hasExtra("value")) {
                            onDataSelectedFromSpinner(
                                extras.getStringExtra("tag"),
                                extras.getStringExtra("value")
                            )
                        }
                    }
                }
            }
        } else {
            // Cancel callbacks match the request codes: 1 for confirmation and 2 for
            // authentication.
            if (requestCode == 1) onCancelConfirmation()

            if (requestCode == 2) onCancelAuthentication()
        }
    }

    protected open fun onCalculatorButtonClick(formCode: String) {
        // The default calculator throws away its result. Subclasses override this to use a value.
        val calcBottomSheetDialog = CalcBottomSheetDialog { _ -> }
        calcBottomSheetDialog.showNow(
            supportFragmentManager,
            CalcBottomSheetDialog::class.java.simpleName
        )
    }

    open fun onCancelButtonClick() {
        if (isKeyboardOpened()) hideKeyboard()
        finish()
        // The fade runs after finish() so that closing the form replaces the default exit
        // animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    protected fun onContactNumberSelected(contactNumber: String?) {
        // A field keyed "phone" takes priority. Otherwise every visible field of type 8 gets the
        // number, not only the first one.
        if (formFieldViewMap["phone"] != null) {
            val formFieldView = formFieldViewMap["phone"]
            val editText = (formFieldView!!.view as TextInputLayout).editText
            editText!!.setText(contactNumber)
        } else {
            for (formFieldView in formFieldList) {
                if (formFieldView.formField.fieldType == 8 && formFieldView.view.visibility == View.VISIBLE) {
                    val editText = (formFieldView.view as TextInputLayout).editText
                    editText!!.setText(contactNumber)
                }
            }
        }
    }

    protected fun onEsewaContactNumberSelected(contactNumber: String?) {
        for (formFieldView in formFieldList) {
            // Every visible field of type 18 receives the number. Hidden fields are skipped, so a
            // number never lands in a field the user cannot see.
            if (formFieldView.formField.fieldType == 18 && formFieldView.view.visibility == View.VISIBLE) {
                val editText = (formFieldView.view as TextInputLayout).editText
                editText!!.setText(contactNumber)
            }
        }
    }

    open fun onSubmitButtonClick() {
        hideKeyboard()
        validateFields()
    }

    protected open fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val intent =
            Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY")
            )
        intent.putParcelableArrayListExtra(
            "data",
            ArrayList(listConfirmationData)
        )
        // The extra is only set when a custom label exists, so the confirmation screen keeps its
        // default text otherwise.
        if (confirmButtonText != null) {
            intent.putExtra(CONFIRM_BUTTON_TEXT, confirmButtonText)
        }
        startActivityForResult(intent, 1)
    }

    protected fun onRadioChangedListener(
        formField: FormField,
        preSelectedValue: String?
    ) {
        RadioFieldView.onRadioChangedListener(
            formFieldViewMap,
            formFieldList,
            formField,
            preSelectedValue
        ) { button, value, list, s ->
            manageFieldVisibility(button, value, list, s)
        }
    }

    protected fun openTxnLimit(menuCode: String, pageTitle: String) {
        TransactionLimitBottomSheet(pageTitle, menuCode).showNow(
            supportFragmentManager,
            TransactionLimitBottomSheet::class.java.simpleName
        )
    }

    protected fun radioChangedListener() {
        for (formFieldView in formFieldList) {
            if (formFieldView.formField.fieldType == 14) {
                for (radioButton in formFieldView.radioButtons!!) {
                    for (view in formFieldList) {
                        // Parent tags match without regard to case. Dependents name their radio
                        // group through visibilityParent and the button tags through
                        // visibilityValues.
                        if (view.formField.visibilityParent != null && view.formField.visibilityParent.equals(
                                formFieldView.formField.tag,
                                ignoreCase = true
                            )
                        ) {
                            if (view.formField.visibilityValues != null && !view.formField.visibilityValues!!.isEmpty()) {
                                for (`val` in view.formField.visibilityValues!!) {
                                    if (`val` == radioButton.tag) {
                                        if (radioButton.isChecked) {
                                            view.view.visibility = View.VISIBLE
                                            // When a dependent field is shown it is validated
                                            // again. When it is hidden it is ignored.
                                            // validateIgnoreField only changes for required
                                            // fields.
                                            view.formField.ignoreField = false
                                            if (view.formField.isRequired) view.formField.validateIgnoreField =
                                                true
                                        } else {
                                            if (view.formField.visibilityParent != null) {
                                                view.view.visibility = View.GONE
                                                view.formField.ignoreField = true
                                                if (view.formField.isRequired) view.formField.validateIgnoreField =
                                                    false
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Labels follow the same rule as the fields, but only their visibility
                    // changes, because labels take no input.
                    for (formLabelView in formLabelList) {
                        if (formLabelView.formField.visibilityParent != null && formLabelView.formField.visibilityParent.equals(
                                formFieldView.formField.tag,
                                ignoreCase = true
                            )
                        ) {
                            if (formLabelView.formField.visibilityValues != null && !formLabelView.formField.visibilityValues!!.isEmpty()) {
                                for (`val` in formLabelView.formField.visibilityValues!!) {
                                    if (`val` == radioButton.tag) {
                                        if (radioButton.isChecked) {
                                            formLabelView.view.visibility = View.VISIBLE
                                        } else {
                                            formLabelView.view.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /* connect ips */
    protected fun onFavAccountSelected(account: LinkedAccount?) {
        val bankCodeList: FormFieldView?
        val accountNoField: FormFieldView?
        val receiverNameField: FormFieldView?
        if (account!!.serviceCode.equals("CONNECT_IPS", true)) {
            bankCodeList = formFieldViewMap["BANK_CODE_CONNECT_IPS"]
            accountNoField = formFieldViewMap["TO_ACCOUNT_CONNECT_IPS"]
            receiverNameField = formFieldViewMap["RECEIVER_NAME_CONNECT_IPS"]
        } else {
            bankCodeList = formFieldViewMap["bankCode"]
            accountNoField = formFieldViewMap["toAccount"]
            receiverNameField = formFieldViewMap["receiverName"]
        }
        val bankCodeKeys = bankCodeList!!.formField.options!!.keys.toList()
        // The options key equal to the bank code is looked up, and its label is passed on. For
        // example, options {"B01" to "Label A"} with bankCode "B01" selects "Label A".
        val selectableItemId: String = bankCodeKeys[bankCodeKeys.indexOf(account.bankCode)]
        onDataSelectedFromSpinner(
            bankCodeList.formField.tag,
            bankCodeList.formField.options!![selectableItemId]
        )
        val accNoEditText = (accountNoField!!.view as TextInputLayout).editText!!
        accNoEditText.setText(account.accountNumber)
        val receiverNameEditText = (receiverNameField!!.view as TextInputLayout).editText!!
        receiverNameEditText.setText(account.accountHolderName)
    }

    protected fun onDataSelectedFromSpinner(tag: String?, selectedValue: String?) {
        // An unknown tag is ignored.
        val formFieldView = formFieldViewMap[tag]
        if (formFieldView != null) {
            val textInputLayout = formFieldView.view as TextInputLayout
            val editText = textInputLayout.editText as AutoCompleteTextView
            editText.setText(selectedValue)
            // The position is the label's index among the option values, or -1 when the label is
            // not among them.
            spinnerSearchVisibilityControl(
                formFieldView,
                ArrayList(formFieldView.formField.options!!.values).indexOf(selectedValue)
            )
        }
    }

    fun refreshSpinnerAfterDataChanged(
        tag: String,
        updatedData: Map<String, String>?,
        labelVisibility: Boolean
    ) {
        val fieldView = formFieldViewMap[tag]!!
        val formField = fieldView.formField
        val autoCompleteTextView = toAutoCompleteTextView(fieldView.view)
        val adapter = autoCompleteTextView.adapter as ArrayAdapter<String>
        formField.options = updatedData
        // The title of a spinner is stored under its tag plus TAG_TITLE, so it is shown or hidden
        // together with the field.
        if (formFieldViewMap.containsKey(tag + TAG_TITLE)) (formFieldViewMap[tag + TAG_TITLE]!!.view as AppCompatTextView).visibility =
            if (labelVisibility) View.VISIBLE else View.GONE
        fieldView.view.visibility = if (labelVisibility) View.VISIBLE else View.GONE
        if (!(updatedData == null || updatedData.isEmpty())) {
            val labelList = ArrayList<String>()
            labelList.addAll(updatedData.values)
            // With new non-empty data, the first option label is shown without filtering the
            // dropdown.
            autoCompleteTextView.setText(labelList[0], false)
        }
        val labelList = formField.options!!.values.toMutableList()
        if (formField.placeholder.isNotEmpty()) {
            // The placeholder is inserted at position 0 and selected. From then on, adapter
            // positions are one higher than the positions in options.
            labelList.add(0, formField.placeholder)
            autoCompleteTextView.setSelectedIndex(0)
        }
        adapter.clear()
        adapter.addAll(labelList)
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        if (isKeyboardOpened()) hideKeyboard()
        // After a successful transaction, back goes up to the dashboard instead of returning to
        // the completed form.
        if (transactionSuccess) Router.getInstance(this).upTo(dashboardHomePage())
        else super.onBackPressed()
    }

    override fun onDestroy() {
        bag.d()
        // viewsNotInFormFieldList is assigned in onCreate, so it is non-null here.
        viewsNotInFormFieldList!!.clear()
        super.onDestroy()
    }

    class RecyclerViewDisabler : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning true takes every touch, so while this is attached the list's items cannot
            // be tapped or scrolled.
            return true
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
