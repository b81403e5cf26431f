package com.dalbetra.banksmart.android.core.base

/**
 * The mobile-number transfer (FTM): the form's parameters are sent as they are, in a copy so the caller's map is
 * untouched.
 */
class FundTransferMobileRequestParams : RequestParams {
    override fun getFinalParams(params: Map<String, Any>): Map<String, Any> = HashMap(params)
}
