/*
 * Holds a single preference type code, "CROSS_BORDER", with INSTANCE as the class's only object.
 */
package com.dalbetra.banksmart.android.core.domain.constants;

public final class PreferenceTypeCode {
   public static final PreferenceTypeCode INSTANCE;
   public static final String CROSS_BORDER = "CROSS_BORDER";

   private PreferenceTypeCode() {
   }

   static {
      INSTANCE = new PreferenceTypeCode();
   }
}
