/*
 * Hosts a full account statement screen: it sets up the toolbar and background, reads an account
 * position from the launching intent, and places one of two statement fragments, chosen by a bank
 * configuration flag, into the fragment container with that position.
 */
package com.dalbetra.banksmart.appcore.components.fullStatement;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.appcore.components.fullStatement.fragment.FullStatementFragment;
import com.dalbetra.banksmart.core.BankConfig;
import com.dalbetra.banksmart.databinding.ActivityFullStatementBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.Map;

import org.parceler.Parcels;

public class FullStatementContainerActivity extends BaseActivity<ActivityFullStatementBinding> {

    /**
     * Index of the account whose statement is shown; it stays 0 when the intent carries no "data"
     * extra, and it is passed unchanged to whichever fragment is created.
     */
    protected int accountPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(mBinding.toolbarMain.myToolbar);
        getSupportActionBar().a("");
        new BackgroundUtils(this).setBackgroundDrawable(mBinding.mainLayout);
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_full_statement));

        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> onBackPressed());

        if (getIntent().hasExtra("data")) {
            Object intentData = Parcels.unwrap(getIntent().getParcelableExtra("data"));
            Map<String, Object> details = (Map) intentData;
            // The value is turned into text before parsing, so an Integer or a numeric String both
            // work; a missing key becomes "null" and Integer.valueOf throws NumberFormatException.
            accountPosition = Integer.valueOf(String.valueOf(details.get("accountPosition")));
        }

        // This runs after accountPosition is read because newInstance takes the position at
        // creation time.
        if (BankConfig.getConfig().isEnableFullStatementV6Design()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.b(mBinding.fragmentContainer.getId(), FullStatementV6Fragment.newInstance(accountPosition));
            fragmentTransaction.b();
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            fragmentTransaction.b(mBinding.fragmentContainer.getId(), FullStatementFragment.newInstance(accountPosition));
            fragmentTransaction.b();
        }
    }

    @Override
    public void setupViews() {
        // Ties the toolbar's progress bar to the base activity's progress handling.
        makeActionProgressBar(mBinding.toolbarMain.progressBar);
    }

    @Override
    public void setupEventListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_statement;
    }

    @Override
    public void setupObservers() {
    }

}
