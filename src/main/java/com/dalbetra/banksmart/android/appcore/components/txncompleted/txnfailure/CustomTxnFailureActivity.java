/*
 * Shows the failure screen through CustomTxnFailureFragment, passing five values read from the
 * launching intent. Each missing extra becomes an empty list or "" so the fragment never receives
 * null. Dashboard and close both clear the task and open the dashboard home page; subclasses
 * change that target.
 */
package com.dalbetra.banksmart.android.appcore.components.txncompleted.txnfailure;

import com.dalbetra.banksmart.android.appcore.components.transactioncompleted.txnfailure.TransactionFailureActivity;
import com.dalbetra.banksmart.android.core.router.Router;

import kotlin.collections.CollectionsKt;

public class CustomTxnFailureActivity extends TransactionFailureActivity {

    @Override
    protected void loadTxnFailureFragment() {
        // The description slot prefers "invoice_description", then "intent_message", then "": with
        // only intent_message="Timeout" present the fragment gets "Timeout". The arguments go in
        // positionally: list, description, title, HIDE_TOOLBAR_ICONS, invoiceId.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(getMBinding().fragmentContainer.getId(), CustomTxnFailureFragment.Companion.create(
                                getIntent().getParcelableArrayListExtra("invoiceList") != null
                                        ? getIntent().getParcelableArrayListExtra("invoiceList")
                                        : CollectionsKt.emptyList(),
                                getIntent().getStringExtra("invoice_description") != null
                                        ? getIntent().getStringExtra("invoice_description")
                                        : getIntent().getStringExtra("intent_message") != null
                                        ? getIntent().getStringExtra("intent_message")
                                        : "",
                                getIntent().getStringExtra("title") != null
                                        ? getIntent().getStringExtra("title")
                                        : "",
                                getIntent().getStringExtra("HIDE_TOOLBAR_ICONS") != null
                                        ? getIntent().getStringExtra("HIDE_TOOLBAR_ICONS")
                                        : "",
                                getIntent().getStringExtra("invoiceId") != null
                                        ? getIntent().getStringExtra("invoiceId")
                                        : ""
                        )
                )
                .commit();
    }

    @Override
    public void navigateToDashboard() {
        Router.Companion.getInstance(this).upToClearTask(dashboardHomePage());
    }

    @Override
    public void closeTxnCompleted() {
        Router.Companion.getInstance(this).upToClearTask(dashboardHomePage());
    }
}
