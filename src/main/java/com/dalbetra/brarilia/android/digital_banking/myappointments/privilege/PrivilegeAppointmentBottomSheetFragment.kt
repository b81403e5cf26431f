/*
 * The sheet's whole view is built in code in onCreateView: a padded vertical LinearLayout with the
 * date text and then one button per menu. Every property reads from the fragment arguments when it
 * is used, so the arguments must be set before the view is created. Every button dismisses the
 * sheet, and only the cancel menu also calls the injected AppointmentVm.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments.privilege

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dalbetra.banksmart.android.core.domain.model.AppointmentDetails
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.brarilia.android.digital_banking.myappointments.AppointmentVm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * The actions of one privilege appointment: its date on top, then one button per menu; the
 * CANCEL_REQUEST menu cancels the appointment. The menus, date and appointment are kept in the
 * fragment arguments, so a sheet the framework re-created still has them.
 */
class PrivilegeAppointmentBottomSheetFragment() : BottomSheetDialogFragment() {

    /**
     * The no-argument primary constructor is what the framework calls when it re-creates the
     * fragment; this one fills the arguments for a first-time caller.
     */
    constructor(menus: List<Menu>, appointmentDate: String, appointment: AppointmentDetails) : this() {
        // ArrayList(menus) stores a copy, so later changes to the caller's list do not reach the
        // sheet.
        arguments = bundleOf("menus" to ArrayList(menus), "appointmentDate" to appointmentDate, "appointment" to appointment)
    }

    /**
     * menus and appointment throw when their key is missing, while appointmentDate falls back to
     * an empty string.
     */
    private val menus: List<Menu> get() = requireArguments().getParcelableArrayList<Menu>("menus")!!
    private val appointmentDate: String get() = requireArguments().getString("appointmentDate", "")
    private val appointment: AppointmentDetails get() = requireArguments().getParcelable("appointment")!!

    /**
     * by inject() is lazy, so the AppointmentVm is resolved from Koin only on the first cancel
     * tap.
     */
    private val appointmentVm: AppointmentVm by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Converts 16 dp to pixels. For example, density 2.0 gives 32 px and 1.5 gives 24 px;
        // toInt truncates any fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = appointmentDate })
            menus.forEach { menu ->
                addView(Button(context).apply {
                    text = menu.name
                    setOnClickListener {
                        // The sheet closes for every menu, and a menu with any other code does
                        // nothing more.
                        dismiss()
                        if (menu.code == "CANCEL_REQUEST") {
                            // The cancel call is given the appointment's id and an empty HashMap
                            // as its second argument.
                            appointmentVm.cancelPrivilegeAppointment(appointment.id, HashMap())
                        }
                    }
                })
            }
        }
    }
}
