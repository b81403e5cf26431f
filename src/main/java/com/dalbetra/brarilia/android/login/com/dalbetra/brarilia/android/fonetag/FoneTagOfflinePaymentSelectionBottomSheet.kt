package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.fonetag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.login.databinding.LayoutFoneTagOfflinePaymentSelectionBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The FoneTag offline payment choice of the login screen (shown to a customer enrolled in
 * FoneTag): pay through NFC or through a QR code; each opens its payment screen by its code.
 */
class FoneTagOfflinePaymentSelectionBottomSheet : BottomSheetDialogFragment() {

    private var binding: LayoutFoneTagOfflinePaymentSelectionBottomsheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutFoneTagOfflinePaymentSelectionBottomsheetBinding.inflate(
            LayoutInflater.from(requireContext()), container, false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.loFtPayViaNfc.setOnClickListener { pay("FONE_TAG_NFC_PAYMENT") }
        binding!!.loFtPayViaQr.setOnClickListener { pay("FONE_TAG_QR_PAYMENT") }
        binding!!.loFtCancel.setOnClickListener { dismiss() }
    }

    private fun pay(code: String) {
        dismiss()
        Router.getInstance(requireContext()).route(code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
