package com.dalbetra.banksmart.android.core.sim

import android.annotation.SuppressLint
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.dalbetra.banksmart.android.core.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the user pick the SIM an SMS goes out from (devices with several SIMs): one button per
 * active subscription; the chosen subscription id goes to [simChooser] and the sheet closes.
 * [simChooser] is held in a field, so it is not carried across fragment re-creation and a
 * re-created sheet only closes on a pick.
 */
class SimChooserBottomSheet() : BottomSheetDialogFragment() {

    private var simChooser: SimChooser? = null

    constructor(simChooser: SimChooser) : this() {
        this.simChooser = simChooser
    }

    fun interface SimChooser {
        fun onSimClicked(subscriptionId: Int)
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.layout_sim_chooser, container, false) as LinearLayout
        val subscriptions = try {
            requireContext().getSystemService(SubscriptionManager::class.java)
                ?.activeSubscriptionInfoList.orEmpty()
        } catch (e: SecurityException) {
            emptyList()
        }
        subscriptions.forEach { info ->
            root.addView(Button(requireContext()).apply {
                text = "SIM ${info.simSlotIndex + 1}: ${info.displayName}"
                setOnClickListener {
                    dismiss()
                    simChooser?.onSimClicked(info.subscriptionId)
                }
            })
        }
        if (subscriptions.isEmpty()) {
            root.addView(Button(requireContext()).apply {
                text = "SIM"
                setOnClickListener {
                    dismiss()
                    simChooser?.onSimClicked(SubscriptionManager.getDefaultSmsSubscriptionId())
                }
            })
        }
        return root
    }
}
