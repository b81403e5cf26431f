/*
 * Copies the given params and, when a toAccount entry exists, repeats its value under
 * payeeAccount, leaving the input map unchanged.
 */
package com.dalbetra.banksmart.android.core.base

class FundTransferBankRequestParams : RequestParams {
    override fun getFinalParams(params: Map<String, Any>): Map<String, Any> {
        return HashMap(params).also { transferParams ->
            if (params.containsKey("toAccount")) transferParams["payeeAccount"] = params["toAccount"]!!
        }
    }

}
