/*
 * Passes past-loan requests to PastLoanRepoV2 and returns its Observables unchanged.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanTypesApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoansApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.repository.PastLoanRepoV2
import io.reactivex.Observable

/** The customer's past fone loans: the list (filtered by loan type) and one loan's details. */
class PastLoanUcV2(private val pastLoanRepo: PastLoanRepoV2) {

    fun getLoanTypes(): Observable<LoanTypesApi> = pastLoanRepo.getLoanTypes()

    /**
     * The map goes to the repository as given, for example the bottom sheet's loanType key and its
     * optional date keys.
     */
    fun pastLoanHistory(requestData: Map<String, Any>): Observable<PastLoansApiV2> =
        pastLoanRepo.pastLoanHistory(requestData)

    /**
     * Wraps the account number in a one-key map under accountNumber, which is the form the
     * repository takes.
     */
    fun pastLoanHistoryDetails(accountNumber: String): Observable<PastLoanDetailsApiV2> =
        pastLoanRepo.pastLoanHistoryDetails(hashMapOf<String, Any>("accountNumber" to accountNumber))
}
