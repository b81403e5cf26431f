/*
 * Holds short string codes for send-money menu operations: one same-bank transfer and three
 * other-bank variants. The private constructor leaves INSTANCE as the only object.
 */
package com.dalbetra.brarilia.android.fund_transfer.sendmoney;

public final class SendMoneyOperationsMenuCode {

  public static final SendMoneyOperationsMenuCode INSTANCE = new SendMoneyOperationsMenuCode();

  public static final String SAME_BANK_FUND_TRANSFER = "SBFT";
  public static final String OTHERS_BANK_FUND_TRANSFER = "OBFT";
  public static final String OTHERS_BANK_FUND_TRANSFER_NPS = "OBFTNPS";
  public static final String OTHERS_BANK_FUND_TRANSFER_CIPS = "OBFTCIPS";

  private SendMoneyOperationsMenuCode() {
  }

}
