/*
 * Shows fund-transfer history as a list of groups, where each group row holds a nested list of
 * transfer rows, and opens an actions sheet when a transfer row or its menu is tapped.
 * getInvoiceData asks invoiceHistoryVm for grouped fund-transfer history, and setupObservers binds
 * each emitted list. A tap parses that entry's invoice JSON and stores the list, the id and the
 * repayment flag in inherited fields. It then shows PaymentAndFundHistoryBottomSheetFragment,
 * whose choices open a details activity, call checkPermissionAndSavePdf, or route a new transfer
 * prefilled from the entry.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory.paymenthistory

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import imageview.avatar.com.avatarimageview.Avatar
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistoryGroup
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.extensions.setAmount
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.RowHistoryItemWithSuccessFailureBinding
import com.dalbetra.brarilia.android.statement.databinding.RowInvoiceHistoryGroupBinding
import com.dalbetra.brarilia.android.statement.invoicehistory.RowInvoiceHistoryGroupItemVm
import com.dalbetra.banksmart.android.core.vm.invoicehistory.RowInvoiceHistoryVm
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

class FundTransferWithBottomSheetVariantFragment :
    BaseInvoiceHistoryWithBottomSheetVariantFragment() {

    /**
     * Holds the transaction-type label's left margin as read on the first row bind. One value
     * serves every row, so a recycled row can get back the margin that the bank-logo branch set to
     * zero.
     */
    private var txnTypeLeftMargin: Int? = null

    override fun setupObservers() {
        // Only one loading indicator is observed, chosen by the global configuration flag: the
        // dialog-style loading state or the inline progress state.
        if (ApplicationConfiguration.displayDialogLoading) {
            invoiceHistoryVm.loading.observe(this, loadingObs)
        } else {
            invoiceHistoryVm.showProgress.observe(this, showProgressObs)
        }
        invoiceHistoryVm.groupedInvoiceList.observe(this) {
            // The container is made visible for every emission, including an empty list.
            mBinding.rlInvoiceContainer.visibility = View.VISIBLE
            // An empty list clears the previous adapter, so no stale rows stay visible.
            if (it.isNotEmpty()) {
                // Each emission builds a new outer adapter instead of updating the old one.
                mBinding.rvInvoiceHistory.adapter =
                    GenericRecyclerAdapter(
                        it,
                        R.layout.row_invoice_history_group
                    ) { binding: RowInvoiceHistoryGroupBinding, item: InvoiceHistoryGroup, _ ->
                        binding.vm = RowInvoiceHistoryGroupItemVm(item)
                        // This nested list is rebuilt each time a group row binds; the item
                        // decoration is added only once per recycled row.
                        binding.rvInvoiceHistoryDetails.apply {
                            setHasFixedSize(true)
                            layoutManager = LinearLayoutManager(requireContext())
                            if (itemDecorationCount == 0) {
                                addItemDecoration(ListItemDecorator(requireContext()))
                            }
                            adapter = GenericRecyclerAdapter(
                                item.invoiceHistoryList,
                                R.layout.row_history_item_with_success_failure,
                                RecyclerCallback<RowHistoryItemWithSuccessFailureBinding, InvoiceHistory> { binding, item: InvoiceHistory, _ ->
                                    binding.vm = RowInvoiceHistoryVm(item)
                                    // The amount is formatted with the entry's own currency code.
                                    binding.rwHistoryAmount.setAmount(item.currencyCode, item.txnAmount)

                                    // The more-options area is hidden only when both status and
                                    // txnName are empty. The row and menu click listeners below
                                    // are still set in that case.
                                    binding.rlViewMoreOptions.visibility =
                                        if (item.status.isNotEmpty() || item.txnName.isNotEmpty()) View.VISIBLE else View.GONE
                                    val defaultIcon = CommonUtils.getDrawableFromAttribute(
                                        requireContext(),
                                        R.attr.bankLogoSmall
                                    )
                                    // Icon priority: remote icon URL first, then a receiver-name
                                    // avatar, then the bank logo as fallback. A recycled row first
                                    // gets back the label's own margin and loses an earlier avatar.
                                    val txnTypeParams = binding.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams
                                    // Trace: on the first bind the cache is null, so the label's
                                    // current margin (say 12px) is stored and written back
                                    // unchanged. Later binds write 12px again, even on a row whose
                                    // margin was set to 0 by the last branch.
                                    txnTypeParams.leftMargin = txnTypeLeftMargin ?: txnTypeParams.leftMargin.also { txnTypeLeftMargin = it }
                                    // Reset for recycled rows; only the receiver-name branch shows
                                    // this view again.
                                    binding.ivReceiverIcon.visibility = View.GONE
                                    if (item.iconUrl.isNotEmpty()) {
                                        binding.stmtRwHstMerchantIcon.visibility = View.VISIBLE
                                        Glide.with(binding.stmtRwHstMerchantIcon).load(item.iconUrl)
                                            .placeholder(defaultIcon)
                                            .into(binding.stmtRwHstMerchantIcon)
                                    } else if (item.receiverName.isNotEmpty()) {
                                        binding.stmtRwHstMerchantIcon.visibility = View.GONE
                                        binding.ivReceiverIcon.visibility = View.VISIBLE
                                        // The avatar gets an empty first argument and the receiver
                                        // name with asterisks and spaces removed, e.g. "AB* CD"
                                        // becomes "ABCD".
                                        binding.ivReceiverIcon.setAvatar(
                                            Avatar(
                                                "",
                                                item.receiverName
                                                    .replace("*", "")
                                                    .replace(" ", "")
                                            )
                                        )
                                    } else {
                                        binding.stmtRwHstMerchantIcon.visibility = View.VISIBLE
                                        val params =
                                            (binding.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                                leftMargin =
                                                    FormHelper.dpToPx(binding.stmtRwHstTxnType.context, 0f)
                                            }
                                        // No URL is given here, so the bank logo is loaded, and it is also the
                                        // error and placeholder drawable.
                                        Glide.with(binding.stmtRwHstMerchantIcon)
                                            .load(defaultIcon)
                                            .error(defaultIcon)
                                            .placeholder(defaultIcon)
                                            .into(binding.stmtRwHstMerchantIcon)
                                    }

                                    // Tapping the whole row and tapping the menu both open the
                                    // same actions sheet for this entry.
                                    binding.root.setOnClickListener {
                                        showInvoiceHistoryOperations(item)
                                    }
                                    binding.menu.setOnClickListener {
                                        showInvoiceHistoryOperations(item)
                                    }
                                })
                        }
                    }
            } else {
                mBinding.rvInvoiceHistory.adapter = null
            }
        }
    }

    private fun showInvoiceHistoryOperations(invoiceHistory: InvoiceHistory) {
        // Gson returns null for null or empty JSON, so such an entry gives an empty list instead
        // of failing on the null.
        val listInvoice = Gson().fromJson<List<Invoice>>(
            invoiceHistory.invoice,
            object : TypeToken<List<Invoice>>() {}.type
        ) ?: mutableListOf()

        // Missing values are shown as "N/A" in the details screen
        for (invoice in listInvoice) {
            if (invoice.paramValue == null)
                invoice.paramValue = "N/A"
            if (invoice.unicodeParamKey == null)
                invoice.unicodeParamKey = "N/A"
        }
        // The cast holds because Gson builds a List as an ArrayList and the fallback is mutable.
        // The "N/A" values written above are on these same objects, so the stored list and the
        // intent extra both carry them.
        invoiceList = listInvoice as MutableList<Invoice>
        invoiceId = invoiceHistory.invoiceId
        // An empty flag becomes "N", which makes the sheet hide its redo option.
        if (invoiceHistory.allowRepayment.isNotEmpty()) {
            allowRepayment = invoiceHistory.allowRepayment
        } else {
            allowRepayment = "N"
        }
        // Each tap creates a new sheet with its own callback, which captures this entry and its
        // parsed list. The tag is the sheet's class name.
        PaymentAndFundHistoryBottomSheetFragment(
            object : PaymentAndFundHistoryBottomSheetFragment.HistoryBottomSheetCallback {
                override fun viewDetails() {
                    // The callback can run after the fragment has detached, so requireContext is
                    // used only while a context is present.
                    if (context != null) {
                        val intent = Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("FT_VIEW_DETAILS")
                        ).apply {
                            // Copied into an ArrayList because putParcelableArrayListExtra takes
                            // only ArrayList.
                            putParcelableArrayListExtra("invoiceList", ArrayList(listInvoice))
                            putExtra("invoice_description", invoiceHistory.description)
                            putExtra("MERCHANT_NAME", invoiceHistory.merchantName)
                            putExtra("MERCHANT_URL", invoiceHistory.iconUrl)
                            // Passes the entry's raw flag, which may be empty, not the
                            // "N"-defaulted value given to the sheet.
                            putExtra("ALLOW_REPAYMENT", invoiceHistory.allowRepayment)
                            putExtra("RECEIVER_NAME", invoiceHistory.receiverName)
                            putExtra("invoiceId", invoiceHistory.invoiceId)
                        }
                        requireContext().startActivity(intent)
                    }
                }

                override fun downLoadPdf() {
                    // No entry is passed here; invoiceList and invoiceId were set for this entry
                    // before the sheet opened.
                    checkPermissionAndSavePdf()
                }

                override fun redoOperation() {
                    // Goes through the overridable method, so a subclass can change what redo
                    // does.
                    onRedoButtonClick(invoiceHistory)
                }
            },
            allowRepayment
        ).show(childFragmentManager, PaymentAndFundHistoryBottomSheetFragment::class.java.name)
    }

    override fun setupViews() {
        super.setupViews()
        // Replaces the base empty-state title with a message specific to transfers.
        mBinding.cvNoInvoiceHistoryFound.setTitle(getString(R.string.no_transfer_history))
    }

    /**
     * Fills a default LinkedAccount with the transfer's account, holder, bank, service, mobile and
     * amount, plus the entry's remarks and source account, then hands it to the Router.
     */
    override fun onRedoButtonClick(invoiceHistory: InvoiceHistory) {
        invoiceHistory.run {
            Router.getInstance(requireContext()).route(
                LinkedAccount()
                    .copy(
                        accountNumber = invoiceHistory.transferDetails.accountNumber,
                        _accountHolderName = invoiceHistory.transferDetails.accountHolderName,
                        bankCode = invoiceHistory.transferDetails.bankCode,
                        serviceCode = invoiceHistory.transferDetails.serviceCode,
                        mobileNumber = invoiceHistory.transferDetails.mobileNumber,
                        amount = invoiceHistory.transferDetails.amount,
                        remarks = invoiceHistory.remarks,
                        senderAccountNumber = invoiceHistory.fromAccount
                    )
            )
        }
    }


    override fun getInvoiceData(requestData: Map<String, Any>) {
        // The result reaches the screen through groupedInvoiceList, which setupObservers observes.
        invoiceHistoryVm.getGroupedFundTransferHistory(requestData)
    }


    companion object {
        /**
         * Takes no arguments, so the new fragment carries no state until it loads its own data.
         */
        fun getInstance(): FundTransferWithBottomSheetVariantFragment =
            FundTransferWithBottomSheetVariantFragment()
    }
}
