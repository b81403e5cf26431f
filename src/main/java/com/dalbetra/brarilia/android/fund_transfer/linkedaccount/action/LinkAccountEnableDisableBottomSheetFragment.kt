/*
 * Builds the confirm sheet for a linked service from its status. An active service (status "Y", in
 * any case) gets the disable message and button label, and any other status gets the enable ones.
 * The partner name fills both the header and the message. Tapping the button closes the sheet,
 * then passes the same service to the callback. Cancel only closes it.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountList
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentLinkAccountEnableDisableBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks to disable a linked service that is active (status "Y"), or to enable one that is not; the
 * button hands the service back to [onAuthorize] (LinkedAccountEnableDisableActivity books it).
 */
class LinkAccountEnableDisableBottomSheetFragment(
    private val linkedAccount: LinkedAccountList,
    private val onAuthorize: (LinkedAccountList) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLinkAccountEnableDisableBottomsheetBinding.inflate(inflater, container, false)
        // Compared with ignoreCase true, so "y" also counts as active. Any other value, such as
        // "N", shows the enable text.
        val active = linkedAccount.status.equals("Y", true)
        binding.tvPartnerName.text = linkedAccount.partnerName
        binding.tvMessage.text = getString(
            if (active) R.string.msg_disable_linked_service else R.string.msg_enable_linked_service,
            linkedAccount.partnerName
        )
        binding.btnAuthorize.setText(if (active) R.string.label_disable else R.string.label_enable)
        binding.btnAuthorize.setOnClickListener {
            // The sheet is dismissed before the callback runs, so it is already closing when the
            // caller starts its work.
            dismiss()
            onAuthorize(linkedAccount)
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        return binding.root
    }
}
