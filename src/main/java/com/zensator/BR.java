/*
 * Holds int ids for data binding variables, numbered 0 to 14 with _all first.
 */
package com.zensator;

/**
 * Data binding variable ids. The values are the same as in com.zensator.core.BR.
 */
public class BR {
  /**
   * Id 0 is the only id that DataBinderMapperImpl in this package maps back to a name through
   * convertBrIdToString.
   */
  public static final int _all = 0;

  public static final int accountBalance = 1;

  public static final int foneCredit = 2;

  public static final int foneLoan = 3;

  public static final int hideShowBalance = 4;

  public static final int hideShowBalanceVm = 5;

  public static final int loanInfo = 6;

  public static final int loginSideMenuVm = 7;

  public static final int mVm = 8;

  public static final int menuVm = 9;

  public static final int passwordPolicyVm = 10;

  public static final int profileVm = 11;

  public static final int rVm = 12;

  public static final int rewardPointVm = 13;

  public static final int vm = 14;
}
