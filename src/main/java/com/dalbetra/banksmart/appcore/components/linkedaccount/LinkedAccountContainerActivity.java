/*
 * Hosts the linked account list, but only once the storage permission request has been answered.
 * onCreate sets the background, the title and back navigation and asks for external storage
 * permission; the fragment is placed later, from the permission result callback, when the storage
 * request code comes back. Until that callback arrives the container stays empty.
 */
package com.dalbetra.banksmart.appcore.components.linkedaccount;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.utils.PermissionUtils;
import com.dalbetra.banksmart.databinding.ActivityLinkedAccountBinding;
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedAccountFragment;
import com.dalbetra.manjushreefinance.R;

public class LinkedAccountContainerActivity extends BaseActivity<ActivityLinkedAccountBinding> {

    /**
     * Uses replace, so a repeated storage result swaps the fragment rather than adding another
     * copy.
     */
    private void addLinkedAccountFragment() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(mBinding.fragmentContainer.getId(), LinkedAccountFragment.Companion.getInstance());
        fm.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new BackgroundUtils(this).setBackgroundDrawable(mBinding.mainLayout);

        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_linked_account));

        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        // The fragment is not added here; its placement waits for the result of this request.
        PermissionUtils.requestExternalStoragePermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass gets the result first, before this activity places the fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The storage request code is the one matched; the fragment is added whether
        // or not permission was granted.
        if (requestCode == PermissionUtils.REQUEST_CODE_EXTERNAL_STORAGE) {
            addLinkedAccountFragment();
        }
    }

    @Override
    public void setupViews() {
        makeActionProgressBar(mBinding.toolbarMain.progressBar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_linked_account;
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }
}
