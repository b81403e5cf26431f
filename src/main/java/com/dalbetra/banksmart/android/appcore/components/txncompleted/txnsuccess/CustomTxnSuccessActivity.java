/*
 * Shows the success screen with every TransactionSuccessFragment argument read from the launching
 * intent rather than left empty. The values are the invoice list, description, title, toolbar
 * flags, toolbar title, bottom info and invoice id. Missing extras become an empty list or "".
 * Dashboard and close both clear the task and open the dashboard home page; the logged-out and
 * download subclasses redirect those exits.
 */
package com.dalbetra.banksmart.android.appcore.components.txncompleted.txnsuccess;

import com.dalbetra.banksmart.android.appcore.components.transactioncompleted.txnsuccess.TransactionSuccessActivity;
import com.dalbetra.banksmart.android.core.router.Router;

import kotlin.collections.CollectionsKt;

import app.transactionsuccess.TransactionSuccessFragment;

public class CustomTxnSuccessActivity extends TransactionSuccessActivity {

    @Override
    protected void loadTxnSuccessFragment() {
        // Replaces the parent's version, which passed "" for the last five slots; here each slot
        // reads its own extra. The description prefers "invoice_description", then
        // "intent_message", then "": with only invoice_description="Paid" and
        // intent_message="Done" present, "Paid" wins. The seven arguments are positional, so
        // reordering them silently swaps values such as title and TOOLBAR_TITLE.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(getMBinding().fragmentContainer.getId(), TransactionSuccessFragment.Companion.create(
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
                                getIntent().getStringExtra("TOOLBAR_TITLE") != null
                                        ? getIntent().getStringExtra("TOOLBAR_TITLE")
                                        : "",
                                getIntent().getStringExtra("TXN_SUCCESS_BOTTOM_INFO") != null
                                        ? getIntent().getStringExtra("TXN_SUCCESS_BOTTOM_INFO")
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
