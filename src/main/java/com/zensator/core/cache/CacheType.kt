package com.zensator.core.cache

/**
 * How long a cached answer lives; application data lasts until the app's data is cleared.
 */
enum class CacheType {
    CACHE_TYPE_APPLICATION_DATA
}
