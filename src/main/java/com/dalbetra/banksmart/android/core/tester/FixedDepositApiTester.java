/*
 * Builds account data holding fixed deposit details and returns it as a one-item Observable. test
 * yields a successful MyAccounts with one deposit built through setters; failure yields an
 * unsuccessful one carrying only a flag and a message.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FixedDepositApiTester {
    private FixedDepositApiTester() {
    }

    /**
     * Sets success to false with the message text false and no deposit list, leaving that property
     * at its default.
     */
    private static Observable<MyAccounts> failure() {
        MyAccounts myAccounts = new MyAccounts();
        myAccounts.setSuccess(false);
        myAccounts.setMessage("false");
        return Observable.just(myAccounts);
    }

    public static Observable<MyAccounts> test(Map<String, String> request) {
        MyAccounts myAccounts = new MyAccounts();
        myAccounts.setSuccess(true);
        myAccounts.setMessage("Success");
        // One deposit is listed: 50000 at rate 7 over 60 months, with accrued interest of
        // 16847.95. All of these are passed as strings, so arithmetic on them needs conversion
        // first.
        List<FixedDepositInformation> fixedDepositInformationList = new ArrayList<>();
        FixedDepositInformation fixedDepositInformation = new FixedDepositInformation();
        fixedDepositInformation.setCustomerID("LM0132533");
        fixedDepositInformation.setAccountNumber("2015010000018");
        fixedDepositInformation.setAccountName("Dana Fox");
        fixedDepositInformation.setDepositPeriodMonths("60");
        fixedDepositInformation.setOpenEffectiveDate("21.12.12 00:00:00");
        fixedDepositInformation.setMaturityDate("21.12.17 00:00:00");
        fixedDepositInformation.setDepositAmount("50000");
        fixedDepositInformation.setRate("7");
        fixedDepositInformation.setAccuredInterest("16847.95");
        fixedDepositInformation.setFrequency("On Maturity");
        fixedDepositInformation.setBranchName("Central Office");
        fixedDepositInformationList.add(fixedDepositInformation);

        myAccounts.setFixedDeposits(fixedDepositInformationList);
        return Observable.just(myAccounts);
    }
}
