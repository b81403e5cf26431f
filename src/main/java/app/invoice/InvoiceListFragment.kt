/*
 * Shows the completed-transaction screen for a list of invoices, on top of
 * TransactionCompletedFragment. newInstance puts the invoices into the fragment arguments. The
 * overridden setIntentInvoiceList hook reads them back into the inherited invoiceList. Timeout
 * text from the initial-data view model, when it arrives, can replace the success title set at
 * view creation.
 */
package app.invoice

import android.os.Bundle
import android.view.View
import app.transactioncompleted.TransactionCompletedFragment
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import org.koin.android.ext.android.inject
import com.dalbetra.manjushreefinance.R

open class InvoiceListFragment : TransactionCompletedFragment() {
  companion object {
    /**
     * The list is copied into an ArrayList because a Bundle stores parcelable lists only in that
     * type. The key must match the one read in setIntentInvoiceList.
     */
    fun newInstance(listInvoice: MutableList<Invoice>): InvoiceListFragment {
      val fragment = InvoiceListFragment()
      val args = Bundle().apply {
        putParcelableArrayList("invoiceList", ArrayList(listInvoice))
      }
      fragment.arguments = args
      return fragment
    }
  }

  private val initialDataVm: InitialDataVm by inject()

  override fun setIntentInvoiceList() {
    // With no arguments or no stored list, invoiceList is left as it was. Otherwise its contents
    // are replaced, not appended to.
    arguments?.getParcelableArrayList<Invoice>("invoiceList")?.let {
      invoiceList.clear()
      invoiceList.addAll(it)
    }
  }

  private fun showTransactionTimeout(data: InitialData) {
    if (data.txnTimeout == null) {
      return
    }
    // Each field changes its view only when non-empty, so a null or empty title keeps the title
    // set in onViewCreated.
    if (!data.txnTimeout!!.title.isNullOrEmpty()) {
      mBinding.tvTxnResult.visibility = View.VISIBLE
      mBinding.tvTxnResult.text = data.txnTimeout!!.title
    }
    if (!data.txnTimeout!!.description.isNullOrEmpty()) {
      mBinding.tvTxnMessage.visibility = View.VISIBLE
      mBinding.tvTxnMessage.text = data.txnTimeout!!.description
    }
  }

  override fun setupObservers() {
    super.setupObservers()
    initialDataVm.apply {
      loading.observe(this@InvoiceListFragment, loadingObs)
      initialData.observe(this@InvoiceListFragment) {
        showTransactionTimeout(it)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.ivStatus.setImageResource(R.drawable.successIcon)
    mBinding.tvTxnResult.setText(R.string.transactionTitle)
  }

  override fun setupViews() {
    super.setupViews()
    mBinding.layoutTxnDetails.visibility = View.GONE
    mBinding.toolbar.pageTitle.visibility = View.VISIBLE
    mBinding.toolbar.pageTitle.text = getString(R.string.transactionTitle)
  }
}
