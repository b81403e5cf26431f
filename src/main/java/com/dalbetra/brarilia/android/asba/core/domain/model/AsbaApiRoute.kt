/*
 * Holds one API route's URL, optional code and two boolean flags.
 */
package com.dalbetra.brarilia.android.asba.core.domain.model

data class AsbaApiRoute(
    val url: String = "",
    val code: String? = null,
    val isProtected: Boolean = false,
    val ignoredUrl: Boolean = false
)
