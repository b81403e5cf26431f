package com.dalbetra.banksmart.android.core.config

/**
 * Service codes of the local menus, keyed by menu code; none are defined locally, so the map is
 * empty and the forms fall back to the codes the server sends.
 */
object ServiceCodeConfig {

    @JvmStatic
    fun getServiceCodeMap(): Map<String, String> = emptyMap()
}
