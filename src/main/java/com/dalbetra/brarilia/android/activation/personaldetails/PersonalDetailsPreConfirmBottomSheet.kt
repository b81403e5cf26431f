/*
 * Shows a bottom sheet whose view binding lives from onCreateView until onDestroyView. The
 * username is kept in fragment arguments rather than a field. When the dialog appears, it forces
 * the sheet into the expanded state.
 */
package com.dalbetra.brarilia.android.activation.personaldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.BottomSheetNonAccountHolderPreConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Confirmation sheet that puts the username into the description text and hands both button taps
 * to the parent fragment, which must be a [ClickListener].
 */
class PersonalDetailsPreConfirmBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Storing the username in arguments lets it survive recreation, which goes through the
     * no-argument constructor.
     */
    constructor(username: String) : this() {
        arguments = Bundle().apply { putString("username", username) }
    }

    /**
     * A sheet created without arguments fails here, and a missing key yields an empty string.
     */
    val username: String get() = requireArguments().getString("username", "")
    /**
     * The cast runs on each tap, and it throws if the parent fragment is absent or is not a
     * ClickListener.
     */
    val clickListener: ClickListener get() = parentFragment as ClickListener

    private var _binding: BottomSheetNonAccountHolderPreConfirmBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.ThemeOverlay_Core_BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            BottomSheetNonAccountHolderPreConfirmBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                ), container, false
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Every case-sensitive occurrence of the ten-zero placeholder becomes the username. For
        // example, "Number 0000000000" with "abc" reads "Number abc".
        binding.description.text = binding.description.text.toString().replace("0000000000",username,false)
        binding.btnContinue.setOnClickListener {
            clickListener.onContinue()
        }
        binding.btnRegisterWithNewNumber.setOnClickListener {
            clickListener.onCancel()
        }
        // Without this, the sheet would open at the behavior's default state. Both non-null
        // assertions require the dialog and its design_bottom_sheet view to exist.
        dialog!!.setOnShowListener { dialog ->
            val view =
                (dialog as BottomSheetDialog).findViewById<View>(com.dalbetra.brarilia.android.activation.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    private fun setupListeners() {}

    /**
     * This is valid only between onCreateView and onDestroyView, and it throws outside that
     * window.
     */
    private val binding: BottomSheetNonAccountHolderPreConfirmBinding
        get() = _binding!!
}
