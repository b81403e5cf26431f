package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets

import android.view.View

/**
 * A FoneTag notice in the onboarding sheet's layout: [title] and [description] with only the
 * close button; closing it calls [remindMeLater]. The title and description are kept in the
 * fragment arguments; remindMeLater is not, so a sheet the framework re-created only closes.
 */
class FonetagInfoBottomsheet : FoneTagOfflinePaymentDashboardBottomsheet {

    constructor() : super()

    constructor(title: String, description: String, remindMeLater: () -> Unit) : super(
        true,
        object : FoneTagOfflinePaymentDashboardBottomsheet.RemindMeLater {
            override fun onClick() = remindMeLater()
        }
    ) {
        requireArguments().putString("title", title)
        requireArguments().putString("description", description)
        this.remindMeLater = remindMeLater
    }

    private val title: String get() = requireArguments().getString("title", "")
    private val description: String get() = requireArguments().getString("description", "")
    private var remindMeLater: () -> Unit = {}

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
