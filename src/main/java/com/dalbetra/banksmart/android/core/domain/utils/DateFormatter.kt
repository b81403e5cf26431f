/*
 * Parses date strings by trying a fixed list of patterns in order, using the first that succeeds.
 * It then reformats them, counts days between them, or labels a Date as today, yesterday or a
 * formatted string. The pattern-based methods parse through java.time LocalDate and so need API
 * 26. The public two-argument formatDate serves both daysDifference overloads, and
 * getFormattedDate uses the private three-argument one.
 */
package com.dalbetra.banksmart.android.core.domain.utils

import android.os.Build
import androidx.annotation.RequiresApi
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.utils.AppResources
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatter {

	/**
	 * Order matters because the first pattern that parses wins. Patterns without a full date, such
	 * as "MMM dd", "HH:mm:ss" or "yyyy", never yield a LocalDate and are skipped.
	 */
	private val availableDateFormats = mutableListOf<String>().apply {
		add("dd-MM-yyyy HH:mm:ss")
		add("dd-MM-yyyy")
		add("yyyy-MM-dd")
		add("MMM dd, yyyy")
		add("MMM dd, yyyy")
		add("MMM dd")
		add("HH:mm:ss")
		add("yyyy-MM-dd")
		add("EEE, dd MMM yyyy")
		add("yyyyMMddHHmmss")
		add("yyyy-MM-dd HH:mm:ss")
		add("EEE, d MMM yyyy HH:mm")
		add("yyyy/MM/dd")
		add("MM/dd/yyyy")
		add("dd MMM yyyy,HH:mm a")
		add("E, dd MMM")
		add("yyyy-MM-dd HH:mm:ss")
		add("HH:mm:ss")
		add("HH:mm aa")
		add("HH:mm")
		add("E, dd MMM HH:mm a")
		add("yyyy-MM-dd HH:mm:ss a")
		add("EEEE")
		add("dd")
		add("MMM")
		add("MM")
		add("yyyy")
		add("MMM dd yyyy")
		add("MMM dd, yyyy 'at' HH:mm a")
		add("dd-MMM-yy")
		add("dd-mmm-yy")
		add("dd/MM/yyyy HH:mm:ss")
		add("h.mm a")
		add("dd MMM yyyy")
		add("yyyy-MM-dd HH:mm:ss.S")
	}

	@Suppress("SameParameterValue")
	@RequiresApi(Build.VERSION_CODES.O)
	private fun formatDate(
		dateFormat: String,
		date: String,
		outputFormatter: String
	): String? {
		// Returns null on any parse or format failure. For example, "2024-03-05" fails
		// "dd-MM-yyyy" but succeeds with "yyyy-MM-dd". An output pattern with time fields such as
		// "HH" also fails, because a LocalDate carries no time.
		try {
			val dtf: DateTimeFormatter = DateTimeFormatter.ofPattern(dateFormat)
			val ld = LocalDate.parse(date, dtf)
			val outputFormatter = DateTimeFormatter.ofPattern(outputFormatter)
			return ld.format(outputFormatter)
		} catch (e: Exception) {
		}
		return null
	}

	@Suppress("SameParameterValue")
	@RequiresApi(Build.VERSION_CODES.O)
	fun formatDate(
		dateFormat: String,
		value: String
	): LocalDate? {
		try {
			val dtf: DateTimeFormatter = DateTimeFormatter.ofPattern(dateFormat)
			return LocalDate.parse(value, dtf)
		} catch (e: Exception) {
		}
		return null
	}

	@RequiresApi(Build.VERSION_CODES.O)
	fun daysDifference(value: String): Long {
		// The result is positive when value is in the future, so a date two days after today gives
		// 2. Unparseable input returns 0, the same as for today's date.
		for (fmt in availableDateFormats) {
			val initialDate = formatDate(fmt, value)
			if (initialDate != null) {
				val currentDate = LocalDate.now()
				return ChronoUnit.DAYS.between(currentDate, initialDate)
			}
		}

		return 0
	}

	@RequiresApi(Build.VERSION_CODES.O)
	fun daysDifference(
		initialDate: String,
		endDate: String
	): Long {
		var initialFormattedDate: LocalDate? = null
		var endFormattedDate: LocalDate? = null

		// Each string is matched on its own, so the two dates may use different patterns. If
		// either fails to parse, the result is 0.
		for (fmt in availableDateFormats) {
			initialFormattedDate = formatDate(fmt, initialDate)
			if (initialFormattedDate != null) {
				break
			}
		}

		for (fmt in availableDateFormats) {
			endFormattedDate = formatDate(fmt, endDate)
			if (endFormattedDate != null) {
				break
			}
		}

		if (initialFormattedDate != null && endFormattedDate != null) {
			return ChronoUnit.DAYS.between(initialFormattedDate, endFormattedDate)
		}

		return 0
	}

	fun getFormattedDate(
		value: String,
		requiredDateFormat: String
	): String {
		// Locale.setDefault changes the process-wide default, which DateTimeFormatter.ofPattern
		// uses for month and day names. It stays set after this call returns.
		if (ApplicationConfiguration.isEnableLocalization && ApplicationConfiguration.locale.equals("np", true)) {
			Locale.setDefault(Locale("en", "NP"))
		}
		for (fmt in availableDateFormats) {
			val formattedDate = formatDate(fmt, value, requiredDateFormat)
			if (formattedDate != null) {
				return formattedDate
			}
		}

		return value
	}

	@Suppress("SameParameterValue")
	private fun isSameDay(value1: Date, value2: Date): Boolean {
		val calendar1 = Calendar.getInstance()
		calendar1.time = value1

		val calendar2 = Calendar.getInstance()
		calendar2.time = value2

		return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
				calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
				calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
	}

	private fun addDays(date: Date, daysToAdd: Int): Date {
		val calendar = Calendar.getInstance()
		calendar.time = date
		// Adding to DAY_OF_YEAR rolls over months and years, so -1 on 1 January gives 31 December
		// of the previous year.
		calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)
		return calendar.time
	}

	fun getTodayYesterdayAndFormattedDate(date: Date, dateFormat: String): String {
		try {
			val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time

			return when {
				// isSameDay compares year, month and day in the default time zone used by
				// Calendar.getInstance().
				isSameDay(date, now) -> AppResources.resources.getString(R.string.cr_label_today)
				isSameDay(addDays(now, -1), date) -> AppResources.resources.getString(R.string.cr_label_yesterday)
				else -> DateUtils.getFormattedDate(dateFormat, date)
			}
		} catch (e: Exception) {
			println("Error parsing timestamp: ${e.message}")
			return ""
		}
	}

	fun getTimeFromDate(pattern: String, value: Date): String {
		return try {
			// Locale.US keeps month names and AM/PM markers in English whatever the default locale
			// is. An invalid pattern returns an empty string.
			val timeFormat = SimpleDateFormat(pattern, Locale.US)
			timeFormat.format(value)
		} catch (e: Exception) {
			println(e.localizedMessage)
			""
		}
	}
}
