/*
 * Holds one promotional offer parsed by Gson, keeping the start and end dates as raw strings and
 * exposing them reformatted, which displayStartDate and endDateLabel then pass to
 * DateUtils.isPastDateWithTime for their time checks.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import java.text.ParseException
import java.util.Date

data class OfferPromo(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val promoCode: String = "",
    @SerializedName("startDate")
    private val _startDate: String = "",
    @SerializedName("endDate")
    private val _endDate: String = "",
    val imagePath: String = "",
    val policy: String = "",
    private val seen: String = "N",
    val shortDescription: String = ""
) {
    fun getStartDate() = _startDate.formattedDate()
    fun getEndDate() = _endDate.formattedDate()

    fun displayStartDate(): Boolean {
        return !DateUtils.isPastDateWithTime("yyyy-MM-dd HH:mm:ss", getStartDate())
    }

    // Falls back to the raw value when it cannot be parsed
    private fun String.formattedDate(): String {
        return try {
            val date: Date = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").parse(this)!!
            DateUtils.getFormattedDate("yyyy-MM-dd HH:mm:ss a", date)
        } catch (e: ParseException) {
            Logger.error(e)
            this
        }
    }

    /**
     * Returns "Expired on " once the end date has passed and "Expires on " otherwise, each ending
     * in a space so that a date can follow.
     */
    fun endDateLabel() =
        if (DateUtils.isPastDateWithTime(
                "yyyy-MM-dd HH:mm:ss",
                getEndDate()
            )
        ) "Expired on " else "Expires on "

    /**
     * True for "N" in either case, so the default "N" makes an absent field count as unseen.
     */
    fun notSeen() = seen.equals("N", ignoreCase = true)
}
