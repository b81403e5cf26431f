/*
 * Four preference option codes as string constants whose values equal their names; three of them
 * concern cross-border consent or accounts, and INSTANCE is the only object.
 */
package com.dalbetra.banksmart.android.core.domain.constants;

public final class PreferenceOptionsCode {
   public static final PreferenceOptionsCode INSTANCE;
   public static final String CLOUD_MESSAGE = "CLOUD_MESSAGE";
   public static final String CREATE_CROSS_BORDER_CONSENT = "CREATE_CROSS_BORDER_CONSENT";
   public static final String TOGGLE_CROSS_BORDER_CONSENT = "TOGGLE_CROSS_BORDER_CONSENT";
   public static final String CROSS_BORDER_ASSOCIATE_ACCOUNT = "CROSS_BORDER_ASSOCIATE_ACCOUNT";

   private PreferenceOptionsCode() {
   }

   static {
      INSTANCE = new PreferenceOptionsCode();
   }
}
