package com.zensator.core.cache.provider

import android.content.Context

/**
 * Permanent caches kept in groups (one preferences file per group, listed in
 * "zensator_permanent_groups"); clear empties every group, removeGroup one.
 */
open class PermanentGroupCacheProvider(private val context: Context) {

    private val groups
        get() = context.getSharedPreferences("zensator_permanent_groups", Context.MODE_PRIVATE)

    fun clear() {
        groups.all.keys.forEach { removeGroup(it) }
    }

    fun removeGroup(key: String) {
        context.getSharedPreferences("zensator_group_$key", Context.MODE_PRIVATE).edit().clear().apply()
        groups.edit().remove(key).apply()
    }
}
