package com.dalbetra.brarilia.android.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.brarilia.android.login.databinding.LayoutNewDeviceBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shown when the server does not know this device for the customer (login answered
 * UNAUTHORIZED): the customer either resets the device, which runs [onResetDevice] (the login
 * screen books the device reset and asks for the OTP), or cancels. [onResetDevice] is held in a
 * field, so it is not carried across fragment recreation and a re-created sheet's reset only closes it.
 */
class NewDeviceBottomSheet() : BottomSheetDialogFragment() {

    private var onResetDevice: () -> Unit = {}

    constructor(onResetDevice: () -> Unit) : this() {
        this.onResetDevice = onResetDevice
    }

    private var binding: LayoutNewDeviceBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutNewDeviceBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.loBtnResetDevice.setOnClickListener {
            dismiss()
            onResetDevice()
        }
        binding!!.loBtnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
