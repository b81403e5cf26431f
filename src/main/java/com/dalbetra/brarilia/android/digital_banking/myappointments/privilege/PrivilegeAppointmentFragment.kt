/*
 * Shows one tab of privilege appointments, either as a list or as an empty-state message, and
 * opens a cancel bottom sheet when a row's menu is tapped. getInstance puts the appointment list
 * and tab position into the arguments. onViewCreated reads them back, fills the list through
 * setupList, and uses the position to choose the empty-state texts and the visit type. The hosting
 * activity calls setupList again when refreshed data arrives, after a swipe here has asked the
 * shared AppointmentVm to reload. Each row's status chip background is chosen by matching its
 * status against localized strings.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments.privilege

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.AppointmentDetails
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentPrivilegeAppointmentsBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowAppointmentV2Binding
import com.dalbetra.brarilia.android.digital_banking.myappointments.AppointmentVm
import com.dalbetra.brarilia.android.digital_banking.myappointments.RowAppointmentVm
import org.koin.android.ext.android.inject
import java.text.ParseException

class PrivilegeAppointmentFragment :
    BaseFragment<FragmentPrivilegeAppointmentsBinding>() {

    /**
     * Tab index read from the arguments; only 0 and 1 change the empty-state texts, and any other
     * value keeps the layout's defaults.
     */
    private var position: Int? = null

    private val appointmentVm: AppointmentVm by inject()

    /**
     * Becomes "BANK" for position 0 and "HOME" for position 1, and stays an empty string
     * otherwise.
     */
    private var typeOfVisit: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInstance always stores this key, with an empty list when it was given null, so a
        // fresh instance shows the empty state rather than skipping the list setup.
        if ((arguments != null) && (requireArguments().containsKey(APPOINTMENT_DETAILS))) {
            setupList(requireArguments().getParcelableArrayList(APPOINTMENT_DETAILS))
        }
        if (requireArguments().containsKey(POSITION)) {
            position = requireArguments().getInt(POSITION)

            if (position == 0) {
                typeOfVisit = "BANK"
                mBinding.tvEmpty.body = getString(R.string.fe_di_ba_bank_visit_empty_body_text)
                mBinding.tvEmpty.title = getString(R.string.fe_di_ba_bank_visit_empty_title_text)
            }
            if (position == 1) {
                typeOfVisit = "HOME"
                mBinding.tvEmpty.body = getString(R.string.fe_di_ba_home_visit_empty_body_text)
                mBinding.tvEmpty.title = getString(R.string.fe_di_ba_home_visit_empty_title_text)
            }
        }
    }

    /**
     * Any running refresh spinner is stopped first, because this is where reloaded data lands
     * after a swipe, whether the data is empty or not. A null or empty list hides the RecyclerView
     * and shows tvEmpty. Otherwise each call builds a new adapter that replaces the previous one.
     */
    fun setupList(aptDetails: List<AppointmentDetails>?) {
        mBinding.swipeRefresh.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }
        if (aptDetails.isNullOrEmpty()) {
            mBinding.rvActiveAppointment.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
        } else {
            mBinding.rvActiveAppointment.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
            mBinding.rvActiveAppointment.adapter = GenericRecyclerAdapter(
                aptDetails,
                R.layout.row_appointment_v2
            ) { binder: RowAppointmentV2Binding, item: AppointmentDetails, _: List<AppointmentDetails> ->

                binder.vm = RowAppointmentVm(item)
                // item.status must equal the resolved text of one of these string resources in the
                // current locale. A status that matches none of them keeps the row layout's
                // default background.
                when (item.status) {
                    getString(R.string.fe_di_ba_in_progress) -> {
                        binder.status.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.chip_voucher_progress, null)
                    }

                    getString(R.string.fe_di_ba_scheduled) -> {
                        binder.status.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.chip_voucher_scheduled, null)
                    }

                    getString(R.string.fe_di_ba_re_scheduled) -> {
                        binder.status.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.chip_voucher_rejected, null)
                    }

                    getString(R.string.fe_di_ba_pending) -> {
                        binder.status.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.chip_voucher_pending, null)
                    }

                    getString(R.string.fe_di_ba_completed) -> {
                        binder.status.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.chip_voucher_cashed, null)
                    }

                    getString(R.string.fe_di_ba_cancelled) -> {
                        binder.status.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.chip_voucher_canceled, null)
                    }
                }
                binder.menu.setOnClickListener {
                    val menuList = mutableListOf<Menu>()
                    // The sheet gets a single menu entry, CANCEL_REQUEST, taken from the global
                    // menu configuration.
                    menuList.add(ApplicationConfiguration.mBaseMenuConfig.getMenu("CANCEL_REQUEST"))

                    // Reformats the 24-hour "yyyy-MM-dd HH:mm:ss" text into weekday, day, month
                    // and 12-hour time with AM/PM, which drops the year and the seconds. If
                    // parsing throws ParseException, the raw appointmentDate string is shown
                    // unchanged.
                    val formattedDateFrom: String = try {
                        val dateFromObject =
                            DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(item.appointmentDate)
                        DateUtils.getFormattedDate("E, dd MMM hh:mm a", dateFromObject!!)
                    } catch (pe: ParseException) {
                        item.appointmentDate
                    }
                    val showCancelBtnBottomSheet =
                        PrivilegeAppointmentBottomSheetFragment(
                            menuList,
                            formattedDateFrom,
                            item
                        )
                    // showNow commits the sheet at once on childFragmentManager, which ties it to
                    // this fragment's lifecycle; the tag is empty.
                    showCancelBtnBottomSheet.showNow(childFragmentManager, "")

                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_privilege_appointments

    override fun setupViews() {

    }

    override fun setupObservers() {

    }

    override fun setupEventListeners() {
        // The swipe only asks the view model to reload. The spinner is cleared later, when the
        // activity's observer passes the new list into setupList.
        mBinding.swipeRefresh.setOnRefreshListener {
            appointmentVm.refreshPrivilegeAppointmentDetails()
        }
    }

    companion object {

        private const val APPOINTMENT_DETAILS = "APPOINTMENT_DETAILS"
        private const val POSITION = "POSITION"
        /**
         * The list is copied into an ArrayList because the Bundle needs one, and null becomes an
         * empty list, so the fragment still receives the key.
         */
        fun getInstance(
            appointmentDetails: List<AppointmentDetails>?,
            position: Int
        ): PrivilegeAppointmentFragment {
            val fragment = PrivilegeAppointmentFragment()
            val args = Bundle()
            args.putParcelableArrayList(
                APPOINTMENT_DETAILS,
                appointmentDetails?.let { ArrayList(it) } ?: arrayListOf())
            args.putInt(POSITION, position)
            fragment.arguments = args
            return fragment
        }

    }


}
