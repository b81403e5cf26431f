/*
 * Two customer feature codes as string constants whose values equal their names; INSTANCE is the
 * class's only object.
 */
package com.dalbetra.banksmart.android.core.domain.constants;

public final class CustomerFeatureCode {
   public static final CustomerFeatureCode INSTANCE;
   public static final String NPI_TRANSFER = "NPI_TRANSFER";
   public static final String CROSSBORDER_PAYMENT_INR = "CROSSBORDER_PAYMENT_INR";

   private CustomerFeatureCode() {
   }

   static {
      INSTANCE = new CustomerFeatureCode();
   }
}
