/*
 * Declares the enrollment and loan-dashboard calls as RxJava Observables that run when subscribed.
 * clearData and refreshCacheIfNeeded return nothing and work only through the implementation's own
 * state.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import io.reactivex.Observable

/**
 * Fone loan enrollment: the customer's eligibility, registration and email, the loan dashboard
 * and the cached initial data.
 */
interface LoanVerificationRepoV2 {
    fun accountEligibility(): Observable<AccountEligibilityInfoApiV2>
    fun changeEmail(requestData: Map<String, Any>): Observable<ApiModel>
    fun clearData()
    fun dashboardLoanDetails(): Observable<DashboardLoanDetailsApiV2>
    fun foneCreditInitialData(): Observable<FoneLoanInitialDataV2>
    fun refreshCacheIfNeeded()
    /**
     * Takes a MutableMap, whereas changeEmail takes a read-only Map. Only here may an
     * implementation change the request it is handed.
     */
    fun registration(requestData: MutableMap<String, Any>): Observable<ApiModel>
    fun resendEmail(): Observable<ApiModel>
}
