/*
 * Approve variant of the shared money-request approve/reject screen: setupViews puts the approve
 * title in the toolbar, and approveOrRejectMoneyRequest passes the data map straight to the view
 * model's approveMoneyRequest.
 */
package com.dalbetra.banksmart.appcore.components.moneyrequest.approve;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.brarilia.android.digital_banking.moneyrequest.MoneyRequestApproveRejectActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.Map;

public class MoneyRequestApproveActivity extends MoneyRequestApproveRejectActivity {
    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_money_request_approve);
    }

    @Override
    public void approveOrRejectMoneyRequest(Map<String, ?> data) {
        getMoneyRequestVm().approveMoneyRequest(data);
    }
}
