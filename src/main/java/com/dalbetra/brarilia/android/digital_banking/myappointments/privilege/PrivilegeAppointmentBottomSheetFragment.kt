package com.dalbetra.brarilia.android.digital_banking.myappointments.privilege

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dalbetra.banksmart.android.core.domain.model.AppointmentDetails
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.brarilia.android.digital_banking.myappointments.AppointmentVm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * The actions of one privilege appointment: its date on top, then one button per menu; the
 * CANCEL_REQUEST menu cancels the appointment.
 */
class PrivilegeAppointmentBottomSheetFragment(
    private val menus: List<Menu>,
    private val appointmentDate: String,
    private val appointment: AppointmentDetails
) : BottomSheetDialogFragment() {

    private val appointmentVm: AppointmentVm by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = appointmentDate })
            menus.forEach { menu ->
                addView(Button(context).apply {
                    text = menu.name
                    setOnClickListener {
                        dismiss()
                        if (menu.code == "CANCEL_REQUEST") {
                            appointmentVm.cancelPrivilegeAppointment(appointment.id, HashMap())
                        }
                    }
                })
            }
        }
    }
}
