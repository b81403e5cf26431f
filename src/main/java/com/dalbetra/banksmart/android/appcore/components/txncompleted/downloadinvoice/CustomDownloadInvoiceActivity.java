/*
 * Reuses the custom success screen for invoice download, but back, dashboard and close each just
 * finish this activity. It does not route to another screen, so control returns to whichever
 * activity sits below it.
 */
package com.dalbetra.banksmart.android.appcore.components.txncompleted.downloadinvoice;

import com.dalbetra.banksmart.android.appcore.components.txncompleted.txnsuccess.CustomTxnSuccessActivity;

public final class CustomDownloadInvoiceActivity extends CustomTxnSuccessActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void navigateToDashboard() {
        finish();
    }

    @Override
    public void closeTxnCompleted() {
        finish();
    }
}
