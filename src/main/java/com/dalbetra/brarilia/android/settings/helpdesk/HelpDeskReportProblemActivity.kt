/*
 * Shows a generic form under the help-desk form code, optionally prefilled from a map passed in
 * the launching intent, and sends the filled request to the complaint view model. onCreate
 * registers the view model with the lifecycle, reads the prefill, sets formCode and then calls
 * setFormFields. The onFormFieldRequestParameterManaged callback copies the serviceItemId field's
 * text into requestData as caseName, then calls helpDesk. Results come back through LiveData
 * watched in setupObservers: on success a dialog finishes the activity, and on failure an error
 * dialog is shown.
 */
package com.dalbetra.brarilia.android.settings.helpdesk

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.complain.ComplainVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class HelpDeskReportProblemActivity : GenericFormActivity() {

    private val complainVm: ComplainVm by inject()

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.label_helpdesk)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers the view model as an observer of this activity's lifecycle
        lifecycle.addObserver(complainVm)

        // Stays empty when there is no "data" extra, so the form starts with no prefilled values.
        var formMap: MutableMap<String, Any> = mutableMapOf()
        if (intent.hasExtra("data")) {
            // The extra is a Bundle whose own "data" entry holds the map; the unchecked cast
            // throws ClassCastException if that entry is another type.
            val bundle = intent.getBundleExtra("data")!!
            formMap = bundle.getSerializable("data") as MutableMap<String, Any>
        }
        formCode = "HELP_DESK_REPORT_PROBLEM"
        setFormFields(formMap)
    }

    /**
     * Left empty; the request is sent from onFormFieldRequestParameterManaged instead.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The !! throws if no field is keyed serviceItemId or its layout has no edit text.
        val phoneView = formFieldViewMap["serviceItemId"]!!.view as TextInputLayout
        // Overwrites any caseName already present in requestData.
        requestData["caseName"] = phoneView.editText!!.text.toString()

        complainVm.helpDesk(requestData)
    }

    override fun addButton(text: String?) {
        // The passed text is ignored, so the button always shows st_label_report.
        super.addButton(getString(R.string.st_label_report))

    }

    override fun setupObservers() {
        complainVm.loading.observe(this@HelpDeskReportProblemActivity, loadingObs)
        complainVm.error.observe(this@HelpDeskReportProblemActivity, errorObs)
        // Each success emission opens a dialog that finishes the activity.
        complainVm.complainSuccessResponse.observe(this@HelpDeskReportProblemActivity) {
            NotificationUtils.successDialogActivityFinish(
                this@HelpDeskReportProblemActivity,
                it.message
            )

        }
        complainVm.complainFailureResponse.observe(this@HelpDeskReportProblemActivity) {
            NotificationUtils.errorDialog(
                this@HelpDeskReportProblemActivity,
                it.message
            )
        }
    }
}
