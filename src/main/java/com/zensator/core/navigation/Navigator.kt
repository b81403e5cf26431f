package com.zensator.core.navigation

import android.os.Parcelable

/**
 * Where to go: the screen code (an activity code of ApplicationConfiguration), its title, a URL for
 * screens that load one, the request code when a result is expected (-1 for none) and extras for
 * the opened screen.
 */
data class Navigator(
    val code: String,
    val title: String = "",
    val url: String = "",
    val requestCode: Int = -1,
    val extras: Parcelable? = null
)
