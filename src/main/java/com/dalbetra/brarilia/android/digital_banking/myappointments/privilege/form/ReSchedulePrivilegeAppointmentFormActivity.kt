/*
 * Reuses the privilege booking form to reschedule an existing appointment. The same load, terms
 * and authenticate flow runs, but the remote call, titles and button label are swapped, and the
 * appointment id read in onCreate is sent with the request.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments.privilege.form

import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.digital_banking.R

class ReSchedulePrivilegeAppointmentFormActivity : BookPrivilegeAppointmentFormActivity() {

    override fun setupObservers() {
        super.setupObservers()
        // These observers are added on top of the base observers, which stay registered.
        appointmentVm.reScheduleAppointmentSuccess.observe(this) {
            NotificationUtils.successDialogActivityFinish(this, it.message)
        }
        appointmentVm.reScheduleAppointmentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    override fun makeApiCall() {
        // At this point the request already carries typeOfVisit and appointmentType, which the
        // base authenticate writes before calling this.
        requestData["appointmentId"] = appointmentId
        appointmentVm.reSchedulePrivilegeAppointment(requestData)
    }

    override fun setupToolbar() {
        if (typeOfVisit.equals("BANK", ignoreCase = true))
            mBinding.toolbarMain.pageTitle.text =
                getString(R.string.fe_di_ba_title_reschedule_bank_appointment)
        else
            mBinding.toolbarMain.pageTitle.text =
                getString(R.string.fe_di_ba_title_reschedule_a_home_visit_request)
    }

    override val buttonLabel: String
        get() = getString(R.string.fe_di_ba_action_reschedule)


}
