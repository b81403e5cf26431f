package com.dalbetra.brarilia.android.activation.termsandcondition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalbetra.brarilia.android.activation.databinding.DialogActivationTermsAndConditionV6Binding
import com.dalbetra.brarilia.android.activation.username.ActivationUsernameFragmentV6

/**
 * Asked of a customer whose registration carries a charge (the username check answered with a
 * charge detail): accepting hands back to the username step, which then requests the OTP;
 * declining closes the dialog.
 */
class TermsAndConditionsDialogV6 : DialogFragment() {

    private var binding: DialogActivationTermsAndConditionV6Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogActivationTermsAndConditionV6Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.avtDgTacAccept.setOnClickListener {
            (parentFragment as? ActivationUsernameFragmentV6)?.termsAndConditionsAccepted() ?: dismiss()
        }
        binding!!.avtDgTacDecline.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "TermsAndConditionsDialogV6"

        val instance: TermsAndConditionsDialogV6
            get() = TermsAndConditionsDialogV6()
    }
}
