/*
 * Shows a screen of transaction limits for the code passed in the launch intent, with the intent's
 * page title in its heading. onCreate binds TxnLimitVm to the layout, registers it for lifecycle
 * events, shows a loading dialog and asks it for the data for that code. The view model's LiveData
 * then drives the screen. A non-empty list fills the RecyclerView, while an empty list or a
 * failure shows an error and closes the activity.
 */
package com.dalbetra.banksmart.android.core.view.txnlimit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityTxnLimitBinding
import com.dalbetra.banksmart.android.core.databinding.RowTxnLimitBinding
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm
import com.dalbetra.banksmart.android.core.vm.txnlimit.TxnLimitVm
import org.koin.android.ext.android.inject

class TxnLimitActivity : BaseActivity<ActivityTxnLimitBinding>() {

    /**
     * Injected by Koin; this one instance is bound to the layout, added as a lifecycle observer
     * and observed in setupObservers.
     */
    val txnLimitVm: TxnLimitVm by inject()

/*
*
* onCreate is overriden to Initialize ViewModel, lifecyle and databinding
*
* */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.vm = txnLimitVm
        // Lets LiveData expressions in the layout update with this activity's lifecycle.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(txnLimitVm)
        // Both extras are required; if either is missing the screen closes at once and no request
        // is made.
        if (intent.hasExtra("code") && intent.hasExtra("pageTitle")) {
            makeDialog(R.string.action_loading, false)
            mBinding.rvTxnLimit.layoutManager = LinearLayoutManager(this)
            mBinding.rvTxnLimit.setHasFixedSize(true)
            val limitTitle =
                "${getString(R.string.label_transaction_limit)} - ${intent.getStringExtra("pageTitle")}"
            mBinding.tvTitle.text = limitTitle
            val code = intent.getStringExtra("code")!!
            // The result arrives later through txnLimitListResponse or txnLimitFailure, both
            // handled in setupObservers.
            txnLimitVm.getTxnLimitData(code)
        } else {
            finish()
        }
    }
/*
* Shows the failure message and closes the screen
* */
    protected var txnLimitFailureObs: Observer<ApiModel> = Observer {
        NotificationUtils.showLongErrorInfo(this, it.message)
        finish()
    }
    /*
    * Sets up all the observers for the Transaction Limit Activity
    * Value observer returns the list of data on success, that goes inside the adapter
    * */
    override fun setupObservers() {
        txnLimitVm.loading.observe(this, getLoadingObs())
        txnLimitVm.txnLimitListResponse.observe(this, Observer { _listResponse ->
            mBinding.cvTxnLimit.visibility = View.VISIBLE

            if (_listResponse.size > 0) {
                mBinding.cvTxnLimit.visibility = View.VISIBLE
                // Each LabelValue becomes one row_txn_limit row, whose binding gets a
                // RowLabelValueVm wrapping that item.
                mBinding.rvTxnLimit.adapter = GenericRecyclerAdapter(
                    _listResponse,
                    R.layout.row_txn_limit
                ) { binding: RowTxnLimitBinding, item: LabelValue, _ ->
                    binding.vm = RowLabelValueVm(item)
                }
            } else {
                // An empty result is handled like a failure: the user sees a no-data error and the
                // screen closes.
                NotificationUtils.showLongErrorInfo(
                    this,
                    getString(R.string.error_no_data_found)
                )
                finish()
            }

        })
        txnLimitVm.txnLimitFailure.observe(this, txnLimitFailureObs)
    }
    /*
    * Closes the screen when OK is pressed
    *
    * */
    override fun setupEventListeners() {
        mBinding.btnOk.setOnClickListener {
            finish()
        }
    }

    override fun setupViews() {
        // no-op
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_txn_limit
    }
}
