/*
 * Screen for confirming or rejecting a pending transaction that is described by a data bundle in
 * the launching intent. Confirm first sends an accept when accept/reject is enabled in the
 * configuration, then asks for the transaction password in a dialog and sends the confirmation
 * with it. Reject sends a reject under the same setting and closes the screen. bookingId and
 * transactionType, read in onCreate, go into every request along with the mobile channel.
 */
package com.dalbetra.banksmart.android.appcore.components.authorize

import android.os.Bundle
import android.view.View
import databinding.ActivityTransactionConfirmationBinding
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.authorize.TransactionPasswordDialog
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.vm.confirmtransaction.ConfirmTransactionVm
import org.koin.android.ext.android.inject

class TransactionConfirmationActivity : BaseActivity<ActivityTransactionConfirmationBinding>() {

    private var bookingId = ""
    private var transactionType = ""

    private val confirmTransactionVm: ConfirmTransactionVm by inject()
    private fun onTransactionPasswordEvent(event: Event<String>?) {
        // Runs only when contentIfNotHandled yields a value; the password itself is read with
        // peekContent, and the screen closes right after confirm is sent.
        event!!.contentIfNotHandled?.let {
            val requestData = hashMapOf(
                "bookingId" to bookingId,
                "channel" to "mobile",
                "txnPassword" to event.peekContent(),
                "type" to transactionType
            )

            confirmTransactionVm.confirm(requestData)
            finish()
        }
    }
    private fun acceptTransaction() {
        // With the setting off nothing is sent, and confirming goes straight to the password step.
        if (ApplicationConfiguration.isAcceptRejectInPaymentAuthorizationEnabled()) {
            val requestData = hashMapOf(
                "bookingId" to bookingId, "channel" to "mobile", "type" to transactionType
            )
            confirmTransactionVm.accept(requestData)
        }
    }

    private fun rejectTransaction() {
        if (ApplicationConfiguration.isAcceptRejectInPaymentAuthorizationEnabled()) {
            val requestData = hashMapOf(
                "bookingId" to bookingId, "channel" to "mobile", "type" to transactionType
            )
            confirmTransactionVm.reject(requestData)
        }

    }

    /**
     * Closes the screen even when the setting is off and no reject was sent.
     */
    private fun onRejectClicked(view: View) {
        rejectTransaction()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing does not stop onCreate; the safe call below then skips its block, leaving
        // bookingId and transactionType empty.
        intent.getBundleExtra("data") ?: finish()
        intent?.getBundleExtra("data")?.run {
            transactionType = getString("type", "")
            bookingId = getString("bookingId", "")
            mBinding.tvServiceName.text = getString("serviceName")
            mBinding.tvMessage.text = getString("message")
        }

    }

    private fun onConfirmClicked(view: View) {
        // An empty bookingId, whether from a missing bundle or a missing key, makes the button do
        // nothing.
        if (bookingId.isNotEmpty()) {
            acceptTransaction()
            val transactionPasswordDialog = TransactionPasswordDialog.getInstance()
            transactionPasswordDialog.show(
                supportFragmentManager, TransactionPasswordDialog::class.java.name
            )
            // Observed with this activity as the owner, so the password reaches
            // onTransactionPasswordEvent once the dialog posts it.
            transactionPasswordDialog.transactionPassword.observe(this, this::onTransactionPasswordEvent)
        }
    }

    override fun setupEventListeners() {
        mBinding.btnConfirm.setOnClickListener(this::onConfirmClicked)
        mBinding.btnReject.setOnClickListener(this::onRejectClicked)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transaction_confirmation
    }

    override fun setupObservers() {

    }

    override fun setupViews() {

    }
}
