/*
 * Shows the transaction-success screen by filling the base activity's fragment container with a
 * TransactionSuccessFragment built from intent extras. Only the invoice list and description are
 * read from the intent here. Dashboard and close both route to the dashboard home page, clearing
 * the task.
 */
package com.dalbetra.banksmart.android.appcore.components.transactioncompleted.txnsuccess;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.router.Router;

import kotlin.collections.CollectionsKt;

import app.transactioncompleted.BaseTxnCompletedActivity;

import app.transactionsuccess.TransactionSuccessFragment;

public class TransactionSuccessActivity extends BaseTxnCompletedActivity {

    /**
     * "invoiceList" falls back to an empty list and a missing "invoice_description" to "".
     */
    protected void loadTxnSuccessFragment() {
        // The five trailing "" arguments fill the remaining create parameters positionally;
        // subclasses override this method to pass real values in those slots, so argument order
        // must follow create's signature.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(getMBinding().fragmentContainer.getId(), TransactionSuccessFragment.Companion.create(
                        getIntent().getParcelableArrayListExtra("invoiceList") != null
                                ? getIntent().getParcelableArrayListExtra("invoiceList")
                                : CollectionsKt.emptyList(),
                        getIntent().getStringExtra("invoice_description") != null
                                ? getIntent().getStringExtra("invoice_description")
                                : "",
                        "", "", "", "", ""
                ))
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, and on every recreation, so the fragment is rebuilt from
        // the intent each time the activity is created.
        loadTxnSuccessFragment();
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
