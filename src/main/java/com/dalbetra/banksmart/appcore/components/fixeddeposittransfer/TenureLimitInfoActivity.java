/*
 * Lists the tenure detail rows passed in by the caller, one row per LabelValue, under a title
 * taken from the same data. The data arrives as a Parceler-wrapped map in the data extra, with the
 * list under TENURE_LIST_DATA and the title under pageTitle. Without that extra the screen closes
 * at once.
 */
package com.dalbetra.banksmart.appcore.components.fixeddeposittransfer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm;
import com.dalbetra.banksmart.databinding.ActivityTxnLimitBinding;
import com.dalbetra.banksmart.databinding.RowTxnLimitBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class TenureLimitInfoActivity extends BaseActivity<ActivityTxnLimitBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("data")) {
            // The casts are unchecked, so callers must put a List<LabelValue> under
            // TENURE_LIST_DATA; a missing pageTitle is shown as the text null.
            Map<String, Object> data = (Map<String, Object>) Parcels.unwrap(getIntent().getParcelableExtra("data"));
            List<LabelValue> listLabelValues = (List<LabelValue>) data.get("TENURE_LIST_DATA");
            String pageTitle = String.valueOf(data.get("pageTitle"));
            mBinding.tvPageTitle.setText(pageTitle);
            mBinding.contentContainer.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setAdapter(new GenericRecyclerAdapter<LabelValue, RowTxnLimitBinding>(
                    listLabelValues, R.layout.row_txn_limit, (rowBinding, obj, position) -> {
                // Each row gets its own RowLabelValueVm built from that row's LabelValue.
                rowBinding.setVm(new RowLabelValueVm(obj));
            }));
        } else {
            finish();
        }
    }

    @Override
    public void setupEventListeners() {
        mBinding.btnBack.setOnClickListener(v -> finish());
    }

    @Override
    public void setupObservers() {
    }

    @Override
    public void setupViews() {
        new BackgroundUtils(this).setBackgroundDrawable(mBinding.rootLayout);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that changes to the adapter's contents do not alter the
        // list's own size.
        mBinding.recyclerView.setHasFixedSize(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_txn_limit;
    }

}
