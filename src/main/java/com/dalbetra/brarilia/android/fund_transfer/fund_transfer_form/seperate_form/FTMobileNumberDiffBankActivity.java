/*
 * Specializes the shared fund-transfer form screen for mobile-number transfers to a different
 * bank, with its own form code and title string.
 */
package com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form.seperate_form;

import com.dalbetra.brarilia.android.fund_transfer.R;
import com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form.BaseFundTransferActivity;

public final class FTMobileNumberDiffBankActivity extends BaseFundTransferActivity {

  @Override
  protected void setFormCode() {
    super.setFormCode("FUND_TRANSFER_DIFF_BANK_MOBILE_NUMBER");
  }

  @Override
  public void setupViews() {
    getMBinding().toolbarMain.pageTitle.setText(getString(R.string.snd_mn_title_fonepay_direct));
  }

}
