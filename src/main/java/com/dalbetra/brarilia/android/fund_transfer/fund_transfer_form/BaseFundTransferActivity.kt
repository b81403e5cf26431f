/*
 * Shared form screen for fund transfers. setFormCode runs before the intent data is read and the
 * fields are checked and set. The screen also tags the request QR or MANUAL from txnInitiateType,
 * hides the prefix container when asked, and wires the options listener after each form field is
 * added.
 */
package com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form

import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.brarilia.android.fund_transfer.FundTransferNewActivity

open class BaseFundTransferActivity : FundTransferNewActivity() {

    private var data: Map<String, Any?> = LinkedHashMap()

    override fun setFormFieldData() {
        // This runs first, so an override's form code is in place before checkFields and
        // setFormFields run.
        setFormCode()
        if (intent.hasExtra("data")) {
            data = intent.getBundleExtra("data")!!.getSerializable("data") as MutableMap<String, Any?>?
                ?: LinkedHashMap()
        }
        checkFields(data)
        setFormFields(data as Map<String, Any>)
        enableTxnLimit()
    }

    /**
     * Does nothing here, so a screen built directly from this class keeps whatever formCode it
     * already had.
     */
    protected open fun setFormCode() {

    }

    override fun makeTxnInitiateRequestParameter() {
        if (data.containsKey("txnInitiateType") && data["txnInitiateType"].toString()
                .equals("QR", ignoreCase = true)
        ) {
            requestData["txnInitiateType"] = "QR"
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }
    }

    override fun onSavedRecipientDataChanged(
        linkedAccountList: List<LinkedAccount>,
        hidePrefixContainer: Boolean
    ) {
        super.onSavedRecipientDataChanged(linkedAccountList, hidePrefixContainer)
        // The parent handles the list first. The container is only ever hidden here, so a false
        // flag leaves its visibility as the parent set it.
        if (hidePrefixContainer) {
            mBinding.cvActGnCtPrefixContainer.visibility =
                View.GONE
        }
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // Called after super, so the parent's handling of the added field is finished before the
        // listener is set up.
        setupOptionsChangedListener()
    }
}
