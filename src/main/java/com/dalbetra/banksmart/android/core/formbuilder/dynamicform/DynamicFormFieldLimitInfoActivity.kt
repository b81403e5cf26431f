/*
 * Shows a read-only list of key/value limit entries passed in the "data" bundle under
 * FIELD_LIMIT_INFO, with a title taken from the same bundle. Each entry becomes a row bound to its
 * own view model, and the OK button closes the screen.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityFieldLimitInfoBinding
import com.dalbetra.banksmart.android.core.databinding.RowFieldLimitInfoBinding
import com.dalbetra.banksmart.android.core.domain.model.KeyValue

class DynamicFormFieldLimitInfoActivity : BaseActivity<ActivityFieldLimitInfoBinding>() {
    override fun setupViews() {
        mBinding.rvTxnLimit.layoutManager = LinearLayoutManager(this)
        mBinding.rvTxnLimit.setHasFixedSize(true)
    }

    override fun getLayoutId() = R.layout.activity_field_limit_info

    override fun setupEventListeners() {
        mBinding.btnOk.setOnClickListener { finish() }
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            // A missing list falls back to an empty one, so the card is shown with no rows.
            val list = bundle.getParcelableArrayList<KeyValue>("FIELD_LIMIT_INFO")
                ?: emptyList()
            // The string template turns a missing title into the text "null" rather than leaving
            // it empty.
            val pageTitle = bundle.getString("pageTitle").let {
                "$it"
            }
            mBinding.tvTitle.text = pageTitle
            mBinding.cvTxnLimit.visibility = View.VISIBLE
            // Each row's binding gets a RowDynamicFormKeyValueVm wrapping that row's KeyValue
            // item.
            mBinding.rvTxnLimit.adapter = GenericRecyclerAdapter<KeyValue, RowFieldLimitInfoBinding>(
                list,
                R.layout.row_field_limit_info
            ) { binding, item, _ ->
                binding.vm = RowDynamicFormKeyValueVm(item)
            }
        } else {
            // Without the bundle there is nothing to show, so the screen closes at once.
            finish()
        }
    }
}
