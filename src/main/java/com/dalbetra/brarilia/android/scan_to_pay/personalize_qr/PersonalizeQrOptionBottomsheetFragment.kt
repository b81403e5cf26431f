/*
 * Shows a bottom sheet with two options and reports the chosen one as a string code to the
 * SelectionListener passed to the constructor. onCreateView inflates the binding, onViewCreated
 * wires the close button and then calls setupViews, and onDestroyView clears the binding.
 * Subclasses can override setupViews to wire other containers. Each option tap dismisses the sheet
 * before reporting its code.
 */
package com.dalbetra.brarilia.android.scan_to_pay.personalize_qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.brarilia.android.scan_to_pay.databinding.PersonalizeQrOptionBottomSheetFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class PersonalizeQrOptionBottomsheetFragment(private val listener: SelectionListener) :
    BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! reads in onViewCreated and
     * setupViews depend on that window.
     */
    protected var binding: PersonalizeQrOptionBottomSheetFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PersonalizeQrOptionBottomSheetFragmentBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )
        return binding!!.root
    }

    /**
     * Being a fun interface, it can be passed as a lambda; from this sheet it receives
     * "FUND_TRANSFER", "ADD_FAVOURITE_ACCOUNT" or "CLOSE_SHEET".
     */
    fun interface SelectionListener {
        fun onItemSelected(code: String)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // This runs on every teardown, so a choice also produces a later "CLOSE_SHEET" and
        // listeners must tolerate it arriving after another code; a close tap is reported here.
        listener.onItemSelected("CLOSE_SHEET")
    }

    private fun onCloseBtnTapped() {
        dismiss()
    }

    /**
     * An override that does not call super leaves both option containers without handlers, since
     * they are wired only here.
     */
    protected open fun setupViews() {
        binding!!.ftContainer.setOnClickListener {
            dismiss()
            listener.onItemSelected("FUND_TRANSFER")
        }
        binding!!.addFaContainer.setOnClickListener {
            dismiss()
            listener.onItemSelected("ADD_FAVOURITE_ACCOUNT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.ltBsBtmShClose.setOnClickListener {
            onCloseBtnTapped()
        }
        setupViews()
    }


}
