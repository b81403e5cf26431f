/*
 * Bottom sheet that shows a message with Authorize and Cancel buttons. Authorize calls the
 * listener and then dismisses the sheet, while Cancel only dismisses it. Every constructor
 * parameter has a default, so the class also gets a no-argument constructor. An instance built
 * that way keeps the layout's own text and uses a listener that does nothing.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalbetra.brarilia.android.login.databinding.LayoutAccountRenewalBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AccountRenewalBottomSheet(
    private val message: String = "",
    private val accountRenewalListener: AccountRenewal = AccountRenewalBottomSheet.AccountRenewal { }
) : BottomSheetDialogFragment() {

    fun interface AccountRenewal{
        fun authorize()
    }

    private var _binding : LayoutAccountRenewalBinding? = null
    // Throws if read before onCreateView sets `_binding` or after onDestroy clears it.
    private val binding : LayoutAccountRenewalBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutAccountRenewalBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        // An empty message leaves the text set in the layout.
        if (message.isNotEmpty()){
            binding.feLoTvMessage.text = message
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loBtnAuthorize.setOnClickListener {
            accountRenewalListener.authorize()
            dismiss()
        }

        binding.loBtnCancel.setOnClickListener {
            dismiss()
        }
    }
}
