/*
 * getInstance packs the caller's values into the arguments bundle. onViewCreated runs after the
 * parent has built its view, then reads SUCCESS_ICON back to swap the icon.
 */
package txnsuccess

import android.os.Bundle
import android.view.View
import app.transactionsuccess.TransactionSuccessFragment
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import java.util.ArrayList

/**
 * The transaction success screen with the icon its caller chooses ("SUCCESS_ICON"); the rest is
 * TransactionSuccessFragment's (message, header, toolbar settings, bottom info).
 */
class TxnSuccessFragment : TransactionSuccessFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super so that the parent's binding already exists. If the argument is
        // missing or the icon is 0, the icon the parent set is kept.
        arguments?.getInt("SUCCESS_ICON", 0)?.takeIf { it != 0 }?.let { mBinding.icon.setImageResource(it) }
    }

    companion object {
        fun getInstance(
            invoiceList: List<Invoice>,
            invoiceDescription: String,
            header: String,
            hideToolbarIcons: String,
            toolbarTitle: String,
            footerTitle: String,
            successIcon: Int
        ): TxnSuccessFragment {
            val fragment = TxnSuccessFragment()
            fragment.arguments = Bundle().apply {
                // The list is copied into a java.util.ArrayList because putParcelableArrayList
                // takes only that type.
                putParcelableArrayList("invoiceList", ArrayList(invoiceList))
                putString("invoice_description", invoiceDescription)
                putString("title", header)
                putString("HIDE_TOOLBAR_ICONS", hideToolbarIcons)
                putString("TOOLBAR_TITLE", toolbarTitle)
                putString("TXN_SUCCESS_BOTTOM_INFO", footerTitle)
                // The icon is stored even when it is 0, and onViewCreated treats 0 as no icon.
                putInt("SUCCESS_ICON", successIcon)
            }
            return fragment
        }
    }
}
