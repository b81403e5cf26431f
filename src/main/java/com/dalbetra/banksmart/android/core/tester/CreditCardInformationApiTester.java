/*
 * Builds account data holding credit card details and returns it as a one-item Observable. test
 * assembles a successful MyAccounts with two CreditCardInformation entries through setters, while
 * failure builds an unsuccessful MyAccounts with only a flag and a message. Every call creates new
 * objects, so a caller may change the result without affecting later calls.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CreditCardInformationApiTester {
    private CreditCardInformationApiTester() {
    }

    /**
     * Sets success to false and the message to the text false. No card list is set, so that
     * property keeps its default.
     */
    private static Observable<MyAccounts> failure() {
        MyAccounts myAccounts = new MyAccounts();
        myAccounts.setSuccess(false);
        myAccounts.setMessage("false");
        return Observable.just(myAccounts);
    }

    /**
     * The two cards differ in currency (NPR and USD), in dues (non-zero and zero) and in which
     * optional fields are set, so a card screen sees both shapes.
     */
    public static Observable<MyAccounts> test(Map<String, String> request) {
        MyAccounts myAccounts = new MyAccounts();
        myAccounts.setSuccess(true);
        myAccounts.setMerchantCode("CP");
        myAccounts.setMessage("Success");
        List<CreditCardInformation> creditCardInformationList = new ArrayList<>();
        CreditCardInformation creditCardInformation = new CreditCardInformation();
        creditCardInformation.setAccountNo("0607010001072");
        creditCardInformation.setAvailableCashLimit("117000.00");
        creditCardInformation.setAvailableCreditLimit("120000.00");
        creditCardInformation.setCardExpiryDate("2020-02-29T05:45:00.000Z");
        creditCardInformation.setCardHolderName("SAM TAYLOR");
        creditCardInformation.setCbsId("KU0039005");
        // Outstanding, minimum due and total due are passed as doubles, while limits, interest and
        // EMI are strings, so any code that adds these values must convert the string ones first.
        creditCardInformation.setCreditCardOutstanding(10000.00);
        creditCardInformation.setDisplayCardNumber("9800000000111111");
        creditCardInformation.setCardNo("4619930000031602");
        creditCardInformation.setCardType("Credit Card");
        creditCardInformation.setLastPaymentDate("2017-06-05T05:45:00.000Z");
        creditCardInformation.setMinimumDue(100.00);
        creditCardInformation.setTotalDue(1000.00);
        creditCardInformation.setDueDate("2017-10-17");
        creditCardInformation.setLastPaymentDetail("Amt. 1,550.00 on 16-MAY-2017");
        creditCardInformation.setCardInterest("0.00");
        creditCardInformation.setStatusCode("0");
        creditCardInformation.setStatus("Not Blocked");
        // dueInfo and lastPaymentDetail are ready-made display text rather than values to compute
        // from.
        creditCardInformation.setDueInfo("184 Days Left");
        creditCardInformation.setCurrencyCode("NPR");
        // EMI, valid-through, valid-from and minimum amount due are set only on this first card.
        // On the second card they keep the model's defaults, which a view must tolerate.
        creditCardInformation.setEmi("200");
        creditCardInformation.setValidThrough("2020-02");
        creditCardInformation.setValidFrom("2020-01");
        creditCardInformation.setMinimumAmountDue("Rps 300");
        CreditCardInformation creditCardInformation1 = new CreditCardInformation();
        creditCardInformation1.setAccountNo("0108010021504");
        creditCardInformation1.setAvailableCashLimit("50000.00");
        creditCardInformation1.setAvailableCreditLimit("250000.00");
        creditCardInformation1.setCardExpiryDate("2020-02-29T05:45:00.000Z");
        creditCardInformation1.setCardHolderName("CHRIS MORGAN");
        creditCardInformation1.setCbsId("KU0039006");
        creditCardInformation1.setCreditCardOutstanding(100000.00);
        creditCardInformation1.setDisplayCardNumber("9800000000111111");
        creditCardInformation1.setCardNo("4619930000031008");
        creditCardInformation1.setCardType("Credit Card");
        creditCardInformation1.setLastPaymentDate("2017-06-05T05:45:00.000Z");
        // Zero minimum and total due give the case of a card with nothing owed.
        creditCardInformation1.setMinimumDue(0.00);
        creditCardInformation1.setTotalDue(0.00);
        creditCardInformation1.setCardType("CREDIT");
        creditCardInformation1.setDueDate("2017-10-17");
        creditCardInformation1.setLastPaymentDetail("Amt. 1,550.00 on 16-MAY-2017");
        creditCardInformation1.setCardInterest("0.00");
        creditCardInformation1.setStatusCode("0");
        creditCardInformation1.setStatus("Not Blocked");
        creditCardInformation1.setDueInfo("18 Days Left");
        creditCardInformation1.setCurrencyCode("USD");
        creditCardInformationList.add(creditCardInformation);
        creditCardInformationList.add(creditCardInformation1);

        myAccounts.setCreditCards(creditCardInformationList);
        return Observable.just(myAccounts);
    }
}
