/*
 * Shows the transaction-failure screen by placing a TxnFailureFragment into the base activity's
 * fragment container. It passes along any invoice list from the launching intent. Both dashboard
 * and close route to the dashboard home page, clearing the task stack on the way.
 */
package com.dalbetra.banksmart.android.appcore.components.transactioncompleted.txnfailure;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.router.Router;

import kotlin.collections.CollectionsKt;

import app.transactioncompleted.BaseTxnCompletedActivity;

public class TransactionFailureActivity extends BaseTxnCompletedActivity {

    protected void loadTxnFailureFragment() {
        // A missing "invoiceList" extra becomes an empty list, so the fragment receives a list
        // rather than null; replace swaps out whatever fragment already sits in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(getMBinding().fragmentContainer.getId(), TxnFailureFragment.Companion.create(
                        getIntent().getParcelableArrayListExtra("invoiceList") != null
                                ? getIntent().getParcelableArrayListExtra("invoiceList")
                                : CollectionsKt.emptyList()
                ))
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including recreation with saved state, so the container is
        // filled again from the intent each time.
        loadTxnFailureFragment();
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
