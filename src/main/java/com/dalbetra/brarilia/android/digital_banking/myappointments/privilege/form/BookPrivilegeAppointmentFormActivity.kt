/*
 * Drives the privilege appointment booking form on top of GenericFormActivity, and serves as the
 * base that the reschedule screen extends. onCreate reads an optional "data" bundle for the visit
 * type and appointment id, sets the title and fills the form. After the form is confirmed, an
 * optional terms sheet must be accepted before the base confirmation step runs. authenticate then
 * tags the request and calls makeApiCall, and the result comes back through AppointmentVm's
 * LiveData. Subclasses change the flow through setupToolbar, makeApiCall and buttonLabel.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments.privilege.form

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.myappointments.AppointmentVm
import org.koin.android.ext.android.inject

open class BookPrivilegeAppointmentFormActivity : GenericFormActivity() {

    /**
     * Resolved lazily by Koin; onCreate adds it as a lifecycle observer and setupObservers listens
     * to its results.
     */
    protected val appointmentVm by inject<AppointmentVm>()

    /**
     * Both stay empty unless the "data" map carries a typeOfVisit key, but authenticate still
     * sends typeOfVisit either way.
     */
    protected var typeOfVisit: String = ""
    protected var appointmentId = ""

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // When the flag is off, confirmation goes straight to the base step; when it is on, the
        // user must first accept the APPOINTMENT_POLICY sheet.
        if (applicationConfiguration.isEnabledTermsAndConditionInAppointment) {
            HtmlTermsAndConditionsBottomSheetDialog(
                "APPOINTMENT_POLICY",
                object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                    // Accepting calls the two-argument overload, which this class does not
                    // override, so it reaches the base confirmation with the same list.
                    override fun accept() =
                        onFormFieldRequestParameterManaged(
                            getString(R.string.label_confirmation),
                            listConfirmationData
                        )

                    // Rejecting does nothing, which leaves the user on the form with nothing sent.
                    override fun reject() {}
                }).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
        } else {
            super.onFormFieldRequestParameterManaged(
                getString(R.string.label_confirmation),
                listConfirmationData
            )
        }
    }

    override fun setupEventListeners() {
        // Calls the base onBackPressed directly from the lambda, so any onBackPressed override in
        // this class or a subclass is skipped.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super.onBackPressed() }
    }

    override fun setupObservers() {
        with(appointmentVm) {
            loading.observe(this@BookPrivilegeAppointmentFormActivity, getLoadingObs())
            makeAppointmentSuccess.observe(this@BookPrivilegeAppointmentFormActivity) {
                NotificationUtils.successDialogActivityFinish(this@BookPrivilegeAppointmentFormActivity, it.message)
            }
            makeAppointmentFailure.observe(this@BookPrivilegeAppointmentFormActivity) {
                NotificationUtils.errorDialog(this@BookPrivilegeAppointmentFormActivity, it.message)
            }
        }
    }

    override fun setupViews() {}

    protected open fun setupToolbar() {
        // The check ignores case, so "bank" or "Bank" gets the bank title, and any other value,
        // such as "HOME", gets the home visit title.
        if (typeOfVisit.equals("BANK", ignoreCase = true))
            mBinding.toolbarMain.pageTitle.text =
                getString(R.string.fe_di_ba_title_book_a_bank_appointment)
        else
            mBinding.toolbarMain.pageTitle.text =
                getString(R.string.fe_di_ba_title_send_a_home_visit_request)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {}

    /**
     * Does not call the base authenticate. It writes typeOfVisit and the fixed type PRIVILEGE into
     * requestData and calls makeApiCall, so onAuthenticated is left empty.
     */
    override fun authenticate() {
        requestData["typeOfVisit"] = typeOfVisit
        requestData["appointmentType"] = "PRIVILEGE"
        makeApiCall()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Base setup runs before mBinding, the view model observer and formCode are touched here.
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(appointmentVm)
        formCode = "PRIVILEGE_BOOK_APPOINTMENT"
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            // This map is passed whole to setFormFields, whether or not it holds typeOfVisit.
            val data = bundle!!.getSerializable("data") as MutableMap<String, Any>
            data.let {
                if (it.containsKey("typeOfVisit")) {
                    typeOfVisit = it["typeOfVisit"].toString()
                    // Read only alongside typeOfVisit; if the map lacks appointmentId, toString on
                    // the null value gives the text "null".
                    appointmentId = it["appointmentId"].toString()
                    // This is an open call, so a subclass's title replaces the booking title.
                    setupToolbar()
                }
            }
            setFormFields(data)
        }
    }

    protected open fun makeApiCall() {
        appointmentVm.makePrivilegeAppointment(requestData)
    }

    override fun addButton(s: String?) {
        // Ignores the label passed in and uses buttonLabel, so a subclass can rename the button by
        // overriding only that property.
        super.addButton(buttonLabel)
    }

    protected open val buttonLabel: String
        get() = getString(R.string.fe_di_ba_action_book)

}
