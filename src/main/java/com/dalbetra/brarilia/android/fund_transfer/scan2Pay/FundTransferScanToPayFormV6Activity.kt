/*
 * Acts as a pass-through screen that reads a serialized map stored under the "data" bundle extra.
 * It builds a LinkedAccount from the map's account name, number, bank and service fields, hands it
 * to the Router, then finishes itself. It shows no content of its own, and all three setup hooks
 * are empty.
 */
package com.dalbetra.brarilia.android.fund_transfer.scan2Pay

import android.os.Bundle

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.fund_transfer.R

@Suppress("UNCHECKED_CAST")
class FundTransferScanToPayFormV6Activity : BaseActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int
        = R.layout.activity_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.takeIf { it.hasExtra("data") }?.let {
            val extraData = it.getBundleExtra("data")
            val data = extraData!!.getSerializable("data") as Map<String, Any?>?
            val txnInitiateType: String =
                if (data != null && data.contains("txnInitiateType") && data["txnInitiateType"].toString().isNotEmpty()) {
                    data["txnInitiateType"].toString()
                } else {
                    ""
                }

            Router.getInstance(this)
                .route(
                    LinkedAccount(
                        _accountHolderName = data!!["accountName"] as String,
                        accountNumber = data["accountNumber"] as String,
                        bankCode = data["bankCode"] as String,
                        serviceCode = data["serviceCode"] as String,
                        txnInitiateType = txnInitiateType
                    )
                )
        }
        // finish runs whether or not routing happened, so a launch without a "data" extra just
        // closes the screen.
        finish()
    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
    }
}
