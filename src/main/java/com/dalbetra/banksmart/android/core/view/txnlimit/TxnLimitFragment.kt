/*
 * Shows the same transaction-limit list inside a fragment, fetched for a "code" passed in its
 * arguments. getInstance(code, pageTitle) builds those arguments. onCreateView binds TxnLimitVm to
 * the layout and registers it for lifecycle events, and onViewCreated starts the request. Only
 * loading and the list response are observed here. Unlike the activity, this fragment neither
 * shows an error nor closes itself when the list is empty.
 */
package com.dalbetra.banksmart.android.core.view.txnlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentTxnLimitBinding
import com.dalbetra.banksmart.android.core.databinding.RowTxnLimitBinding
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm
import com.dalbetra.banksmart.android.core.vm.txnlimit.TxnLimitVm
import org.koin.android.ext.android.inject

class TxnLimitFragment : BaseFragment<FragmentTxnLimitBinding>() {

    companion object {
        fun getInstance() = TxnLimitFragment()

        fun getInstance(code: String?, pageTitle: String?) = getInstance().apply {
            arguments = Bundle().apply {
                putString("code", code)
                // A null pageTitle falls back to "Transaction Limit", while the code is stored
                // exactly as given.
                putString("pageTitle", pageTitle ?: "Transaction Limit")
            }
        }
    }

    private val txnLimitVm: TxnLimitVm by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = txnLimitVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(txnLimitVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or a "code" key, no loading dialog is shown and no request is made.
        arguments?.let {
            if (it.containsKey("code")) {
                makeDialog(R.string.action_loading, false)
                mBinding.rvTxnLimit.layoutManager =
                    LinearLayoutManager(requireContext())
                mBinding.rvTxnLimit.setHasFixedSize(true)
                val code = it.getString("code")!!
                // The list arrives later through txnLimitListResponse, which is observed in
                // setupObservers.
                txnLimitVm.getTxnLimitData(code)
            }
        }
    }

    override fun setupObservers() {
        txnLimitVm.loading.observe(this, getLoadingObs())
        txnLimitVm.txnLimitListResponse.observe(this, Observer { _listResponse ->
            if (_listResponse.isNotEmpty()) {
                // The main container becomes visible only once there is at least one row; each
                // row_txn_limit row is bound to a RowLabelValueVm for its LabelValue.
                mBinding.flMainContainer.visibility = View.VISIBLE
                mBinding.rvTxnLimit.adapter = GenericRecyclerAdapter(
                    _listResponse,
                    R.layout.row_txn_limit
                ) { binding: RowTxnLimitBinding, item: LabelValue, _ ->
                    binding.vm = RowLabelValueVm(item)
                }
            }
        })
    }

    override fun setupViews() {
        // no-op
    }

    override fun setupEventListeners() {
        // no-op
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_txn_limit
    }

}
