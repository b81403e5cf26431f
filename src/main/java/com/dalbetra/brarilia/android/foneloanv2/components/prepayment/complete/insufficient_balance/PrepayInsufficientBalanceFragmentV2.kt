package com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.insufficient_balance

import android.os.Bundle
import android.view.View
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.timeout.PrePaymentSettlementTimeoutFragmentV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2

/**
 * A settlement the bank refused (the account's balance short of it, or another failure): the
 * server's title and message, as the submitted-settlement screen shows them, with a warning sign.
 */
class PrepayInsufficientBalanceFragmentV2 : PrePaymentSettlementTimeoutFragmentV2() {

    companion object {
        fun getInstance(data: PrepaymentApiV2) = PrepayInsufficientBalanceFragmentV2().apply {
            arguments = Bundle().apply { putParcelable("data", data) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.ivCompleteLogo.setImageResource(R.drawable.ic_foneloan_warning)
    }
}
