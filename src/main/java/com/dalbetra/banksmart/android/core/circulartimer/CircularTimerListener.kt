package com.dalbetra.banksmart.android.core.circulartimer

/**
 * Told by [CircularTimerView] on each tick (the text to show for the remaining time) and when the
 * countdown ends.
 */
interface CircularTimerListener {
    fun updateDataOnTick(remainingTimeInMs: Long): String
    fun onTimerFinished()
}
