/*
 * Produces a fixed list of two debit cards by parsing hard-coded JSON into CardInformationApi with
 * Gson and emitting it once through an Observable. The two entries differ in card number, dates,
 * holder name and the isBlockable flag. Because the first has isBlockable true and the second
 * false, both the blockable and the non-blockable paths of card handling get exercised.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.CardInformationApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class CardInformationTester {
    private CardInformationTester() {
    }

    /**
     * displayCardNumber and cardAccountNumber carry # masking, unlike cardNumber and
     * accountNumber, so code that formats or compares numbers must know which field it is reading.
     */
    public static Observable<CardInformationApi> cardInformation() {
        // Every value here is a string, numeric ones included, except isBlockable, which is a
        // boolean. Dates are day/month/year text. amountOverLimit, statementDate, minPaymentAmount
        // and paymentDueDate are empty strings, so code reading them must handle empty values.
        String responseTest = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Card Details obtained Successfully!\",\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"cardExpiryDate\": \"31/12/2021\",\n" +
                "      \"currencyCode\": \"524\",\n" +
                "      \"creditLimit\": \"0\",\n" +
                "      \"cardIssueDate\": \"04/12/2018\",\n" +
                "      \"cardType\": \"1\",\n" +
                "      \"cardClassification\": \"1\",\n" +
                "      \"cardNumber\": \"5246835400139632\",\n" +
                "      \"balance\": \"0\",\n" +
                "      \"customerId\": \"CD00210199965012\",\n" +
                "      \"cardLabel\": \"CMDD2\",\n" +
                "      \"outstandingBalance\": \"0\",\n" +
                "      \"accountNumber\": \"00210199965012\",\n" +
                "      \"cardHolderName\": \"TEST CARD 1\",\n" +
                "      \"isBlockable\": true,\n" +
                "      \"cardIdentifier\": \"DEBIT_CARD\",\n" +
                "      \"cardAccountNumber\": \"0###10199965012\",\n" +
                "      \"displayCardNumber\": \"5###6835400139632\",\n" +
                "      \"amountOverLimit\" : \"\",\n" +
                "      \"statementDate\" : \"\",\n" +
                "      \"minPaymentAmount\" : \"\",\n" +
                "      \"paymentDueDate\" : \"\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"cardExpiryDate\": \"29/02/2024\",\n" +
                "      \"currencyCode\": \"524\",\n" +
                "      \"creditLimit\": \"0\",\n" +
                "      \"cardIssueDate\": \"07/02/2021\",\n" +
                "      \"cardType\": \"1\",\n" +
                "      \"cardClassification\": \"1\",\n" +
                "      \"cardNumber\": \"5246835401147410\",\n" +
                "      \"balance\": \"0\",\n" +
                "      \"customerId\": \"CD00210199965012\",\n" +
                "      \"cardLabel\": \"CMDD2\",\n" +
                "      \"outstandingBalance\": \"0\",\n" +
                "      \"accountNumber\": \"00210199965012\",\n" +
                "      \"cardHolderName\": \"TEST CARD 2\",\n" +
                "      \"isBlockable\": false,\n" +
                "      \"cardIdentifier\": \"DEBIT_CARD\",\n" +
                "      \"cardAccountNumber\": \"0###10199965012\",\n" +
                "      \"displayCardNumber\": \"5###6835401147410\",\n" +
                "      \"amountOverLimit\" : \"\",\n" +
                "      \"statementDate\" : \"\",\n" +
                "      \"minPaymentAmount\" : \"\",\n" +
                "      \"paymentDueDate\" : \"\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // fromJson runs before the Observable exists, so a type mismatch between this JSON and
        // CardInformationApi would throw from this method rather than being delivered through
        // onError.
        return Observable.just(new Gson().fromJson(responseTest, CardInformationApi.class));
    }
}
