package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets

import android.view.View

/**
 * A FoneTag notice in the onboarding sheet's layout: [title] and [description] with only the
 * close button; closing it calls [remindMeLater].
 */
class FonetagInfoBottomsheet(
    private val title: String,
    private val description: String,
    private val remindMeLater: () -> Unit
) : FoneTagOfflinePaymentDashboardBottomsheet(
    true,
    object : RemindMeLater {
        override fun onClick() = remindMeLater()
    }
) {

    override fun setupViews() {
        binding!!.heading.text = title
        binding!!.description.text = description
        binding!!.btnFoneTagSetupNow.visibility = View.GONE
        binding!!.btnRemindMeLater.visibility = View.GONE
    }

    override fun setupEventListeners() {
        binding!!.foneTagOfflinePaymentCancel.setOnClickListener {
            dismiss()
            remindMeLater()
        }
    }
}
