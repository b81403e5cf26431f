/*
 * Hands the active-loan request to the repository and adds nothing.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.LoanDetailsRepoV2
import io.reactivex.Observable

/** The customer's active fone loan. */
class LoanDetailsUcV2(private val loanDetailsRepo: LoanDetailsRepoV2) {

    /**
     * Returns the repository's Observable unchanged, with no mapping or scheduling added.
     */
    fun activeLoanDetails(): Observable<LoanDetailsApiV2> = loanDetailsRepo.activeLoanDetails()
}
