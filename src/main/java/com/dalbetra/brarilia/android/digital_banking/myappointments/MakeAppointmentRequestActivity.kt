/*
 * Hosts the appointment-scheduling form on top of GenericFormActivity, which drives the screen
 * through the hooks overridden here. onCreate registers the injected AppointmentVm as a lifecycle
 * observer and sets the form code and an empty field map. Once the form's request parameters are
 * managed, the request is sent through AppointmentVm.makeAppointment. When the configuration
 * enables terms for appointments, sending first waits for the user to accept a terms sheet. The
 * view model's loading, success and failure LiveData feed back into the loading indicator and the
 * result dialogs.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.digital_banking.R
import org.koin.android.ext.android.inject

class MakeAppointmentRequestActivity : GenericFormActivity() {
    private val appointmentVm: AppointmentVm by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Lets AppointmentVm react to this activity's lifecycle events.
        lifecycle.addObserver(appointmentVm)
        // formCode selects the form that the parent GenericFormActivity works with, and formFields
        // starts as a fresh empty map.
        formCode = "MAKE_APPOINTMENT"
        formFields = HashMap()

    }

    override fun setupObservers() {
        with(appointmentVm) {
            loading.observe(this@MakeAppointmentRequestActivity, loadingObs)
            // Both outcomes show the response's message to the user, but through different
            // NotificationUtils helpers.
            makeAppointmentSuccess.observe(this@MakeAppointmentRequestActivity) {
                NotificationUtils.successDialogActivityFinish(
                    this@MakeAppointmentRequestActivity,
                    it.message
                )
            }
            makeAppointmentFailure.observe(this@MakeAppointmentRequestActivity) {
                NotificationUtils.showErrorInfo(this@MakeAppointmentRequestActivity, it.message)
            }
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_schedule_appointment))
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // With the flag off the request is sent at once. With it on, sending waits for the user to
        // accept the APPOINTMENT_POLICY content in the sheet.
        if (applicationConfiguration.isEnabledTermsAndConditionInAppointment()){
            // showNow commits the sheet's fragment transaction immediately instead of posting it.
            HtmlTermsAndConditionsBottomSheetDialog("APPOINTMENT_POLICY",
                object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                    override fun accept() {
                        appointmentVm.makeAppointment(requestData)
                    }

                    // Rejecting sends no request.
                    override fun reject() {

                    }
                }).showNow(
                supportFragmentManager,
                HtmlTermsAndConditionsBottomSheetDialog::class.java.name
            )
        }
        else{
            appointmentVm.makeAppointment(requestData)
        }
    }
}
