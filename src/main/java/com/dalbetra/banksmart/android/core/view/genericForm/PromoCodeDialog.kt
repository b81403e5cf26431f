/*
 * Collects a code from a text field and hands it to the caller. getInstance makes an empty sheet,
 * onCreateView inflates the layout, and onViewCreated attaches the apply check. The caller
 * observes promoCodeValidated. The code is trimmed before it is checked and sent, so surrounding
 * spaces never reach the observer.
 */
package com.dalbetra.banksmart.android.core.view.genericForm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentPromoCodeBinding
import com.dalbetra.banksmart.android.core.utils.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks for a promo code. A non-blank code is posted once through [promoCodeValidated] and the
 * sheet closes; a blank one is refused on the field.
 */
class PromoCodeDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentPromoCodeBinding

    private val _promoCodeValidated = MutableLiveData<Event<String>>()
    val promoCodeValidated: LiveData<Event<String>> = _promoCodeValidated

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPromoCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.crFpcApply.setOnClickListener {
            // Null text counts as empty. For example, "  AB12 " becomes "AB12", while "   "
            // becomes "" and is refused.
            val code = binding.crFpcPromoCode.text?.toString()?.trim().orEmpty()
            if (code.isEmpty()) {
                binding.crFpcPromoCodeLayout.error = getString(R.string.error_required)
            } else {
                // Clears an error left by an earlier blank attempt before the sheet closes.
                binding.crFpcPromoCodeLayout.error = null
                _promoCodeValidated.value = Event(code)
                dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): PromoCodeDialog = PromoCodeDialog()
    }
}
