/*
 * Two delivery mode codes, branch collection and home delivery, as string constants whose values
 * equal their names; INSTANCE is the only object.
 */
package com.dalbetra.banksmart.android.core.domain.constants;

public final class DeliveryModeCode {
   public static final DeliveryModeCode INSTANCE;
   public static final String COLLECT_FROM_BRANCH = "COLLECT_FROM_BRANCH";
   public static final String HOME_DELIVERY = "HOME_DELIVERY";

   private DeliveryModeCode() {
   }

   static {
      INSTANCE = new DeliveryModeCode();
   }
}
