/*
 * Confirms a finished transaction, with the screen configured from the arguments Bundle that
 * create() fills. create() stores each input under a string key, and onViewCreated reads the same
 * keys back to adjust the title, the toolbar, the copyable bottom info and invoiceId.
 * setupEventListeners wires the back navigation and the copy button, which copies whatever
 * bottomInfo onViewCreated stored.
 */
package app.transactionsuccess

import android.os.Bundle
import android.view.View
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import base.BaseViewBindingFragment
import java.util.ArrayList

open class TransactionSuccessFragment : BaseViewBindingFragment() {
    /**
     * Filled from TXN_SUCCESS_BOTTOM_INFO in onViewCreated and read by copyBottomInfo.
     */
    private var bottomInfo: String = ""

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { view: View ->
            onNavigationClick(
                view
            )
        }

        mBinding.copyButton.setOnClickListener { view -> copyBottomInfo(view) }
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.toolbar.pageTitle.text = this.getString(R.string.transactionCompleted)
    }

    private fun onNavigationClick(view: View) {
        presenter.onBack()
    }

    /**
     * Bound to openSettingsButton only when bottom info is supplied, and navigates through the
     * Router by a string key.
     */
    private fun openCrossBorderSettings(view: View) {
        Router.getInstance(requireContext()).route("CROSS_BORDER_FROM_SEND_MONEY_SETTINGS")
    }

    /**
     * Copies bottomInfo under the clipboard label vpa_id, then shows a confirmation message.
     */
    private fun copyBottomInfo(view: View) {
        CommonUtils.copyTextToClipboard("vpa_id", bottomInfo, requireContext())
        NotificationUtils.showInfo(requireContext(), this.getString(R.string.copiedToClipboard))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mBinding.icon.setImageResource(R.drawable.successIcon)
        this.mBinding.title.setText(R.string.transactionCompleted)
        // Both separators and the list are hidden together, so no empty invoice section stays on
        // screen.
        if (invoiceList.isEmpty()) {
            mBinding.messageSeparator.visibility = View.GONE
            mBinding.viewSeparator.visibility = View.GONE
            mBinding.rvTransactionCompleted.visibility = View.GONE
        }
        // A non-empty title argument replaces the transactionCompleted text set just above.
        if (!arguments?.getString("title").isNullOrEmpty()) {
            mBinding.title.text = arguments?.getString("title")
        }
        // Matching ignores case, so "y" hides the icons and "N" leaves them. Removing the
        // navigation icon also removes the back arrow that setupEventListeners listens on.
        if (!arguments?.getString("HIDE_TOOLBAR_ICONS").isNullOrEmpty() &&
            arguments?.getString("HIDE_TOOLBAR_ICONS")
                .equals("Y", ignoreCase = true)
        ) {
            mBinding.imgDownloadPdf.visibility = View.GONE
            mBinding.toolbar.myToolbar.navigationIcon = null
        }
        // Any non-empty TOOLBAR_TITLE only makes the page title visible. Its text stays
        // transactionCompleted, not the argument's value.
        if (!arguments?.getString("TOOLBAR_TITLE").isNullOrEmpty()) {
            mBinding.toolbar.pageTitle.visibility = View.VISIBLE
            mBinding.toolbar.pageTitle.text = this.getString(R.string.transactionCompleted)
        }

        if (!arguments?.getString("TXN_SUCCESS_BOTTOM_INFO").isNullOrEmpty()) {
            // The !! follows a non-empty check on the same key. Storing the value lets
            // copyBottomInfo copy it later.
            bottomInfo = arguments?.getString("TXN_SUCCESS_BOTTOM_INFO")!!
            mBinding.bottomInfoContainer.visibility = View.VISIBLE
            mBinding.bottomInfoText.text = arguments?.getString("TXN_SUCCESS_BOTTOM_INFO")
            mBinding.copyLabel.text = this.getString(R.string.copy)
            mBinding.openSettingsButton.setOnClickListener { view -> openCrossBorderSettings(view) }
        }
        // A missing or empty invoiceId argument leaves invoiceId as it was.
        if (!arguments?.getString("invoiceId").isNullOrEmpty()) {
            invoiceId = arguments?.getString("invoiceId").toString()
        }

    }

    companion object {

        /**
         * Packs the inputs under the keys onViewCreated reads. listInvoice is copied into an
         * ArrayList because putParcelableArrayList takes one.
         */
        fun create(
            listInvoice: List<Invoice>,
            message: String,
            title: String,
            hideToolbarIcons: String,
            toolbarTitle: String,
            infoId: String,
            invoiceId: String
        ): TransactionSuccessFragment {
            val transactionSuccess = TransactionSuccessFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("invoiceList", ArrayList(listInvoice))
            bundle.putString("invoice_description", message)
            bundle.putString("title", title)
            bundle.putString("HIDE_TOOLBAR_ICONS", hideToolbarIcons)
            bundle.putString("TOOLBAR_TITLE", toolbarTitle)
            bundle.putString("TXN_SUCCESS_BOTTOM_INFO", infoId)
            bundle.putString("invoiceId", invoiceId)
            transactionSuccess.arguments = bundle
            return transactionSuccess
        }
    }
}
