/*
 * Shows a titled, read-only list of label/value rows taken from the "data" bundle of the starting
 * intent. Without that extra, the screen closes at once. The list stored under "TENURE_LIST_DATA"
 * feeds a generic adapter, which binds each item to its own row view model. setupViews gives the
 * recycler a linear layout, and the OK button finishes the activity.
 */
package com.dalbetra.brarilia.android.fixed_deposit

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityTxnLimitBinding
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm

class TenureLimitInfoActivity : BaseActivity<ActivityTxnLimitBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            // If the key is absent, an empty list is shown.
            val tenureList = bundle.getParcelableArrayList<LabelValue>("TENURE_LIST_DATA").orEmpty()
            // Because toString is called on a nullable value, a missing title appears as the text
            // "null".
            val pageTitle = bundle.getString("pageTitle").toString()
            mBinding.apply {
                tvTitle.text = pageTitle
                cvTxnLimit.visibility = View.VISIBLE
                rvTxnLimit.adapter = GenericRecyclerAdapter(tenureList,
                    R.layout.row_txn_limit,
                    { binder: com.dalbetra.banksmart.android.core.databinding.RowTxnLimitBinding, item: LabelValue, _: List<LabelValue> ->
                        binder.vm = RowLabelValueVm(item)
                    })
            }
        } else finish()
    }


    /**
     * No observers are needed, since all data comes from the intent.
     */
    override fun setupObservers() {

    }

    override fun getLayoutId(): Int = R.layout.activity_txn_limit
    override fun setupViews() {
        mBinding.rvTxnLimit.apply {
            layoutManager = LinearLayoutManager(this@TenureLimitInfoActivity)
            setHasFixedSize(true)
        }
    }

     override fun setupEventListeners() {
        mBinding.btnOk.setOnClickListener { finish() }
    }
}
