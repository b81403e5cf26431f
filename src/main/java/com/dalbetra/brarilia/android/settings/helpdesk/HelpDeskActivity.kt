/*
 * Runs the help desk complaint form built from the "HELP_DESK" form code, with three chained
 * dropdowns: category, service type and service item. Choosing a category or service type calls
 * ComplainVm to fetch the next level. Each result comes back through an observer and refills the
 * target dropdown, and any levels below it are reset to their placeholder. If the launching intent
 * carries a "data" bundle, that map prefills the form, and when it has a "description" the first
 * real category is selected automatically. On submit, the displayed service item text is added as
 * "caseName" and the request is sent through helpDesk, ending in a success or error dialog.
 */
package com.dalbetra.brarilia.android.settings.helpdesk

import android.os.Bundle
import android.widget.ArrayAdapter
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.extensions.setSelectedIndex
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.complain.ComplainVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class HelpDeskActivity : GenericFormActivity() {

    private val complainVm: ComplainVm by inject()

    /**
     * The incoming tag is ignored, so the button label is always the report string.
     */
    override fun addButton(tag: String?) {
        super.addButton(getString(R.string.st_label_report))
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.label_helpdesk)
    }

    /**
     * Resets only the field directly below the changed one, leaving just its placeholder.
     * "categoryId" clears "serviceTypeId", and "serviceTypeId" clears "serviceItemId". Keys are
     * matched case-insensitively, and any other key does nothing.
     */
    private fun clearServiceSpinner(k: String) {
        var dependentKey: String? = null
        when {
            k.equals("categoryId", true) -> dependentKey = "serviceTypeId"
            k.equals("serviceTypeId", true) -> dependentKey = "serviceItemId"
        }
        if (dependentKey != null) {
            val filedView = formFieldViewMap[dependentKey] as FormFieldView
            val formField = filedView.formField
            val spinner = filedView.view.toAutoCompleteTextView()
            val spinnerAdapter = spinner.adapter as ArrayAdapter<String>
            val adapterList = ArrayList<String>()
            adapterList.add(formField.placeholder)
            spinnerAdapter.clear()
            spinnerAdapter.addAll(adapterList)
            spinnerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The dropdown shows the option labels, because it uses the map values. A non-empty
     * placeholder is put first and index 0 is selected. For example, options {"7": "Cards"} with
     * placeholder "Select" give ["Select", "Cards"]. The child field is then cleared so that no
     * stale choice remains.
     */
    private fun updateSpinnerForTag(key: String, options: Map<String, String>) {
        val filedView = formFieldViewMap[key] as FormFieldView
        val formField = filedView.formField
        val spinner = filedView.view.toAutoCompleteTextView()
        val spinnerAdapter = spinner.adapter as ArrayAdapter<String>
        formField.options = options.toMutableMap()
        val adapterList = ArrayList(formField.options!!.values)
        if (formField.placeholder.isNotEmpty()) {
            adapterList.add(0, formField.placeholder)
            spinner.setSelectedIndex(0)
        }
        clearServiceSpinner(key)
        spinnerAdapter.clear()
        spinnerAdapter.addAll(adapterList)
        spinnerAdapter.notifyDataSetChanged()
    }

    /**
     * The selected item is sent as the parent id. The target key passed to the view model comes
     * back as the first element of the observed pair, which tells the observer which dropdown to
     * fill. Other keys and empty selections trigger no request.
     */
    override fun keyOfSpinnerItemSelected(requestKey: String?, item: String?) {
        if (item.isNullOrEmpty()) return

        val requestParameters = hashMapOf<String, Any>()
        when {
            requestKey.equals("categoryId", true) -> {
                requestParameters["caseCategoryId"] = item
                complainVm.fetchServiceType("serviceTypeId", requestParameters)
            }
            requestKey.equals("serviceTypeId", true) -> {
                requestParameters["serviceTypeId"] = item
                complainVm.fetchServiceItem("serviceItemId", requestParameters)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(complainVm)
        // With no extra, the form starts from an empty map. Otherwise the serialized map from the
        // bundle is used to prefill it.
        var formData: MutableMap<String, Any> = LinkedHashMap()
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            formData = bundle.getSerializable("data") as MutableMap<String, Any>
        }
        // The form code must be set before setFormFields, which builds the form for it.
        formCode = "HELP_DESK"
        setFormFields(formData)
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        if (intent.hasExtra("data")) {
            val data = intent.getBundleExtra("data")?.getSerializable(
                    "data") as MutableMap<*, *>
            if (data.containsKey("description")) {
                val totalCategoryCount = formFieldViewMap["categoryId"]?.formField?.options?.size
                if (totalCategoryCount!! > 0) {
                    (formFieldViewMap["categoryId"]?.view as TextInputLayout).toAutoCompleteTextView().setSelectedIndex(
                            1) //0 for 'Select Category', index 1 gives first available category
                    // Passing the displayed text starts the same fetch cascade that a user's own
                    // choice would.
                    spinnerItemSelected(formFieldViewMap["categoryId"] as FormFieldView,
                            (formFieldViewMap["categoryId"]?.view as TextInputLayout).editText?.text.toString())
                }
            }
        }
    }

    override fun setupObservers() {
        complainVm.loading.observe(this@HelpDeskActivity, loadingObs)
        complainVm.error.observe(this@HelpDeskActivity, errorObs)

        complainVm.serviceType.observe(this@HelpDeskActivity) {
            val optionsMap = mutableMapOf<String, String>()
            it.second.forEach { serviceType ->
                optionsMap[serviceType.value] = serviceType.label
            }
            updateSpinnerForTag(it.first, optionsMap)
            // When new service types arrive, the service item dropdown is emptied to only its
            // placeholder. This is needed because clearServiceSpinner does nothing for
            // "serviceTypeId" keyed here as the target, and otherwise the items from the previous
            // type would remain.
            val serviceItemMap = mapOf<String, String>()
            updateSpinnerForTag("serviceItemId", serviceItemMap)
        }

        complainVm.serviceItem.observe(this@HelpDeskActivity) {
            val optionsMap = mutableMapOf<String, String>()
            it.second.forEach { serviceItem ->
                optionsMap[serviceItem.value] = serviceItem.label
            }
            updateSpinnerForTag(it.first, optionsMap)
        }

        complainVm.complainSuccessResponse.observe(this@HelpDeskActivity) {
            // On success, the dialog closes the activity. On failure, the user stays on the form
            // with an error dialog.
            NotificationUtils.successDialogActivityFinish(this@HelpDeskActivity, it.message)
        }

        complainVm.complainFailureResponse.observe(this@HelpDeskActivity) { failureResponse ->
            NotificationUtils.errorDialog(this@HelpDeskActivity, failureResponse.message)
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {

        val requestData = this.requestData
        // caseName is the label text shown in the service item field, not that option's id, and it
        // is read at submit time.
        val additionalData = ((formFieldViewMap["serviceItemId"] as FormFieldView).view as TextInputLayout).editText!!.text.toString()

        requestData["caseName"] = additionalData

        // requestData is called again here, so caseName only reaches the request if it
        // returns the same mutable map each time.
        complainVm.helpDesk(requestData)
    }
}
