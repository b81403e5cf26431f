/*
 * Computes a loan's fixed instalment, total repayment and total interest from an Emi whose
 * principal, rate and term arrive as strings, and wraps them in a successful EmiResultApi. The
 * public method parses the strings, then the private overload chains the small helpers into the
 * annuity formula P·r·(1+r)^n / ((1+r)^n − 1), using the rate exactly as given per unit of term.
 * No state is kept between calls.
 */
package com.dalbetra.banksmart.android.core.data.calculateemi;

import com.dalbetra.banksmart.android.core.domain.model.Emi;
import com.dalbetra.banksmart.android.core.domain.model.EmiResultApi;
import com.dalbetra.banksmart.android.core.domain.repository.CalculateEmiRepo;

import io.reactivex.Observable;

public class CalculateEmiRepoImpl implements CalculateEmiRepo {
    private float calculateDividend(float rateOfInterest, float year) {
        return (float) Math.pow((1 + rateOfInterest), year);
    }

    @Override
    public Observable<EmiResultApi> calculateEmi(Emi emi) {
        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null, and it does so synchronously, before any Observable is
        // built.
        float mPrincipal = Float.parseFloat(emi.getPrincipalAmount());
        float mRate = Float.parseFloat(emi.getRate());
        float mTerm = Float.parseFloat(emi.getTerm());
        return calculateEmi(mPrincipal, mRate, mTerm);
    }

    private Observable<EmiResultApi> calculateEmi(float principal, float rate, float term) {
        float dividend = calculateDividend(rate, term);
        float finalDividend = calculateFinalDividend(principal, rate, dividend);
        // A zero rate makes the divisor 0, so the principal is then split evenly over the term.
        float divisor = calculateDivisor(dividend);
        // Example: principal 1000, rate 0.1 and term 2 give dividend 1.21, finalDividend 121 and
        // divisor 0.21, so the instalment is about 576.19, the total about 1152.38 and the
        // interest about 152.38.
        float emiAmount = divisor == 0 ? principal / term : calculateEmi(finalDividend, divisor);
        float totalAmountToBePaid = calculateTotalAmountToBePaid(emiAmount, term);
        float totalInterest = calculateTotalInterest(totalAmountToBePaid, principal);

        EmiResultApi emiResultApi = new EmiResultApi();
        emiResultApi.setSuccess(true);
        emiResultApi.setEmiAmount(String.valueOf(emiAmount));
        emiResultApi.setTotalAmountToBePaid(String.valueOf(totalAmountToBePaid));
        emiResultApi.setTotalInterest(String.valueOf(totalInterest));
        return Observable.just(emiResultApi);
    }

    private float calculateDivisor(float dividend) {
        return dividend - 1;
    }

    private float calculateEmi(float finalDividend, float divisor) {
        return finalDividend / divisor;
    }

    private float calculateFinalDividend(float principal, float rate, float dividend) {
        return principal * rate * dividend;
    }

    private float calculateTotalAmountToBePaid(float emIamount, float term) {
        return emIamount * term;
    }

    private float calculateTotalInterest(float totalAmount, float principal) {
        return totalAmount - principal;
    }
}
