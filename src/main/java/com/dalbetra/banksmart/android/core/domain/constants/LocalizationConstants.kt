/*
 * Builds a greeting that depends on the hour of the day, in Nepali or English, and picks the
 * language from the configured locale.
 */
package com.dalbetra.banksmart.android.core.domain.constants

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import java.util.Calendar

class LocalizationConstants {
  companion object {

    /**
     * Set once, when the companion object first loads, and matches "np" in any letter case.
     */
    private var isNepali = ApplicationConfiguration.locale.equals("np", ignoreCase = true)

    fun getGreetingMessage(): String {
      val c = Calendar.getInstance()
      val timeOfDay = c[Calendar.HOUR_OF_DAY]

      // Hours 0–11 give morning, 12–17 afternoon and 18–23 evening; for example, hour 14 fails the
      // test for less than 12 and passes the test for less than 18.
      val greeting: String =

        if (timeOfDay < 12) {
          if (isNepali) {
            "शुभ-प्रभात! "
          } else {
            "Good Morning! "
          }
        } else if (timeOfDay < 18) {
          if (isNepali) {
            "शुभ मध्यान्ह! "
          } else {
            "Good Afternoon! "
          }
        } else if (timeOfDay < 24) {
          if (isNepali) {
            "शुभ सन्ध्या! "
          } else {
            "Good Evening! "
          }
        } else {
          "Hello! "
        }

      return greeting
    }
  }
}
