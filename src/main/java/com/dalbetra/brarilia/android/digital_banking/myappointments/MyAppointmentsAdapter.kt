package com.dalbetra.brarilia.android.digital_banking.myappointments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalbetra.banksmart.android.core.adapter.FragmentPagerAdapter
import com.dalbetra.banksmart.android.core.domain.model.Appointment

/**
 * One tab per appointment list (titled by the list). Each tab's page is made once and kept, so a
 * refreshed list can be handed to the page already shown.
 */
class MyAppointmentsAdapter(fm: FragmentManager, appointments: List<Appointment>) :
    FragmentPagerAdapter<Appointment>(fm, appointments) {

    private val pages = HashMap<Int, Fragment>()

    override fun getFragment(item: Appointment, position: Int): Fragment =
        pages.getOrPut(position) { MyAppointmentFragment.getInstance(item.appointments) }

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
