/*
 * Specializes the shared fund-transfer form screen for account transfers to a different bank by
 * supplying a fixed form code and a toolbar title.
 */
package com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form.seperate_form;

import com.dalbetra.brarilia.android.fund_transfer.R;
import com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form.BaseFundTransferActivity;

public final class FTAccountNumberDiffBankActivity extends BaseFundTransferActivity {

  @Override
  protected void setFormCode() {
    super.setFormCode("FUND_TRANSFER_DIFF_BANK_ACCOUNT_TRANSFER");
  }

  @Override
  public void setupViews() {
    getMBinding().toolbarMain.pageTitle.setText(getString(R.string.snd_mn_title_account_transfer));
  }

}
