package com.dalbetra.banksmart.android.core.circulartimer

import java.util.concurrent.TimeUnit

/**
 * The unit a [CircularTimerView] duration is given in.
 */
enum class TimeFormatEnum(val unit: TimeUnit) {
    MILLIS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS)
}
