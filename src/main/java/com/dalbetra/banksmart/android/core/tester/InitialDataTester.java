/*
 * Supplies the app's start-up configuration as a canned response: one JSON document is turned into
 * an InitialData by Gson and handed out through an RxJava Observable. The data covers OTP sender
 * ids and length, feature switches, special account types, invoice footer text, a table of
 * transfer charge slabs and a list of API codes paired with endpoint addresses. test() keeps no
 * state. Each call parses the text again, so callers get a new InitialData every time and never
 * share one instance across calls.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.InitialData;
import com.google.gson.Gson;

import io.reactivex.Observable;

/**
 * A final class with only a private constructor and a static method, so it works as a namespace
 * and cannot be instantiated or extended from elsewhere.
 */
public final class InitialDataTester {

    /**
     * Private so that no caller can create an instance.
     */
    private InitialDataTester() {
    }


    /**
     * Returns an Observable that emits one parsed InitialData and completes, with no delay.
     * Parsing happens when test() runs, not on subscription, so a JSON error would surface as an
     * exception thrown from this call rather than as an onError event.
     */
    public static Observable<InitialData> test() {
        // The document mixes value kinds. otpLength is the only JSON number (3), otpSenders and
        // specialAccountTypes are two-item string arrays, and the three enable flags are the text
        // "Y". The apis array holds 34 code/url objects. No code repeats, but urls do: six codes
        // share one mobile verification endpoint and four share one merchant endpoint, so only the
        // code identifies an entry uniquely. developerMessage and message carry identical text,
        // and success is true.
        String json = "{\n" +
                "  \"otpSenders\": [\n" +
                "    \"ACME\",\n" +
                "    \"9700\"\n" +
                "  ],\n" +
                "  \"otpLength\": 3,\n" +
                "  \"enableFoneCredit\" : \"Y\",\n" +
                "  \"enablePromoCodeTransfer\" : \"Y\",\n" +
                "  \"enablePromoCodePayment\" : \"Y\",\n" +
                "  \"specialAccountTypes\": [\n" +
                "    \"SA\",\n" +
                "    \"OD\"\n" +
                "  ],\n" +
                "  \"invoiceFooter\": \"Thank You for using Acme Mobile\",\n" +
                "  \"invoiceContact\": \"12 Sample Road, Example Town Tel: 01-0000000, 01-0000001\",\n" +
                "  \"chargeSlab\": {\n" +
                "    \"title\": \"Charges on Inter-Bank Fund Transfer\",\n" +
                "    \"description\": \"The inter-bank fund transfer transaction slabs and charges in FonePay are as follows:\",\n" +
                "    \"chargeSlabs\": [\n" +
                "      {\n" +
                "        \"label\": \"NPR 100 to NPR 1,000\",\n" +
                "        \"value\": \"NPR 10\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"label\": \"NPR 1,001 to NPR 10,000\",\n" +
                "        \"value\": \"NPR 20\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"label\": \"NPR 10,001 to NPR 20,000\",\n" +
                "        \"value\": \"NPR 90\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"label\": \"NPR 20,001 to NPR 25,000\",\n" +
                "        \"value\": \"NPR 100\"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"apis\": [\n" +
                "    {\n" +
                "      \"code\": \"ATAT\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/payment/internalTransfer\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"FTM\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/payment/fundTransferToMobile\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"BAL\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/payment/accountBalance\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"TLI\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/payment/transactionLimitEnquiry\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"MS\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/payment/statement\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"FS\",\n" +
                "      \"url\": \"https://api.acme.example/middleware/api/v1/fullStatement\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"MER\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/payment/merchantPayment\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"IBFT\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/payment/interBankFundTransfer\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"RFP\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/payment/removeFavPayment\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"CONVMP\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/convergent/mobile/payment\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"CONVQV\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/convergent/mobile/convergentQrVerification\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"CONPV\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/convergent/mobile/payment/verification\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"FAVP\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/applicationData/smartPayment\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"CR\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/request/chequeBook\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"CMP\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/request/complainBox\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"STMT\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/request/statement\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"REC\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/request/recommendation\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"ASP\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/schedulePaymentRequest/add\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"MSP\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/schedulePaymentRequest/modifySchedulePayment\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"SPD\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/schedulePaymentRequest/schedulePaymentDetail\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"USP\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/schedulePaymentRequest/updateSchedulePaymentStatus\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"INVH\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/invoice/history\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"MIBFT\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/mobileIbft/validator\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"MOBV\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/gprs-server/mobile/verification\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"KHANEPANI_COUNTERS\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/gprs-server/mobile/verification\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"KHANEPANI_BILL_INQUIRY\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/gprs-server/mobile/verification\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"KHANEPANI_BILL_PAYMENT\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/gprs-server/mobile/verification\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"QM\",\n" +
                "      \"url\": \"https://merchantapi.fonepay.com/api/merchant/quickMerchant\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"PARTICULAR_ACCOUNT_BALANCE\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/gprs-server/mobile/verification\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"FIXED_DEPOSIT_TENURE\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/gprs-server/mobile/verification\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"FIXED_DEPOSIT_NOMINEE_RELATION\",\n" +
                "      \"url\": \"https://merchantapi.fonepay.com/api/merchant/quickMerchant\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"FIXED_DEPOSIT_TRANSFER\",\n" +
                "      \"url\": \"https://merchantapi.fonepay.com/api/merchant/quickMerchant\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"CARDLESS_WITHDRAW\",\n" +
                "      \"url\": \"https://merchantapi.fonepay.com/api/merchant/quickMerchant\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"code\": \"IBFTM\",\n" +
                "      \"url\": \"https://api.acme.example/banksmartv5/gprs-server/payment/interbank/mobile\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"success\": true,\n" +
                "\"developerMessage\": \"Initial Data obtained successfully.\",\n" +
                "\"fonepayDirectVersion\": \"2.0\",\n" +
                "\"txnPasswordMode\": \"ENCRYPTED\",\n" +
                "\"message\": \"Initial Data obtained successfully.\"\n" +
                "}";

        // Default Gson matches keys to InitialData fields by name and maps nested objects into
        // whatever nested types InitialData declares, so chargeSlab with its four rows and each
        // apis entry are filled the same way. Keys with no matching field are dropped without
        // error. The slab labels describe contiguous ranges (100–1,000, 1,001–10,000,
        // 10,001–20,000, 20,001–25,000), so an amount of 5,000 reads against the second row, whose
        // value is the text "NPR 20". Both label and value are plain strings, and nothing here
        // turns them into numbers.
        Gson gson = new Gson();
        // Observable.just captures the object parsed on the line before, so every subscriber to
        // this one Observable receives that same instance, and a change made by one subscriber is
        // visible to the next. Calling test() again gives a separate instance.
        return Observable.just(gson.fromJson(json, InitialData.class));
    }

}
