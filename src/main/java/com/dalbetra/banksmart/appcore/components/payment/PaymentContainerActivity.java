/*
 * Builds the payments screen. It reads an optional account number from the map wrapped in the
 * launching intent's "data" extra and hands it to a new PaymentListFragment in the main container.
 * When the app config turns quick merchants on, it also shows the quick-merchant layout and puts a
 * QuickMerchantFragment in it. The toolbar's navigation button goes back, and setupViews links the
 * toolbar progress bar and sets the background on the parent layout.
 */
package com.dalbetra.banksmart.appcore.components.payment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.appcore.components.quickmerchant.QuickMerchantFragment;
import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.banksmart.databinding.ActivityPaymentListBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.Map;

import org.parceler.Parcels;

public class PaymentContainerActivity extends BaseActivity<ActivityPaymentListBinding> {

    private AppConfig configManager = o.a.e.a.a(AppConfig.class);
    /**
     * Stays empty unless the intent map has an accountNumber key, so the list fragment never gets
     * a null string.
     */
    private String accountNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_payments));

        if (getIntent().hasExtra("data")) {
            // The extra is expected to wrap a Map; any other wrapped type fails this cast at
            // runtime.
            Map<String, Object> data = (Map<String, Object>) Parcels.unwrap(getIntent().getParcelableExtra("data"));
            if (data.containsKey("accountNumber")) {
                // String.valueOf turns a null value under the key into the text "null" instead of
                // leaving the field empty.
                accountNumber = String.valueOf(data.get("accountNumber"));
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager()
                .a();
        transaction.b(mBinding.fragmentContainer.getId(), PaymentListFragment.newInstance(accountNumber));
        transaction.a();

        // When the flag is off, nothing here touches the quick-merchant layout or its container.
        if (configManager.isQuickMerchantEnabled()) {
            mBinding.quickMerchantLayout.setVisibility(View.VISIBLE);
            FragmentTransaction transaction1 = getSupportFragmentManager().a();
            transaction1.b(mBinding.quickMerchantContainer.getId(), QuickMerchantFragment.newInstance());
            transaction1.a();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_list;
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * This screen registers no observers of its own.
     */
    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {
        makeActionProgressBar(mBinding.toolbarMain.progressBar);
        BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        backgroundUtils.setBackgroundDrawable(mBinding.parentLayout);
    }
}
