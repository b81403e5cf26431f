package com.dalbetra.banksmart.android.core.domain.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Date helpers shared by the screens and use cases: formatting today or a given date in a pattern,
 * reading the server's date strings ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "dd-MM-yyyy") and
 * comparing them with now.
 */
object DateUtils {

    /** Date fields of the form builder. */
    const val DATE_FORMAT_3 = "yyyy-MM-dd"

    /** Time fields of the form builder. */
    const val DATE_FORMAT_5 = "HH:mm"

    private const val SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    private val serverFormats = listOf(SERVER_DATE_TIME, "yyyy-MM-dd", "dd-MM-yyyy")

    /** The date pickers' format, "yyyy-MM-dd". */
    @JvmStatic
    val dateFormat: SimpleDateFormat
        get() = getDateFormat(DATE_FORMAT_3)

    /** Today as shown to the user, e.g. "Mar 05, 2024". */
    @JvmStatic
    val date: String
        get() = getFormattedDate("MMM dd, yyyy", Date())

    @JvmStatic
    fun getDateFormat(format: String): SimpleDateFormat = SimpleDateFormat(format, Locale.getDefault())

    @JvmStatic
    fun getFormattedDate(format: String, date: Date): String = getDateFormat(format).format(date)

    /** Today moved by [days] (negative for the past), in [format]. */
    @JvmStatic
    fun getFormattedDate(format: String, days: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return getFormattedDate(format, calendar.time)
    }

    @JvmStatic
    fun getCurrentDate(): Date = Date()

    /** Now in the server's format, "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getCurrentDateTime(): String = getFormattedDate(SERVER_DATE_TIME, Date())

    /** A server date as a statement group header, e.g. "Jun 22, 2019". */
    @JvmStatic
    fun convertDate(date: String): String = convertDate("MMM dd, yyyy", date)

    /** A server date in [format]; a date that matches no server format is returned unchanged. */
    @JvmStatic
    fun convertDate(format: String, date: String): String {
        val parsed = parseServerDate(date) ?: return date
        return getFormattedDate(format, parsed)
    }

    /** Whole days from [fromDate] to [toDate]; negative when [toDate] comes first. */
    @JvmStatic
    fun getDaysBetweenDates(fromDate: String, toDate: String): Long {
        val from = parseServerDate(fromDate) ?: return 0
        val to = parseServerDate(toDate) ?: return 0
        return Math.round((startOfDay(to) - startOfDay(from)) / TimeUnit.DAYS.toMillis(1).toDouble())
    }

    @JvmStatic
    fun isPastDateWithTime(format: String, date: String): Boolean {
        val parsed = parse(format, date) ?: return false
        return parsed.before(Date())
    }

    @JvmStatic
    fun isFutureDate(format: String, date: String): Boolean {
        val parsed = parse(format, date) ?: return false
        return parsed.after(Date())
    }

    /** A server date given in Kathmandu time, shown in UTC in [format]. */
    @JvmStatic
    fun getFormattedDateFromKathmanduToUtc(format: String, date: String): String {
        val input = getDateFormat(SERVER_DATE_TIME)
        input.timeZone = TimeZone.getTimeZone("Asia/Kathmandu")
        val parsed = try {
            input.parse(date)
        } catch (e: ParseException) {
            null
        } ?: return date
        val output = getDateFormat(format)
        output.timeZone = TimeZone.getTimeZone("UTC")
        return output.format(parsed)
    }

    private fun parse(format: String, date: String): Date? =
        try {
            getDateFormat(format).parse(date)
        } catch (e: ParseException) {
            null
        }

    private fun parseServerDate(date: String): Date? {
        for (format in serverFormats) {
            val parser = getDateFormat(format)
            parser.isLenient = false
            val parsed = try {
                parser.parse(date)
            } catch (e: ParseException) {
                null
            }
            if (parsed != null) return parsed
        }
        return null
    }

    private fun startOfDay(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
