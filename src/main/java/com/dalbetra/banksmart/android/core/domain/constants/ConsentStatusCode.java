/*
 * Maps consent states to the single-letter codes "E", "Y" and "N"; comparisons are case-sensitive
 * and must use these exact letters.
 */
package com.dalbetra.banksmart.android.core.domain.constants;

public final class ConsentStatusCode {
   public static final ConsentStatusCode INSTANCE;
   public static final String EXPIRED = "E";
   public static final String NOT_REQUIRED = "Y";
   public static final String REQUIRED = "N";

   private ConsentStatusCode() {
   }

   static {
      INSTANCE = new ConsentStatusCode();
   }
}
