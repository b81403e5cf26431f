package com.dalbetra.brarilia.android.foneloanv2.core.domain.repository

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanTypesApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoansApiV2
import io.reactivex.Observable

/** The customer's past fone loans and the loan types they can be filtered by. */
interface PastLoanRepoV2 {
    fun getLoanTypes(): Observable<LoanTypesApi>
    fun pastLoanHistory(requestData: Map<String, Any>): Observable<PastLoansApiV2>
    fun pastLoanHistoryDetails(requestData: Map<String, Any>): Observable<PastLoanDetailsApiV2>
    fun clearData()
}
