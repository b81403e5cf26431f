/*
 * Chooses a params builder from a request type code and applies it to a stored map whenever the
 * result is read. The init block compares the code against fixed codes, ignoring case. Any code
 * that matches none of them, including an unknown one, falls back to
 * FundTransferBankRequestParams. getInstance is the only way to create an adapter, and finalParams
 * passes the stored map to the chosen builder on each read.
 */
package com.dalbetra.banksmart.android.core.base

class RequestParameterAdapter private constructor(
    requestType: String, private val mParams: Map<String, Any?>
) {
    private val requestParams: RequestParams

    init {
        // Each branch tests equality with the whole string, not a prefix, so "npi_instant" picks
        // NPIInstantRequestParam and never NPIBankTransferRequestParam.
        requestParams = when {
            requestType.equals("FTM", ignoreCase = true) -> {
                FundTransferMobileRequestParams()
            }
            requestType.equals("CIPS", ignoreCase = true) -> {
                ConnectIpsRequestParams()
            }
            requestType.equals("WT", ignoreCase = true) -> {
                WalletTransferRequestParams()
            }
            requestType.equals("NPI_INSTANT", ignoreCase = true) -> {
                NPIInstantRequestParam()
            }
            requestType.equals("NPI", ignoreCase = true) -> {
                NPIBankTransferRequestParam()
            }
            requestType.equals("NPS_USING_MOBILE_NUMBER", ignoreCase = true) -> {
                NPSMobileTransferRequestParam()
            }
            requestType.equals("NPS_USING_ACCOUNT_NUMBER", ignoreCase = true) -> {
                NPSBankTransferRequestParam()
            }
            else -> {
                FundTransferBankRequestParams()
            }
        }
    }

    /**
     * Each read rebuilds the params from the map given at creation.
     */
    @Suppress("UNCHECKED_CAST")
    val finalParams: Map<String, Any>
        get() = requestParams.getFinalParams(mParams as Map<String, Any>)

    companion object {
        // Each call returns a new adapter. The params map is stored as given, not copied, so later
        // changes to it show up in finalParams.
        fun getInstance(requestType: String, params: Map<String, Any?>): RequestParameterAdapter {
            return RequestParameterAdapter(requestType, params)
        }
    }
}
