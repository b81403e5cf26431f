/*
 * Sets up the shared same-bank transfer form for transfers by account number. It assigns the form
 * code and toolbar title, and it hides the prefix container once saved recipient data is in use.
 */
package com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form.seperate_form

import android.view.View

import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.brarilia.android.fund_transfer.FundTransferSameBankNewActivity
import com.dalbetra.brarilia.android.fund_transfer.R

class FTAccountNumberSameBankActivity : FundTransferSameBankNewActivity() {
    override fun onSavedRecipientDataChanged(
        linkedAccountList: List<LinkedAccount>,
        isSavedRecipientData: Boolean
    ) {
        super.onSavedRecipientDataChanged(linkedAccountList, isSavedRecipientData)
        // This only hides the container. When saved data is not used, its visibility stays as the
        // parent left it.
        if (isSavedRecipientData) {
            mBinding.cvActGnCtPrefixContainer.visibility =
                View.GONE
        }
    }

    override fun setFormFieldData() {
        formCode = "FUND_TRANSFER_SAME_BANK_ACCOUNT_TRANSFER"

        // A null serialized map becomes an empty one. With no extra at all, data keeps its
        // inherited value before checkFields, setFormFields and enableTxnLimit run in that order.
        if (intent.hasExtra("data")) {
            data = intent.getBundleExtra("data")!!.getSerializable("data") as MutableMap<String, Any?>?
                ?: mutableMapOf()
        }

        checkFields(data)
        setFormFields(data as Map<String, Any>)
        enableTxnLimit()
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.li_account_transfer)
    }

}
