package com.dalbetra.brarilia.android.fund_transfer.sendmoney

import androidx.lifecycle.LiveData
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.schedulepayment.SchedulePaymentFragment
import com.dalbetra.brarilia.android.fund_transfer.R

/**
 * The send-money dashboard's scheduled transfers tab: the schedule list of SchedulePaymentFragment
 * for the customer's scheduled fund transfers (the entries other than payments), added with SP_FT.
 */
class ScheduleFundTransferFragment : SchedulePaymentFragment {

    constructor() : super()

    constructor(searchText: LiveData<String>) : super(searchText)

    override fun observerSchedulePaymentList() {
        schedulePaymentVm.scheduleFundTransferList.observe(this) { setupList(it) }
    }

    override fun setToolbarTitle(): String = getString(R.string.title_edit_schedule_transfer)

    override fun onAddClicked() {
        Router.getInstance(requireContext()).route("SP_FT")
    }

    companion object {
        fun getInstance(searchText: LiveData<String>) = ScheduleFundTransferFragment(searchText)
    }
}
