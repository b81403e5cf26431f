/*
 * Extends TxnFailureFragment by applying extra arguments after the base has set up its views. A
 * non-empty title replaces the default failure title. "Y" in HIDE_TOOLBAR_ICONS, in any case,
 * removes the PDF icon and the navigation icon. A non-empty invoiceId goes into the inherited
 * invoiceId. create packs these together with the invoice list, and the message is stored under
 * "invoice_description".
 */
package com.dalbetra.banksmart.android.appcore.components.txncompleted.txnfailure

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.appcore.components.transactioncompleted.txnfailure.TxnFailureFragment
import java.util.ArrayList

/**
 * The failure screen with the texts CustomTxnFailureActivity takes from its extras: the server's
 * message, an optional title, "Y" in HIDE_TOOLBAR_ICONS to hide the toolbar icons, and the invoice id.
 */
class CustomTxnFailureFragment : TxnFailureFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base runs first, so its default icon and title are set before they are overridden
        // below.
        super.onViewCreated(view, savedInstanceState)
        if (!arguments?.getString("title").isNullOrEmpty()) {
            mBinding.title.text = arguments?.getString("title")
        }
        // A null argument gives false here, so the icons stay; "y" hides them as well as "Y".
        if (arguments?.getString("HIDE_TOOLBAR_ICONS").equals("Y", ignoreCase = true)) {
            mBinding.imgDownloadPdf.visibility = View.GONE
            mBinding.toolbar.myToolbar.navigationIcon = null
        }
        if (!arguments?.getString("invoiceId").isNullOrEmpty()) {
            // toString is only reached after the null-or-empty check, so the stored value is the
            // argument itself.
            invoiceId = arguments?.getString("invoiceId").toString()
        }
    }

    companion object {
        fun create(
            listInvoice: List<Invoice>,
            message: String,
            title: String,
            hideToolbarIcons: String,
            invoiceId: String
        ): CustomTxnFailureFragment {
            val fragment = CustomTxnFailureFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList("invoiceList", ArrayList(listInvoice))
                putString("invoice_description", message)
                putString("title", title)
                putString("HIDE_TOOLBAR_ICONS", hideToolbarIcons)
                putString("invoiceId", invoiceId)
            }
            return fragment
        }
    }
}
