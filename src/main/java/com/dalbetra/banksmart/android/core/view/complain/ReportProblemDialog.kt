/*
 * Builds a bottom sheet in code: a prompt and two buttons in a padded vertical column. The report
 * button closes the sheet and routes to the complaint form through Router with this fragment's
 * arguments, so whatever the caller passed to getInstance reaches that form. The cancel button
 * only closes the sheet.
 */
package com.dalbetra.banksmart.android.core.view.complain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.router.Router
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

/**
 * Asks whether to report a problem with a transaction. Reporting opens the complaint form ("CMP")
 * with the transaction details the caller put in the arguments under "data".
 */
class ReportProblemDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments, which the fragment manager keeps when the
         * fragment is recreated.
         */
        fun getInstance(bundle: Bundle): ReportProblemDialog {
            return ReportProblemDialog().apply { arguments = bundle }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // This is 16dp in pixels, truncated; at density 3.0 it is 48px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.label_report_problem) })
            addView(MaterialButton(context).apply {
                setText(R.string.label_report_problem)
                setOnClickListener {
                    dismiss()
                    // With no arguments set, an empty bundle is passed, so routing still happens
                    // but carries no transaction details.
                    Router.getInstance(requireActivity(), arguments ?: Bundle()).route("CMP")
                }
            })
            addView(MaterialButton(context).apply {
                setText(R.string.action_cancel)
                setOnClickListener { dismiss() }
            })
        }
    }
}
