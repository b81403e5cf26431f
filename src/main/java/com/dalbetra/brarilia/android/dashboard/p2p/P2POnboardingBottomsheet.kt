package com.dalbetra.brarilia.android.dashboard.p2p

import android.view.View
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FoneTagOfflinePaymentDashboardBottomsheet

/**
 * Reuses the offline payment sheet layout, passing true to the parent constructor and retargeting
 * its text, image and buttons at cross-border transfer. The listeners are not kept in the fragment
 * arguments, so on a sheet the framework re-created the buttons only close it.
 */
class P2POnboardingBottomsheet : FoneTagOfflinePaymentDashboardBottomsheet {

    constructor() : super()

    constructor(
        actionListener: ActionListener,
        remindMeLater: FoneTagOfflinePaymentDashboardBottomsheet.RemindMeLater
    ) : super(true, remindMeLater) {
        this.actionListener = actionListener
        this.remindMeLater = remindMeLater
    }

    private var actionListener: ActionListener? = null
    private var remindMeLater: FoneTagOfflinePaymentDashboardBottomsheet.RemindMeLater? = null

    interface ActionListener {
        fun onSetupButtonClicked()
    }

    override fun setupViews() {
        super.setupViews()
        // Swaps the parent's remind-me-later button for the generic one, whose click is wired
        // below.
        binding!!.btnFoneTagRemindMeLater.visibility = View.GONE
        binding!!.btnRemindMeLater.visibility = View.VISIBLE
        binding!!.heading.text = getString(R.string.dhb_label_introduction_cross_border_transfer_sheet_title)
        binding!!.description.text = getString(R.string.dhb_label_introduction_cross_border_transfer_sheet_desc)
        binding!!.foneTagOfflinePaymentImage.setImageResource(R.drawable.cr_ic_cross_border)
    }

    override fun setupEventListeners() {
        binding!!.btnFoneTagSetupNow.setOnClickListener {
            // Each button dismisses the sheet before calling back, so a callback that opens a
            // screen or another sheet never runs beneath this one.
            dismiss()
            actionListener?.onSetupButtonClicked()
        }

        binding!!.btnRemindMeLater.setOnClickListener {
            dismiss()
            remindMeLater?.onClick()
        }

        binding!!.foneTagOfflinePaymentCancel.setOnClickListener { dismiss() }
    }
}
