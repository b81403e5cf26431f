/*
 * Shows a list of appointments handed in at creation and lets the user cancel one or refresh the
 * list through AppointmentVm. getInstance stores the list as a parcelable array in the fragment
 * arguments, and onViewCreated reads it back and passes it to setupList. setupList rebuilds the
 * RecyclerView adapter and switches between the list and the empty-state view. It is public and
 * can be called again with fresh data; each call first stops the pull-to-refresh spinner. Pulling
 * to refresh calls AppointmentVm.refresh, and cancel results come back through the view model's
 * LiveData as success or error dialogs.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.AppointmentDetails
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentAppointmentsBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowAppointmentBinding
import org.koin.android.ext.android.inject

class MyAppointmentFragment : BaseFragment<FragmentAppointmentsBinding>() {
    companion object {
        private const val APPOINTMENT_DETAILS = "APPOINTMENT_DETAILS"
        fun getInstance(list: List<AppointmentDetails>?) = MyAppointmentFragment().apply {
            arguments = Bundle().apply {
                // A null list is stored as an empty ArrayList, so arguments built here always
                // contain the key, and setupList then shows the empty state.
                putParcelableArrayList(APPOINTMENT_DETAILS, ArrayList(list ?: emptyList()))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_appointments
    private val appointmentVm: AppointmentVm by inject()
    override fun setupViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let{
            // Arguments without the key skip setupList, which leaves the layout's default
            // visibility in place.
            if(it.containsKey(APPOINTMENT_DETAILS)){
                setupList(it.getParcelableArrayList<AppointmentDetails>(APPOINTMENT_DETAILS))
            }
        }
    }

   fun setupList(list : List<AppointmentDetails>?) {
       // Any incoming list, including an empty one, ends the spinner started by a swipe in
       // setupEventListeners.
       if(mBinding.swipeRefresh.isRefreshing){
           mBinding.swipeRefresh.setRefreshing(false)
       }
        // Null or empty input swaps in an empty adapter, hides the list and shows the
        // empty-state view.
        if(list.isNullOrEmpty()){
            mBinding.rvActiveAppointment.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
            // An empty adapter replaces any previous one, so rows from an earlier non-empty list
            // do not stay on screen.
            mBinding.rvActiveAppointment.adapter = GenericRecyclerAdapter<AppointmentDetails, RowAppointmentBinding>(
                mutableListOf(),R.layout.row_appointment
            ) { binding, item, _ ->
                binding.vm = RowAppointmentVm(item)
            }
        }
        else {
            mBinding.rvActiveAppointment.apply {
                visibility = View.VISIBLE
                mBinding.tvEmpty.visibility = View.GONE
                adapter = GenericRecyclerAdapter<AppointmentDetails, RowAppointmentBinding>(
                    list, R.layout.row_appointment
                ) { binding, item, _ ->
                    binding.vm = RowAppointmentVm(item)
                    // The status chip is chosen by exact comparison with string resources in the
                    // current locale. For example, a status equal to the fe_di_ba_scheduled text
                    // gets chip_voucher_scheduled. A status that matches none of the six cases
                    // leaves the background unchanged.
                    val status = item.status
                    when (status) {
                        this@MyAppointmentFragment.getString(R.string.fe_di_ba_in_progress) -> binding.status.background = ResourcesCompat.getDrawable(this@MyAppointmentFragment.resources, R.drawable.chip_voucher_progress, null)
                        this@MyAppointmentFragment.getString(R.string.fe_di_ba_scheduled) -> binding.status.background = ResourcesCompat.getDrawable(this@MyAppointmentFragment.resources, R.drawable.chip_voucher_scheduled, null)
                        this@MyAppointmentFragment.getString(R.string.fe_di_ba_re_scheduled) -> binding.status.background = ResourcesCompat.getDrawable(this@MyAppointmentFragment.resources, R.drawable.chip_voucher_rejected, null)
                        this@MyAppointmentFragment.getString(R.string.fe_di_ba_pending) -> binding.status.background = ResourcesCompat.getDrawable(this@MyAppointmentFragment.resources, R.drawable.chip_voucher_pending, null)
                        this@MyAppointmentFragment.getString(R.string.fe_di_ba_completed) -> binding.status.background = ResourcesCompat.getDrawable(this@MyAppointmentFragment.resources, R.drawable.chip_voucher_cashed, null)
                        this@MyAppointmentFragment.getString(R.string.fe_di_ba_cancelled) -> binding.status.background = ResourcesCompat.getDrawable(this@MyAppointmentFragment.resources, R.drawable.chip_voucher_canceled, null)
                    }
                    binding.menu.setOnClickListener {
                        // A new PopupMenu is built on each tap and anchored to the tapped menu
                        // view, and it captures this row's item for the cancel call.
                        val menu = PopupMenu(requireContext(), it)
                        menu.setOnMenuItemClickListener {
                            // Only the cancel entry sends a request, using this row's id and an
                            // empty parameter map. Returning true marks every click as handled.
                            if (it.itemId == R.id.cancel) {
                                appointmentVm.cancelAppointment(item.id, HashMap())
                            }
                            true
                        }
                        menu.inflate(R.menu.menu_cancel_appointment)
                        menu.show()
                    }
                }
            }

        }

    }

    override fun setupObservers() {
        with(appointmentVm) {
            loading.observe(this@MyAppointmentFragment, loadingObs)
            // The cancel outcome is shown only as a dialog. Nothing here changes the list itself.
            cancelAppointmentSuccess.observe(this@MyAppointmentFragment) {
                NotificationUtils.successDialog(requireContext(),it.message)
            }
            cancelAppointmentFailure.observe(this@MyAppointmentFragment) {
                NotificationUtils.errorDialog(requireContext(),it.message)

            }
        }
    }

    override fun setupEventListeners() {
        with(mBinding){
            swipeRefresh.setOnRefreshListener {
                // The spinner shown by this swipe is cleared at the top of setupList.
                appointmentVm.refresh()
            }
        }
    }

}
