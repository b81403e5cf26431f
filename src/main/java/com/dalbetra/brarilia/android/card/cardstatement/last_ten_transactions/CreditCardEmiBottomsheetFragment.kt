/*
 * Asks whether a statement passed in the "data" argument should be converted to EMI. The
 * statement's amount is compared with a minimum taken from CardVm's EMI tenure information. On
 * yes, the sheet either routes to "CREDIT_CARD_EMI" with the statement, or shows an error naming
 * the minimum. Either way, it dismisses itself.
 */
package com.dalbetra.brarilia.android.card.cardstatement.last_ten_transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.card.CardVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.databinding.LayoutCreditCardEmiBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class CreditCardEmiBottomsheetFragment : BottomSheetDialogFragment() {

    private var _binding: LayoutCreditCardEmiBottomsheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding: LayoutCreditCardEmiBottomsheetBinding get() = _binding!!

    private var amount = 0.0
    /**
     * Stays 0.0 until tenure information is observed, so until then any non-negative amount passes
     * the check. For example, 500.0 >= 0.0 routes.
     */
    private var emiMinimumAmount = 0.0

    protected val cardVm: CardVm by inject()

    private var statementInformation = Statement()

    private fun setupListeners() {
        binding.btnYes.setOnClickListener {
            // For example, with amount 1500.0 and minimum 2000.0, the error is shown with "2000.0"
            // formatted into it.
            if (amount >= emiMinimumAmount) {
                dismiss()
                val bundle = Bundle()
                bundle.putParcelable("data", statementInformation)
                Router.getInstance(requireContext(), bundle)
                    .route("CREDIT_CARD_EMI")
            } else {
                dismiss()
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(
                        R.string.error_credit_card_emi,
                        emiMinimumAmount.toString()
                    )
                )
            }
        }
        binding.btnNo.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the sheet from holding the destroyed view.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
        // With the flag off, no fetch is requested here, and the minimum changes only if
        // cardEmiTenureInformation already holds or later gets a value.
        if (ApplicationConfiguration.enableMenuInCreditCardForEmi) {
            cardVm.fetchCardEmiTenureInformation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! throws if the sheet is created without a Statement under "data".
        val statement = arguments?.getParcelable<Statement>("data")!!
        statementInformation = statement
        amount = statement.amount.toDouble()
        _binding = LayoutCreditCardEmiBottomsheetBinding.inflate(
            LayoutInflater.from(requireContext()),
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each new
        // value overwrites the minimum used by btnYes.
        cardVm.cardEmiTenureInformation.observe(viewLifecycleOwner) {
            emiMinimumAmount = it.emiMinAmount.toDouble()
        }
        setupListeners()
    }
}
