/*
 * Shows a customer care screen whose call button opens a CallDialog listing contacts parsed from a
 * JSON string held inside the activity. BaseActivity drives the hooks: getLayoutId supplies the
 * layout, setupViews sets the toolbar title, and setupEventListeners wires back navigation and the
 * call button.
 */
package com.dalbetra.brarilia.android.info.customercare

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.ContactModel
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.brarilia.android.info.R
import com.dalbetra.brarilia.android.info.databinding.ActivityCustomerCareBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CustomerCareActivity : BaseActivity<ActivityCustomerCareBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_care
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.title_customer_care)
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mBinding.btnCallNow.setOnClickListener {
            // The contact list is parsed again on each tap, so the dialog never waits on any
            // network call.
            val callDialog = CallDialog(
                context = this@CustomerCareActivity,
                contactModelList = customerCareInformationJson()
            )
            callDialog.showCallDialog("Customer Care")
        }
    }

    override fun setupObservers() {

    }

    private fun customerCareInformationJson(): List<ContactModel> {
        val json =
            "[\n  {\n    \"contactList\": [\n      \"0000\"\n    ],\n    \"label\": \"Toll Free Number\"\n  },\n  {\n    \"contactList\": [\n      \"01-0000\"\n    ],\n    \"label\": \"Telephone Number\"\n  }\n]"
        // The anonymous TypeToken subclass keeps the generic List<ContactModel> type at runtime,
        // so Gson builds ContactModel elements rather than untyped maps.
        return Gson().fromJson(json, object : TypeToken<List<ContactModel>>() {}.type)

    }
}
