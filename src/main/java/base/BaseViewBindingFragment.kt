package base

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.TransactionContract
import app.databinding.FragmentTxnSuccessBinding
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm
import com.dalbetra.manjushreefinance.R

/**
 * Base of the transaction success screen: reads "invoiceList" and "invoice_description" from the
 * arguments, shows the message and one row per invoice; the hosting activity is its presenter.
 */
open class BaseViewBindingFragment : BaseFragment<FragmentTxnSuccessBinding>() {
    protected val invoiceList = mutableListOf<Invoice>()
    protected var invoiceId: String = ""

    protected lateinit var presenter: TransactionContract

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement TransactionContract.
        presenter = context as TransactionContract
    }

    override fun onParseArgument(args: Bundle) {
        args.getParcelableArrayList<Invoice>("invoiceList")?.let { invoiceList.addAll(it) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_txn_success

    override fun setupViews() {
        mBinding.message.text = arguments?.getString("invoice_description") ?: ""
        mBinding.rvTransactionCompleted.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvTransactionCompleted.adapter = GenericRecyclerAdapter(
            invoiceList.map { ConfirmationModel(it.paramKey, it.paramValue) },
            R.layout.row_confirmation,
            RecyclerCallback<RowConfirmationBinding, ConfirmationModel> { binding, model, _ ->
                binding.vm = RowConfirmationVm(model)
            })
    }

    override fun setupObservers() {}

    override fun setupEventListeners() {}
}
