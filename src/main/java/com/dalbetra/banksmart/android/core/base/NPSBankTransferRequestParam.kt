package com.dalbetra.banksmart.android.core.base

/**
 * The NPS transfer to an account number (NPS_USING_ACCOUNT_NUMBER): the form's parameters are sent as they are, in a copy so the caller's map is
 * untouched.
 */
class NPSBankTransferRequestParam : RequestParams {
    override fun getFinalParams(params: Map<String, Any>): Map<String, Any> = HashMap(params)
}
