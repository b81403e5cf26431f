package com.dalbetra.banksmart.appcore.components.moneyrequest.reject;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.common.ui.moneyrequest.MoneyRequestActionActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.Map;

/**
 * Reject variant of the shared money request action screen; only the title and the view model call
 * differ from the approve variant.
 */
public class MoneyRequestRejectActivity extends MoneyRequestActionActivity {
    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_money_request_reject);
    }

    @Override
    public void performAction(Map<String, Object> data) {
        moneyRequestVm.rejectMoneyRequest(data);
    }
}
