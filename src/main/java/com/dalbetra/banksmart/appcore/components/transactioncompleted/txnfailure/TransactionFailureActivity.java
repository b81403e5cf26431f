/*
 * Shows the outcome screen for a failed transaction. After super.onCreate, onCreate calls
 * showTransactionFragment, which unwraps the invoiceList extra with Parceler and places a
 * TransactionFailureFragment built from it into the container. navigateToHome and
 * onHomeButtonClick both go to the activity registered as HOME_ACTIVITY through upToClearTask.
 */
package com.dalbetra.banksmart.appcore.components.transactioncompleted.txnfailure;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.common.components.transactioncompleted.base.BaseTransactionCompletedActivity;
import com.dalbetra.banksmart.databinding.ActivityContainerBinding;

import org.parceler.Parcels;

public class TransactionFailureActivity extends BaseTransactionCompletedActivity{

    @Override
    public void navigateToHome() {
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
    }

    @Override
    public void onHomeButtonClick() {
        new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
    }

    protected void showTransactionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The caller must have packed invoiceList with Parcels.wrap, and mBinding must be an
        // ActivityContainerBinding for this cast to succeed.
        transaction.replace(((ActivityContainerBinding) mBinding).container.getId(), TransactionFailureFragment.newInstance(Parcels.unwrap(getIntent().getParcelableExtra("invoiceList"))));
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTransactionFragment();
    }
}
