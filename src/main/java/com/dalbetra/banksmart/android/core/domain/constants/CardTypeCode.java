/*
 * Groups card type codes as string constants; the private constructor leaves INSTANCE, made in the
 * static block, as the only object.
 */
package com.dalbetra.banksmart.android.core.domain.constants;

public final class CardTypeCode {
   public static final CardTypeCode INSTANCE;
   /**
    * FREEDOM is "PRE-PAID" and PREPAID is "PREPAID", so a match on one never matches the other.
    */
   public static final String FREEDOM = "PRE-PAID";
   public static final String TRAVELLING = "TRAVELLING";
   public static final String CREDIT = "CREDIT";
   public static final String DEBIT = "DEBIT";
   public static final String PREPAID = "PREPAID";

   private CardTypeCode() {
   }

   static {
      INSTANCE = new CardTypeCode();
   }
}
