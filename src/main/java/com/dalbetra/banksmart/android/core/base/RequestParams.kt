package com.dalbetra.banksmart.android.core.base

/**
 * Turns a transfer form's parameters into the request its transfer type sends
 * ([RequestParameterAdapter] picks the one for the type).
 */
interface RequestParams {
    fun getFinalParams(params: Map<String, Any>): Map<String, Any>
}
