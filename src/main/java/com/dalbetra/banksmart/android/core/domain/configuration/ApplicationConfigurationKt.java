package com.dalbetra.banksmart.android.core.domain.configuration;

import java.util.List;

import jp.j_2;

/**
 * Holds configuration values shared across the core domain layer.
 */
public final class ApplicationConfigurationKt {
   private static final List<String> availableNotificationAuth;

   public static final List<String> getAvailableNotificationAuth() {
      return availableNotificationAuth;
   }

   static {
      // Notification authentication is offered only for these two codes.
      availableNotificationAuth = j_2.j(new String[]{"TA", "ACCOUNT_LINK"});
   }
}
