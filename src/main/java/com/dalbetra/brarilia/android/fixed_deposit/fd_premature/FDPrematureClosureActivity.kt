package com.dalbetra.brarilia.android.fixed_deposit.fd_premature

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode

/**
 * The premature closure of a fixed deposit with its terms (BaseMenuConfig's FIXED_DEPOSIT_PREMATURE_CLOSURE): the
 * deposit's "accountNumber" comes in the router's data, the terms (FD_POLICY) come first, and accepting them books
 * the closure (BOOK_FD_PREMATURE_CLOSURE) for the MPIN.
 */
class FDPrematureClosureActivity : BaseFDPrematureClosureActivity() {

    override fun getBookMode(): String = BookPaymentMode.BOOK_FD_PREMATURE_CLOSURE.value

    override fun onAuthenticated(requestData: Map<String, Any>) {
        getPrematureClosingVm().fixedDepositPrematureClosure(requestData)
    }
}
