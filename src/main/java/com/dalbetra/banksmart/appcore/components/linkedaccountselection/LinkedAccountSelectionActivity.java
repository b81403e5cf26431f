/*
 * Lets the user pick one of their linked accounts and returns it to the calling activity. onCreate
 * prepares the list and requests external storage permission. The account fetch only starts from
 * onRequestPermissionsResult, filtered by a selection type when the intent carries one. When the
 * view model publishes the list, each account's image URL is resolved from a local file, rows are
 * bound, and tapping a row returns the account with RESULT_OK. A "no accounts" signal shows an
 * error and closes the screen.
 */
package com.dalbetra.banksmart.appcore.components.linkedaccountselection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.utils.ImageUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.utils.PermissionUtils;
import com.dalbetra.banksmart.android.core.vm.linkedaccount.RowLinkedAccountVm;
import com.dalbetra.banksmart.android.core.vm.linkedaccountselection.LinkedAccountSelectionVm;
import com.dalbetra.banksmart.databinding.ActivityLinkedAccountSelectionBinding;
import com.dalbetra.banksmart.databinding.RowLinkedAccountSelectionBinding;
import com.dalbetra.manjushreefinance.R;

import java.io.File;
import java.util.List;

import org.parceler.Parcels;

public class LinkedAccountSelectionActivity extends BaseActivity<ActivityLinkedAccountSelectionBinding> {

  LinkedAccountSelectionVm linkedAccountSelectionVm = o.a.e.a
      .a(LinkedAccountSelectionVm.class);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding.setLifecycleOwner(this);
    // Registering the view model as a lifecycle observer lets it receive this activity's lifecycle
    // events alongside the LiveData observers set up later.
    getLifecycle().addObserver(linkedAccountSelectionVm);
    new BackgroundUtils(this).setBackgroundDrawable(mBinding.background);
    mBinding.recyclerView.setHasFixedSize(true);
    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    PermissionUtils.requestExternalStoragePermission(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The accounts are loaded only when a permission result arrives with request code 3; results
    // with other codes leave the list empty. The intent's "linkedAccountSelectionType" extra, when
    // present, picks the filtered overload.
    if (requestCode == 3) {
      if (getIntent().hasExtra("linkedAccountSelectionType")) {
        linkedAccountSelectionVm
            .getLinkedAccounts(getIntent().getStringExtra("linkedAccountSelectionType"));
      } else {
        linkedAccountSelectionVm.getLinkedAccounts();
      }
    }
  }

  @Override
  public void setupEventListeners() {
    mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
  }

  @Override
  public void setupViews() {
    mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_linked_account_selection));
    makeActionProgressBar(mBinding.toolbarMain.progressBar);
  }

  @Override
  public void setupObservers() {
    linkedAccountSelectionVm.showProgress.observe(this, showProgressObs);
    linkedAccountSelectionVm.noLinkedAccounts.observe(this, noAccountsObserver);
    linkedAccountSelectionVm.listLinkedAccounts.observe(this, accountListObserver);
  }

  /**
   * Runs each time the view model publishes a list. It hides the loading view, fills in image
   * URLs, and then installs a fresh adapter.
   */
  private Observer<List<LinkedAccount>> accountListObserver = linkedAccounts -> {
    mBinding.loadingView.setVisibility(View.GONE);
    mFirebaseAnalytics.logEvent("linked_account_list_success", new Bundle());
    resolveAccountImages(linkedAccounts);
    // A pool size of zero for view type 0 stops rows of that type from being kept for reuse, so
    // rows are created fresh rather than taken from the pool.
    mBinding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
    mBinding.recyclerView.setAdapter(
        new GenericRecyclerAdapter<>(linkedAccounts, R.layout.row_linked_account_selection,
            (RowLinkedAccountSelectionBinding holder, LinkedAccount linkedAccount,
                List<LinkedAccount> items) -> {
              RowLinkedAccountVm rowLinkedAccountVm = new RowLinkedAccountVm(linkedAccount);
              holder.bind(rowLinkedAccountVm);
              // A click on any part of the row returns that row's account immediately; no
              // confirmation is shown.
              holder.getRoot().setOnClickListener(view -> {
                returnSelectedAccount(linkedAccount);
              });
            }));
  };

  /**
   * Mutates the accounts in place before they are bound, so each RowLinkedAccountVm sees the
   * resolved URL.
   */
  private void resolveAccountImages(List<LinkedAccount> linkedAccounts) {
    for (LinkedAccount linkedAccount : linkedAccounts) {
      File imageFile = ImageUtils
          .getLinkedAccountImageFile(this, linkedAccount.getAccountNumber());
      linkedAccount.setImageURl(
          imageFile
              .exists() ? ("file://" + imageFile.getAbsolutePath()) : "tokenRetrieved");
    }
  }

  /**
   * A false value does nothing. A true value shows the error and finishes the activity without
   * setting a result.
   */
  public Observer<Boolean> noAccountsObserver = aBoolean -> {
    if (aBoolean) {
      NotificationUtils
          .showErrorInfo(LinkedAccountSelectionActivity.this,
              getString(R.string.error_no_accounts_found));
      finish();
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_linked_account_selection;
  }

  /**
   * The caller reads the chosen account from the "linkedAccount" extra and must unwrap it with
   * Parcels.
   */
  private void returnSelectedAccount(LinkedAccount linkedAccount) {
    Intent intent = new Intent();
    intent.putExtra("linkedAccount", Parcels.wrap(linkedAccount));
    setResult(RESULT_OK, intent);
    finish();
  }
}
