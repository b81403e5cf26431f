package com.dalbetra.brarilia.android.fund_transfer.sendmoney.sheet_nav;

/**
 * Holds the two channels a transfer can be addressed by, account number or mobile number, as
 * string constants.
 */
public final class FTChannelSelectionCode {
  public static final FTChannelSelectionCode INSTANCE = new FTChannelSelectionCode();

  public static final String ACCOUNT_NUMBER = "ACCOUNT_NUMBER";
  public static final String MOBILE_NUMBER = "MOBILE_NUMBER";

  private FTChannelSelectionCode() {
  }
}
