/*
 * Extends the shared full statement container so it uses this app's toolbar and background. It
 * takes the selected account index from the launching intent and loads one of two statement
 * fragments into the container. A configuration flag decides whether the V6 fragment or the local
 * FullStatementFragment is used.
 */
package com.dalbetra.banksmart.components.fullstatement;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.appcore.components.fullStatement.FullStatementContainerActivity;
import com.dalbetra.banksmart.appcore.components.fullStatement.FullStatementV6Fragment;
import com.dalbetra.banksmart.config.BankConfig;
import com.dalbetra.banksmart.databinding.ActivityFullStatementBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.Map;

import org.parceler.Parcels;

public class CustomFullStatementContainerActivity extends FullStatementContainerActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setSupportActionBar(((ActivityFullStatementBinding) mBinding).toolbar.myToolbar);
    // The default action bar title is blanked because the toolbar's own pageTitle view shows the
    // heading.
    getSupportActionBar().setTitle("");

    new BackgroundUtils(this).setBackgroundDrawable(((ActivityFullStatementBinding) mBinding).container);
    ((ActivityFullStatementBinding) mBinding).toolbar.pageTitle.setText(getString(R.string.title_full_statement));
    ((ActivityFullStatementBinding) mBinding).toolbar.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
    // The "data" extra is a Parcels-wrapped map of strings. Without that extra, accountPosition
    // keeps whatever value it already had.
    if (getIntent().hasExtra("data")) {
      Map<String, String> map = Parcels.unwrap(getIntent().getParcelableExtra("data"));
      // A missing key turns into the text "null" through String.valueOf, and Integer.valueOf then
      // throws a NumberFormatException.
      accountPosition = Integer.valueOf(String.valueOf(map.get("accountPosition")));
    }
    // Either branch replaces whatever is in fragmentContainer. Only the fragment class differs
    // between them.
    if (BankConfig.getInstance().isEnableFullStatementV6Design()) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(((ActivityFullStatementBinding) mBinding).fragmentContainer.getId(),
          FullStatementV6Fragment.newInstance(accountPosition));
      transaction.commit();
    } else {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(((ActivityFullStatementBinding) mBinding).fragmentContainer.getId(),
          FullStatementFragment.newInstance(accountPosition));
      transaction.commit();
    }
  }
}
