/*
 * Shows a bottom sheet after KYC verification with two buttons, a dashboard button and a
 * view-my-information button. Each one calls kycVerifiedSeen on the injected view model and closes
 * the sheet, and the second also routes to the KYC form. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dalbetra.brarilia.android.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.brarilia.android.kyc.databinding.LayoutVerifiedKycBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class VerifiedKycBottomSheet : BottomSheetDialogFragment() {

    private val kycVm: KycVm by inject()

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws through the !! in its getter.
     */
    private var _binding: LayoutVerifiedKycBinding? = null
    private val binding: LayoutVerifiedKycBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme overlay is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutVerifiedKycBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to views that were destroyed while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        // Marks the verified state as seen before closing the sheet.
        binding.kycGoToDashboardBtn.setOnClickListener {
            kycVm.kycVerifiedSeen()
            dismiss()
        }

        // Closes the sheet before marking it seen, then asks Router to open the KYC_FORM route
        // using the fragment's context.
        binding.kycViewMyInformationBtn.setOnClickListener {
            dismiss()
            kycVm.kycVerifiedSeen()
            Router.getInstance(requireContext()).route("KYC_FORM")
        }
    }
}
