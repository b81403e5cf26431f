/*
 * Holds a fixed two-entry list of notification auth codes, built once when the class loads and
 * returned by its one getter.
 */
package com.dalbetra.banksmart.android.core.domain.configuration;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ApplicationConfigurationKt {
   private static final List<String> availableNotificationAuth;

   public static final List<String> getAvailableNotificationAuth() {
      return availableNotificationAuth;
   }

   static {
      availableNotificationAuth = CollectionsKt.listOf(new String[]{"TA", "ACCOUNT_LINK"});
   }
}
