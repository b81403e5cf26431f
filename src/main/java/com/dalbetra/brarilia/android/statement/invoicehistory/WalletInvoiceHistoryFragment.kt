/*
 * Shows the wallet's invoice history in a vertical list and opens an invoice download screen when
 * a row is tapped. onCreate validates a default date range and asks the mini-statement view model
 * to fetch. That model's LiveData then switches the screen between an empty message and the
 * RecyclerView. Each row parses the JSON invoice list carried by its item, shows a merchant icon
 * only when a URL is present, and on tap sends the parsed invoices and description to the download
 * activity. The result can arrive before setupObservers attaches observers, and LiveData still
 * hands its latest value to a new observer.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory

import com.dalbetra.banksmart.android.core.vm.invoicehistory.RowInvoiceHistoryVm
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.databinding.FragmentWalletInvoiceHistoryBinding
import com.dalbetra.brarilia.android.statement.databinding.RowInvoiceHistoryItemV6Binding
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import java.text.ParseException
import java.util.Date

class WalletInvoiceHistoryFragment : BaseFragment<FragmentWalletInvoiceHistoryBinding>() {
    /**
     * Koin resolves this lazily on first access, which is the fetch in onCreate.
     */
    private val miniStatementVm by inject<MiniStatementVm>()

    override fun getLayoutId(): Int = R.layout.fragment_wallet_invoice_history

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default range is built from offsets -15 and 0, and it still goes through parsing and
        // validation before any request is sent.
        validateDateAndFetchData(
            DateUtils.getFormattedDate("yyyy-MM-dd", -15),
            DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        )
    }

    override fun setupObservers() {
        miniStatementVm.run {
            fetchingData.observe(viewLifecycleOwner, fetchingDataObs)
            // A true failure flag shows the empty message and hides the list, and false does the
            // reverse.
            walletInvoiceHistoryFailure.observe(viewLifecycleOwner, {
                mBinding.tvEmpty.isVisible = it
                mBinding.rvWalletInvoiceHistory.isVisible = !it
            })
            // An empty success list is handled like a failure: the empty message is shown and the
            // list is hidden.
            walletInvoiceHistorySuccess.observe(viewLifecycleOwner, {
                if (it.isEmpty()) {
                    mBinding.tvEmpty.isVisible = true
                    mBinding.rvWalletInvoiceHistory.isVisible = false
                } else {
                    mBinding.tvEmpty.isVisible = false
                    mBinding.rvWalletInvoiceHistory.isVisible = true
                    // Every non-empty result replaces the old adapter with a new one, which binds
                    // each row through the callback below.
                    mBinding.rvWalletInvoiceHistory.adapter = GenericRecyclerAdapter(
                        it,
                        R.layout.row_invoice_history_item_v6,
                        RecyclerCallback<RowInvoiceHistoryItemV6Binding, InvoiceHistory> { holder, item, _ ->
                            holder.vm = RowInvoiceHistoryVm(item)
                            // The TypeToken keeps the generic List<Invoice> type that erasure
                            // would drop, so Gson builds Invoice objects rather than maps.
                            val list = Gson().fromJson<List<Invoice>>(
                                item.invoice,
                                object : TypeToken<List<Invoice>>() {}.type
                            )
                            var billKey = ""

                            // Only an empty icon URL hides the icon; when hidden, the transaction
                            // type gets a 10dp left margin so text does not sit against the edge,
                            // and its own margin (kept in its tag) comes back with an icon.
                            if (item.iconUrl != "") {
                                holder.stmtRwHstMerchantIcon.isVisible = true
                                val params =
                                    holder.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams
                                (holder.stmtRwHstTxnType.tag as? Int)?.let { params.leftMargin = it }
                                Glide.with(holder.stmtRwHstMerchantIcon)
                                    .load(item.iconUrl)
                                    .placeholder(R.drawable.ic_report_an_error)
                                    .into(holder.stmtRwHstMerchantIcon)
                            } else {
                                holder.stmtRwHstMerchantIcon.isVisible = false
                                val params =
                                    holder.stmtRwHstTxnType.layoutParams as ViewGroup.MarginLayoutParams
                                // The margin is stored only once per view, so later hides on a
                                // recycled row do not overwrite the original with the 10dp value.
                                if (holder.stmtRwHstTxnType.tag == null) {
                                    holder.stmtRwHstTxnType.tag = params.leftMargin
                                }
                                params.leftMargin =
                                    FormHelper.dpToPx(holder.stmtRwHstTxnType.context, 10f)
                            }

                            for (invoice in list) {
                                when {
                                    invoice.paramKey.equals(
                                        "Reference Code",
                                        true
                                    ) -> {
                                        billKey = invoice.paramValue
                                    }
                                }
                            }
                            // A tap hands the already parsed list to the activity registered under
                            // the DOWNLOAD_INVOICE code, together with the row's description.
                            holder.root.setOnClickListener(View.OnClickListener {
                                val intent = Intent(
                                    requireContext(),
                                    ApplicationConfiguration.getActivityFromCode(
                                        "DOWNLOAD_INVOICE"
                                    )
                                )
                                // The list is copied into an ArrayList because this extra takes an
                                // ArrayList of Parcelable items.
                                intent.putParcelableArrayListExtra(
                                    "invoiceList",
                                    ArrayList(list)
                                )
                                intent.putExtra("invoice_description", item.description)

                                requireContext().startActivity(
                                    intent
                                )

                            })
                        })
                }
            })
        }
        mBinding.rvWalletInvoiceHistory.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun setupEventListeners() {
    }

    /**
     * Parses both strings with DateUtils.dateFormat and checks the range. It then formats each
     * date again as yyyy-MM-dd and stores them under the fromDate and toDate keys of the request.
     */
    private fun validateDateAndFetchData(fromDate: String, toDate: String) {
        try {
            // DateFormat.parse reports bad input by throwing ParseException, and the catch below
            // turns that into a generic error message.
            val fromDate = DateUtils.dateFormat.parse(fromDate)!!
            val toDate = DateUtils.dateFormat.parse(toDate)!!
            if (validateDate(fromDate, toDate)) {
                val fromDateVal = DateUtils.getFormattedDate("yyyy-MM-dd", fromDate)
                val toDateVal = DateUtils.getFormattedDate("yyyy-MM-dd", toDate)
                val requestData = HashMap<String, Any>()
                requestData["fromDate"] = fromDateVal
                requestData["toDate"] = toDateVal
                miniStatementVm.fetchWalletInvoiceHistory(requestData)
            }
        } catch (e: ParseException) {
            Logger.error(e)
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.fe_fu_fr_your_request_could_not_be_processed)
            )
        }
    }

    /**
     * Shows an error and returns false when the start is later than the end, or when either date
     * is later than the current time. Date.after is strict, so equal start and end dates pass.
     */
    private fun validateDate(
        fromDate: Date,
        toDate: Date
    ): Boolean {
        if (fromDate.after(toDate)) {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_date_selection))
            return false
        } else if (fromDate.after(Date()) || toDate.after(Date())) {

            NotificationUtils.showErrorInfo(requireContext(),
                getString(R.string.error_future_date_selection)
            )
            return false
        }
        return true
    }
}
