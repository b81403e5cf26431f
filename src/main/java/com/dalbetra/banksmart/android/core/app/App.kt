package com.dalbetra.banksmart.android.core.app

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * App-wide access to resources outside a screen, through the application context that Koin holds.
 */
object App : KoinComponent {

    private val context: Context by inject()

    @ColorInt
    @JvmStatic
    fun getCompatColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
