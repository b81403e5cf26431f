/*
 * Hosts the menu fragment in a single container view; onCreate places a new fragment only on first
 * creation, and the other setup hooks are left empty.
 */
package com.dalbetra.banksmart.appcore.components.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.brarilia.android.menu.MenuFragment;
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding;
import com.dalbetra.manjushreefinance.R;

public class MenuContainerActivity extends BaseActivity<ActivityContainerBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the earlier fragment, and replacing it here
        // would discard that restored instance and its state.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            MenuFragment fragment = MenuFragment.Companion.getInstance();
            // The fragment is added in onCreate only, and only when there is no saved state to
            // restore it from.
            fragmentTransaction.replace(mBinding.fragmentContainer.getId(), fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain fragmentContainer, since the transaction targets that view's
        // id.
        return R.layout.activity_container;
    }
}
