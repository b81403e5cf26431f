package com.dalbetra.banksmart.android.core.base

/**
 * The Connect IPS transfer (CIPS): the form's parameters are sent as they are, in a copy so the caller's map is
 * untouched.
 */
class ConnectIpsRequestParams : RequestParams {
    override fun getFinalParams(params: Map<String, Any>): Map<String, Any> = HashMap(params)
}
