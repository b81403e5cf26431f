package com.zensator.core.cache

/**
 * A cache entry for an ApiProvider call: the value to answer with when the call cannot be made,
 * the key it is kept under and how long it lives.
 */
data class CacheValue<T>(
    val data: T,
    val key: String,
    val type: CacheType
)
