/*
 * Computes a loan's monthly instalment, total repayment and total interest locally, with no
 * network call, and returns them as strings in an EmiResultApi marked successful. The public
 * method converts the form values, and the private overload applies the amortised formula
 * P·r·(1+r)^n / ((1+r)^n − 1) through the small helpers, all in Float.
 */
package com.dalbetra.brarilia.android.info.data.calculateemi

import com.dalbetra.banksmart.android.core.domain.model.Emi
import com.dalbetra.banksmart.android.core.domain.model.EmiResultApi
import com.dalbetra.banksmart.android.core.domain.repository.CalculateEmiRepo

import io.reactivex.Observable

import kotlin.math.pow

class CalculateEmiRepoImpl : CalculateEmiRepo {

    override fun calculateEmi(emi: Emi): Observable<EmiResultApi> {
        // The form asks the yearly rate in percent and the term in months; the formula takes the
        // monthly rate as a fraction.
        return calculateEmi(
            emi.principalAmount.toFloat(),
            emi.rate.toFloat() / 12 / 100,
            emi.term.toFloat()
        )
    }

    private fun calculateEmi(principalAmount: Float, rate: Float, term: Float): Observable<EmiResultApi> {
        val dividend = calculateDividend(rate, term)
        // Example: principal 1000 at 12% a year (r = 0.01) for 12 months gives a dividend of
        // 1.01^12 ≈ 1.1268, a numerator of 1000 × 0.01 × 1.1268 ≈ 11.268 and a divisor of ≈
        // 0.1268, so the instalment is about 88.85.
        val emi = calculateEmi(calculateFinalDividend(principalAmount, rate, dividend), calculateDivisor(dividend))
        val totalAmountToBePaid = calculateTotalAmountToBePaid(emi, term)
        // Total paid is instalment times months, about 1066.2 in the example, and interestRate
        // receives total paid minus principal, about 66.2.
        val returnModel = EmiResultApi(
            monthlyEmiValue = emi.toString(),
            totalAmountToBePaid = totalAmountToBePaid.toString(),
            interestRate = calculateTotalInterest(totalAmountToBePaid, principalAmount).toString()
        )
        returnModel.isSuccess = true
        return Observable.just(returnModel)
    }

    private fun calculateDividend(rate: Float, term: Float) = (1 + rate).pow(term)

    private fun calculateDivisor(dividend: Float) = dividend - 1

    private fun calculateEmi(dividend: Float, divisor: Float) = dividend / divisor

    private fun calculateFinalDividend(principalAmount: Float, rate: Float, dividend: Float) = principalAmount * rate * dividend

    private fun calculateTotalAmountToBePaid(emi: Float, term: Float) = emi * term

    private fun calculateTotalInterest(totalAmountToBePaid: Float, principalAmount: Float) = totalAmountToBePaid - principalAmount

}
