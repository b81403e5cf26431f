package com.zensator.core.cache.provider

import android.content.Context

/**
 * The cache that survives restarts (the app's private preferences file "zensator_permanent_cache");
 * a clear-cache push message empties it.
 */
open class PermanentCacheProvider(private val context: Context) {

    fun clear() {
        context.getSharedPreferences("zensator_permanent_cache", Context.MODE_PRIVATE).edit().clear().apply()
    }
}
