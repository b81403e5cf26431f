package com.dalbetra.brarilia.android.foneloanv2.core.domain.repository

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2
import io.reactivex.Observable

/** Details of the customer's active fone loan. */
interface LoanDetailsRepoV2 {
    fun activeLoanDetails(): Observable<LoanDetailsApiV2>
}
