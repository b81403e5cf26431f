package com.dalbetra.banksmart.android.core.router

/**
 * A resolved route: the code asked for, the full url it maps to and whether the call needs the
 * session's token.
 */
class Route {
    var code: String = ""
    var url: String = ""
    var isProtected: Boolean = false
}
