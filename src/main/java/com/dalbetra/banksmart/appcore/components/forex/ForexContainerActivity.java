/*
 * Hosts the forex fragment under a toolbar: onCreate sets the forex title and back navigation,
 * then places the fragment returned by createContentFragment into the container. No event
 * listeners or observers are registered beyond that.
 */
package com.dalbetra.banksmart.appcore.components.forex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.brarilia.android.info.forex.ForexFragment;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.databinding.ActivityForexContainerBinding;
import com.dalbetra.manjushreefinance.R;

public class ForexContainerActivity extends BaseActivity<ActivityForexContainerBinding> {

    /**
     * Protected so a subclass can host a different fragment; it is called once per onCreate and
     * must return a new instance each time.
     */
    protected Fragment createContentFragment() {
        return ForexFragment.Companion.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forex_container;
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {
        new BackgroundUtils(this).setBackgroundDrawable(mBinding.rootLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_forex));
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace runs on each onCreate, so after recreation a new fragment takes the container's
        // place.
        transaction.replace(mBinding.fragmentContainer.getId(), createContentFragment());
        transaction.commit();
    }
}
