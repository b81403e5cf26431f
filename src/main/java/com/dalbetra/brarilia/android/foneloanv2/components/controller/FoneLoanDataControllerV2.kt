package com.dalbetra.brarilia.android.foneloanv2.components.controller

import com.dalbetra.brarilia.android.foneloanv2.core.data.cache.FoneLoanCacheV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanApplyRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanVerificationRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PastLoanRepoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PrepaymentRepoV2

/**
 * The fone loan v2 data held for the signed-in customer: the cached initial data and the
 * repositories that keep per-customer state.
 */
class FoneLoanDataControllerV2(
    private val foneLoanCache: FoneLoanCacheV2,
    private val loanVerificationRepo: LoanVerificationRepoV2,
    private val loanApplyRepo: LoanApplyRepoV2,
    private val pastLoanRepo: PastLoanRepoV2,
    private val prepaymentRepo: PrepaymentRepoV2
)
