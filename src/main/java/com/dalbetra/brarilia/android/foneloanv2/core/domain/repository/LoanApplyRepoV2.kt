/*
 * Declares the calls for applying for a fone loan. Requests go in as key-value maps and results
 * come back as RxJava Observables, so nothing runs until a caller subscribes. getPaymentName and
 * isQrTransaction instead return plain strings right away, while clearData and
 * saveConvergentInformation return nothing and act only on the implementation's own state.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.ApplyForLoanApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMIPeriodsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QRLoanEligibilityInfoApiV2
import io.reactivex.Observable

/** Applying for a fone loan: eligibility, EMI periods, the application, its CVV and agreement. */
interface LoanApplyRepoV2 {
    fun getPaymentName(): String
    /**
     * The request is a MutableMap, so an implementation is free to add or change entries in the
     * caller's map.
     */
    fun applyForLoan(requestData: MutableMap<String, Any?>): Observable<ApplyForLoanApiV2>
    fun clearData()
    fun downloadLoanAgreement(loanId: String, mobileNumber: String): Observable<ApiModel>
    fun emiPeriods(requestedData: MutableMap<String, Any?>): Observable<EMIPeriodsV2>
    fun getEmiPeriods(): Observable<EMIPeriodsV2>
    fun getLoanEligibilityInfo(): Observable<LoanEligibilityInfoApiV2>
    fun loanEligibility(requestData: MutableMap<String, Any?>): Observable<LoanEligibilityInfoApiV2>
    /**
     * Unlike the other request methods, this one takes a read-only Map.
     */
    fun qrLoanEligibility(requestedData: Map<String, Any?>): Observable<QRLoanEligibilityInfoApiV2>
    fun requestCvv(): Observable<ApiModel>
    fun resendOtp(): Observable<ApiModel>
    fun isQrTransaction(): String
    /**
     * Returns nothing, so a caller has no result to wait for or check.
     */
    fun saveConvergentInformation(convergentPayment: ConvergentPayment)
}
