/*
 * Shows the success screen after a money transfer. It reads a serialized map from the launching
 * intent and places a TransactionCompletedNewFragment inside the card container. It then listens
 * to the fragment's savePayments and goToPayments signals, routing to the save-recipient screen or
 * running completeAction. The shared data map must be set before the fragment is built, because
 * invoiceList, invoiceId and the description all come from it.
 */
package com.dalbetra.banksmart.android.core.view.transaction_completed

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import com.dalbetra.banksmart.android.core.router.Router
import java.util.HashMap
import com.dalbetra.banksmart.android.core.view.transaction_completed.TransactionCompletedNewFragment

class SendMoneyCompletedActivity : TransactionCompletedNewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides the plain fragment container and shows the card, so the fragment is placed into
        // fragmentContainerInsideCard instead.
        mBinding.fragmentContainer.visibility = View.GONE
        mBinding.cardContainer.visibility = View.VISIBLE

        // Without the "data" extra the activity finishes and returns, so the lines below do not
        // run.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            // If the bundle or its "data" entry is missing, casting null to the non-null Map type
            // throws.
            data = bundle?.getSerializable("data") as Map<String, Any?>
        } else {
            finish()
            return
        }
        invoiceList = data["invoiceList"] as List<Invoice>
        // Any?.toString() turns a missing "invoiceId" into the text "null", and the same applies
        // to "invoice_description" below.
        invoiceId = data["invoiceId"].toString()
        val sendMoneyCompletedFragment = TransactionCompletedNewFragment.getInstance(
            getString(
                R.string.cr_label_transferred_successfully
            ), data["invoice_description"].toString(), invoiceList
        )
        val fragmentManager = supportFragmentManager
        fragmentManager
            .beginTransaction()
            .replace(
                mBinding.fragmentContainerInsideCard.id,
                sendMoneyCompletedFragment
            )
            .commit()

        // Both observers use this activity as lifecycle owner, so signals are delivered only while
        // the activity is active.
        sendMoneyCompletedFragment.savePayments.observe(this) {
            savePayments()
        }
        sendMoneyCompletedFragment.goToPayments.observe(this) {
            completeAction()
        }
    }

    override fun savePayments() {
        var transfer = HashMap<String, Any>()
        // The first HashMap is discarded. The cast throws if data is not a HashMap, and the same
        // map object is put into the bundle under "data" for the "SAVE_RECIPIENT" activity.
        transfer = data as HashMap<String, Any>
        val bundle = Bundle()
        bundle.putSerializable("data", transfer)
        Router.getInstance(this, bundle)
            .upTo(ApplicationConfiguration.getActivityFromCode("SAVE_RECIPIENT"))
    }
}
