/*
 * Bottom sheet that lets the user pick a transfer channel, either account number or mobile number,
 * and reports the choice as a string to a SelectionListener. It must be built with the
 * two-argument constructor so the menu code is in the arguments. The no-argument constructor
 * leaves requireArguments() to throw when the view is set up. Tapping a channel dismisses the
 * sheet and then calls the listener, while the close button only dismisses.
 */
package com.dalbetra.brarilia.android.fund_transfer.sendmoney.sheet_nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.FundTransferChannelSelectionBsFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The menu code is kept in the arguments; the listener is held in a field, so it is not carried
 * across fragment recreation and a re-created sheet only closes on a choice.
 */
class FundTransferChannelSelectionBS() : BottomSheetDialogFragment() {

    private var listener: SelectionListener? = null

    constructor(menuCode: String, listener: SelectionListener) : this() {
        arguments = Bundle().apply { putString("menuCode", menuCode) }
        this.listener = listener
    }

    /**
     * Read on every access. A missing key gives an empty string, which never matches the menu
     * check, so both channels stay visible.
     */
    private val menuCode: String get() = requireArguments().getString("menuCode", "")

    private var binding: FundTransferChannelSelectionBsFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept in a nullable field and cleared in onDestroyView, so the !! accesses
        // below only hold between onCreateView and onDestroyView.
        binding = FundTransferChannelSelectionBsFragmentBinding.inflate(
            inflater, null, false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.ltBsBtmShClose.setOnClickListener {
            dismiss()
        }

        // The mobile number channel is not offered for this menu
        if (menuCode.equals("OBFTCIPS", ignoreCase = true))
            // The match ignores case, so a code such as "obftcips" also hides the mobile row.
            binding!!.mobileNumberContainer.visibility = View.GONE

        setupViews()
    }

    private fun setupViews() {
        // Dismissing comes before the callback. The reported item is one of two fixed strings,
        // "ACCOUNT_NUMBER" or "MOBILE_NUMBER", and with no listener set the tap only closes the
        // sheet.
        binding!!.accountNumberContainer.setOnClickListener {
            dismiss()
            listener?.onItemSelected("ACCOUNT_NUMBER")
        }

        binding!!.mobileNumberContainer.setOnClickListener {
            dismiss()
            listener?.onItemSelected("MOBILE_NUMBER")
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda to the constructor.
     */
    fun interface SelectionListener {

        fun onItemSelected(item: String)
    }
}
