/*
 * Builds a bottom sheet from two strings kept in its arguments. getInstance stores them,
 * onCreateView inflates the layout, and onViewCreated reads them back and wires up the button. The
 * caller observes continueButtonClicked to learn that the terms were accepted. Closing the sheet
 * any other way posts nothing.
 */
package com.dalbetra.banksmart.android.core.view.genericForm

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.databinding.FragmentOfferTermsAndConditionBinding
import com.dalbetra.banksmart.android.core.utils.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows an offer's terms (HTML or plain text) with one button; a click posts once through
 * [continueButtonClicked] and closes the sheet.
 */
class OfferTermsAndConditionsDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentOfferTermsAndConditionBinding

    private val _continueButtonClicked = MutableLiveData<Event<Boolean>>()
    val continueButtonClicked: LiveData<Event<Boolean>> = _continueButtonClicked

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOfferTermsAndConditionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the sheet was made without getInstance, because no arguments
        // bundle is set then.
        val args = requireArguments()
        // A missing content string shows as empty text rather than failing. Compact mode separates
        // block elements with single line breaks.
        binding.crFotcContent.text =
            Html.fromHtml(args.getString(CONTENT).orEmpty(), Html.FROM_HTML_MODE_COMPACT)
        binding.crFotcContinue.text = args.getString(BUTTON_TEXT)
        binding.crFotcContinue.setOnClickListener {
            // The value is set before dismiss, synchronously on the main thread where click
            // listeners run, so active observers get the event before the sheet closes.
            _continueButtonClicked.value = Event(true)
            dismiss()
        }
    }

    companion object {
        private const val CONTENT = "content"
        private const val BUTTON_TEXT = "buttonText"

        @JvmStatic
        fun getInstance(content: String, buttonText: String): OfferTermsAndConditionsDialog =
            OfferTermsAndConditionsDialog().apply {
                arguments = Bundle().apply {
                    putString(CONTENT, content)
                    putString(BUTTON_TEXT, buttonText)
                }
            }
    }
}
