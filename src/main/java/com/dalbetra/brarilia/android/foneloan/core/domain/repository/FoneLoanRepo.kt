/*
 * Declares the fone loan (v1) calls as RxJava Observables, one result type per call, plus
 * clearData and refreshCacheIfNeeded, which return nothing. Calls that need input take it either
 * as typed strings (cvv, loanId, mobileNumber) or as a MutableMap request body whose keys the
 * caller chooses; the interface fixes none of those keys.
 */
package com.dalbetra.brarilia.android.foneloan.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.PartialLoanSettlementDetailsApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import io.reactivex.Observable

/**
 * The fone loan (v1) server calls and the state kept for the signed-in customer (FoneLoanRepoImpl).
 */
interface FoneLoanRepo {
    fun accountEligibility(): Observable<AccountEligibilityInfoApi>
    fun activeLoanDetails(): Observable<LoanDetailsApi>
    fun applyForLoan(cvv: String): Observable<ApplyForLoanApi>
    fun changeEmail(requestData: MutableMap<String, Any>): Observable<ApiModel>
    /**
     * Returns Unit, so callers cannot observe when or whether it finishes.
     */
    fun clearData()
    fun downloadLoanAgreement(loanId: String, mobileNumber: String): Observable<ApiModel>
    /**
     * The only call here returning a v2 model.
     */
    fun foneLoanInitialData(): Observable<FoneLoanInitialDataV2>
    fun getLoanEligibilityInfo(): Observable<LoanEligibilityInfoApi>
    fun loanDetails(requestData: MutableMap<String, Any>): Observable<LoanDetailsApi>
    fun loanEligibility(requestData: MutableMap<String, Any>): Observable<LoanEligibilityInfoApi>
    /**
     * Same result type as activeLoanDetails and loanDetails.
     */
    fun loanSettlementHistory(requestData: MutableMap<String, Any>): Observable<LoanDetailsApi>
    fun partialLoanSettlementDetails(): Observable<PartialLoanSettlementDetailsApi>
    fun refreshCacheIfNeeded()
    fun registration(requestData: MutableMap<String, Any>): Observable<ApiModel>
    fun requestCvv(): Observable<ApiModel>
    fun resendEmail(): Observable<ApiModel>
    fun resendOtp(): Observable<ApiModel>
}
