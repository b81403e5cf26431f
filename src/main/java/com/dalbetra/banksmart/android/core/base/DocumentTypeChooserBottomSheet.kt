package com.dalbetra.banksmart.android.core.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dalbetra.banksmart.android.core.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the user choose how a statement is delivered. [types] holds the options the statement
 * screens offer: "DOCUMENT_PDF", "DOCUMENT_EXCEL" and "DOCUMENT_SEND_IN_EMAIL"; a tap on one
 * closes the sheet and hands the choice on. The types are kept in the fragment arguments, so a sheet
 * the framework re-created still shows them; the listener is held in a field, so it is not carried
 * across re-creation and a re-created sheet only closes on a tap.
 */
class DocumentTypeChooserBottomSheet() : BottomSheetDialogFragment() {

    private var onSelected: ((String) -> Unit)? = null
    private val types: List<String> get() = requireArguments().getStringArrayList("types").orEmpty()

    private constructor(types: List<String>, onSelected: (String) -> Unit) : this() {
        arguments = bundleOf("types" to ArrayList(types))
        this.onSelected = onSelected
    }

    constructor(listener: Listener, types: List<String>) :
            this(types, { listener.onTypeSelected(it) })

    constructor(listener: DocumentTypeDownloadClickListener, types: List<String>) :
            this(types, {
                when (it) {
                    "DOCUMENT_PDF" -> listener.onPdfDownloadClick()
                    "DOCUMENT_EXCEL" -> listener.onExcelDownloadClick()
                    "DOCUMENT_SEND_IN_EMAIL" -> listener.onSendEmailClick()
                }
            })

    interface Listener {
        fun onTypeSelected(tag: String)
    }

    interface DocumentTypeDownloadClickListener {
        fun onSendEmailClick()
        fun onPdfDownloadClick()
        fun onExcelDownloadClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            setText(R.string.stmt_title_download_statement)
            textSize = 18f
            setPadding(0, 0, 0, padding)
        })
        types.forEach { type ->
            val label = when (type) {
                "DOCUMENT_PDF" -> R.string.stmt_label_download_pdf
                "DOCUMENT_EXCEL" -> R.string.stmt_label_download_excel
                "DOCUMENT_SEND_IN_EMAIL" -> R.string.stmt_label_send_in_email
                else -> null
            } ?: return@forEach
            root.addView(TextView(context).apply {
                setText(label)
                textSize = 16f
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, padding / 2, 0, padding / 2)
                tag = type
                setOnClickListener {
                    dismiss()
                    onSelected?.invoke(type)
                }
            })
        }
        return root
    }
}
