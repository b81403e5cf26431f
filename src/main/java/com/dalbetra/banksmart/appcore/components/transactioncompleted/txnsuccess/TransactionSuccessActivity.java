/*
 * Shows the outcome screen for a successful transaction, in the same shape as the failure screen
 * but with TransactionSuccessFragment. After super.onCreate, onCreate runs
 * showTransactionFragment. That method builds the fragment from the invoiceList extra, unwrapped
 * with Parceler, and passes it together with the container id to the fragment transaction.
 * navigateToHome and onHomeButtonClick both route to HOME_ACTIVITY with upToClearTask.
 */
package com.dalbetra.banksmart.appcore.components.transactioncompleted.txnsuccess;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.common.components.transactioncompleted.base.BaseTransactionCompletedActivity;
import com.dalbetra.banksmart.databinding.ActivityContainerBinding;

import org.parceler.Parcels;

public class TransactionSuccessActivity extends BaseTransactionCompletedActivity {

    @Override
    public void navigateToHome() {
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
    }

    @Override
    public void onHomeButtonClick() {
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
    }

    protected void showTransactionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().a();
        // The fully qualified name pins the fragment to this package's TransactionSuccessFragment.
        // invoiceList must arrive as a Parceler-wrapped extra.
        transaction.b(((ActivityContainerBinding) mBinding).container.getId(), com.dalbetra.banksmart.appcore.components.transactioncompleted.txnsuccess.TransactionSuccessFragment.newInstance(Parcels.unwrap(getIntent().getParcelableExtra("invoiceList"))));
        transaction.a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTransactionFragment();
    }
}
