/*
 * Shows the failure screen for a transaction, filling its title, description and a list of invoice
 * rows from the fragment arguments. The rows are built in loadData, which onViewCreated calls.
 * When InitialDataVm's initialData emits txnTimeout texts, those texts replace the title and
 * description and fill the reason fields; for title and description, whichever of the two writes
 * last is what stays on screen. Button taps are only published as true on three public
 * SingleLiveEvent fields, so a host must observe them to act.
 */
package com.dalbetra.banksmart.android.core.view.transaction_completed

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentTransactionFailureNewBinding
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm

import org.koin.android.ext.android.inject

/**
 * Fragment launched when a transaction is failed
 */
open class TransactionFailureInvoiceNewFragment : BaseFragment<FragmentTransactionFailureNewBinding>() {

    /**
     * Injected by Koin; setupObservers reads its loading and initialData streams.
     */
    protected val initialDataVm: InitialDataVm by inject()

    /**
     * Set to true on a Save Payments tap; this fragment does nothing else with the tap.
     */
    val savePayments = SingleLiveEvent<Boolean>()

    /**
     * Set to true by the Report Problem and Go To Payments buttons respectively; the button for
     * reportAProblem may be hidden by configuration in setupViews.
     */
    val reportAProblem = SingleLiveEvent<Boolean>()
    val goToPayments = SingleLiveEvent<Boolean>()

    companion object {
        // Argument keys shared by getInstance and loadData; the invoice list uses the literal key
        // "invoiceList" in both places, so renaming one side silently hides the details card.
        const val TITLE = "TITLE"
        const val DESCRIPTION = "DESCRIPTION"

        // Sets no arguments, so loadData hides the details card and leaves title and description
        // as the layout defines them.
        fun getInstance(): TransactionFailureInvoiceNewFragment {
            return TransactionFailureInvoiceNewFragment()
        }

        fun getInstance(title: String, apiModel: ApiModel): TransactionFailureInvoiceNewFragment {
            return TransactionFailureInvoiceNewFragment().apply {
                arguments = Bundle().apply {
                    // The invoices are copied into a new ArrayList because a Bundle stores
                    // parcelable lists as ArrayList.
                    putParcelableArrayList("invoiceList", ArrayList(apiModel.invoice))
                    putString(TITLE, title)
                    putString(DESCRIPTION, apiModel.message)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_transaction_failure_new

    protected open fun loadData() {
        // A title is shown only when its key is present and the string is non-empty; an empty
        // title leaves tvTitle as the layout defines it.
        if (arguments != null && arguments!!.containsKey(TITLE)) {
            if (arguments!!.getString(TITLE)!!.isNotEmpty()) {
                mBinding.tvTitle.visibility = View.VISIBLE
                mBinding.tvTitle.text = arguments!!.getString(TITLE)
            }
        }

        if (arguments != null && arguments!!.containsKey(DESCRIPTION)) {
            if (arguments!!.getString(DESCRIPTION)!!.isNotEmpty()) {
                mBinding.tvDescription.visibility = View.VISIBLE
                mBinding.tvDescription.text = arguments!!.getString(DESCRIPTION)
            }
        }

        // The card's visibility follows the key's presence, not the list's size, so an empty list
        // still shows an empty card.
        if (arguments?.containsKey("invoiceList") == true)
            arguments?.run {
                mBinding.cvTransactionDetails.visibility = View.VISIBLE
                getParcelableArrayList<Invoice>("invoiceList")!!.map {
                    // The first two components of each Invoice become the row's key and value,
                    // e.g. an invoice with components "Amount" and "100" yields
                    // ConfirmationModel("Amount", "100").
                    val (key, value) = it
                    ConfirmationModel(key, value)
                }
                    .let {
                        // Each row binding gets its own RowConfirmationVm wrapping its model.
                        mBinding.rvTransactionDetails.adapter =
                            GenericRecyclerAdapter<ConfirmationModel, RowConfirmationBinding>(
                                it,
                                R.layout.row_confirmation
                            ) { binding, model, _ ->
                                binding.vm = RowConfirmationVm(model)
                            }
                    }
            }
        else mBinding.cvTransactionDetails.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun setupEventListeners() {
        mBinding.btnSavePayments.setOnClickListener {
            savePayments.value = true
        }
        mBinding.btnReportProblem.setOnClickListener {
            reportAProblem.value = true
        }
        mBinding.btnGoToPayments.setOnClickListener {
            goToPayments.value = true
        }
    }

    override fun setupObservers() {
        initialDataVm.run {
            loading.observe(this@TransactionFailureInvoiceNewFragment, loadingObs)
            // Each txnTimeout field is applied only when it is non-null and non-empty. Title and
            // description also become visible, while the reason fields only change text.
            initialData.observe(this@TransactionFailureInvoiceNewFragment) { data ->
                data.txnTimeout?.let { txnTimeout ->
                    txnTimeout.title?.let { title ->
                        if (!title.isNullOrEmpty()) {
                            mBinding.tvTitle.visibility = View.VISIBLE
                            mBinding.tvTitle.text = txnTimeout.title
                        }
                    }

                    txnTimeout.description?.let { description ->
                        if (!description.isNullOrEmpty()) {
                            mBinding.tvDescription.visibility = View.VISIBLE
                            mBinding.tvDescription.text = txnTimeout.description
                        }
                    }

                    txnTimeout.reasonTitle?.let { reasonTitle ->
                        if (!reasonTitle.isNullOrEmpty()) {
                            mBinding.crTxnFailureReasonTitle.text = txnTimeout.reasonTitle
                        }
                    }

                    txnTimeout.reasonDescription?.let { reasonDescription ->
                        if (!reasonDescription.isNullOrEmpty()) {
                            mBinding.crTxnFailureReasonDescription.text =
                                txnTimeout.reasonDescription
                        }
                    }
                }
            }
        }
    }

    override fun setupViews() {
        mBinding.rvTransactionDetails.run {
            // The layout manager is set here, before loadData assigns the adapter.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }

        // A global flag hides the Report Problem button for every instance of this screen.
        if (ApplicationConfiguration.disableReportProblemInTxnFailed) {
            mBinding.btnReportProblem.visibility = View.GONE
        }
    }
}
