/*
 * Builds a fixed list of banks from a JSON literal and returns it as a reactive stream, so callers
 * that expect a bank-list response can run without a network call. The one static method parses
 * the literal with Gson into the bank list model and wraps the result with Observable.just. No
 * state is kept between calls: each call parses the string again and yields a new model object.
 * The data holds a success flag, a message and 38 bank entries. Each entry has a code, a display
 * name, a minimum and maximum amount, and an account-number pattern.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList;
import com.google.gson.Gson;

import io.reactivex.Observable;

/**
 * Final, with only a private constructor and one static method, so it cannot be subclassed or
 * instantiated from outside. Callers use it only through the static call. Since it declares no
 * fields, no call can change what a later call returns.
 */
public final class FonePayBankListTester {
    /**
     * Private so that no instances are created. The class has no fields, so an instance would have
     * nothing to hold and nothing to configure.
     */
    private FonePayBankListTester() {
    }

    /**
     * Returns an Observable that emits one bank list to each subscriber and then completes. The
     * JSON is parsed here, while test runs and before anyone subscribes, because Observable.just
     * takes a value that has already been built. So if the literal were malformed, the exception
     * would be thrown from this call and would not reach a subscriber's error handler. Every
     * subscriber to one returned Observable gets the same model instance, so a change one
     * subscriber makes is seen by the others. Calling test again gives a separate instance.
     */
    public static Observable<FonepayBankList> test(String tranAmt) {
        // Gson maps the top-level keys success, message and bankSwiftCodes onto model fields by
        // name, or by any serialized names the model declares. Keys the model lacks are skipped,
        // and fields the JSON lacks keep their defaults. All 38 entries have the same range, 100.0
        // to 50000.0. Most share one letters-and-digits pattern, but a few use their own: one
        // needs exactly 15 digits, and another needs 11 digits followed by two uppercase letters
        // or digits. Most codes are uppercase, but one is lowercase, so a case-sensitive
        // comparison with an uppercase code will not match it.
        return Observable.just(new Gson().fromJson("{\n" +
                "  \"success\" : true,\n" +
                "  \"message\" : \"Fonepay merchant bank obtained successfully\",\n" +
                "  \"bankSwiftCodes\" : [ {\n" +
                "    \"code\" : \"BOKLNPKA\",\n" +
                "    \"name\" : \"BANK OF KATHMANDU LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"CTZNNPKA\",\n" +
                "    \"name\" : \"CITIZENS BANK INTL.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"EVBLNPKA\",\n" +
                "    \"name\" : \"EVEREST BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"AXDLNPKA\",\n" +
                "    \"name\" : \"EXCEL DEVELOPMENT BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"GDBNPKA\",\n" +
                "    \"name\" : \"GANDAKI BIKAS BANK LTD\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"GRDBLNPKA\",\n" +
                "    \"name\" : \"GARIMA DEVELOPMENT BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"GLBBNPKA\",\n" +
                "    \"name\" : \"GLOBAL IME BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"KMFNPKA\",\n" +
                "    \"name\" : \"GURKHAS FINANCE\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"JBNLNPKA\",\n" +
                "    \"name\" : \"JANATA BANK NEPAL\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"[0-9]{15}\"\n" +
                "  }, {\n" +
                "    \"code\" : \"JBBLNPKA\",\n" +
                "    \"name\" : \"JYOTI BIKASH BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"KSKFNPKA\",\n" +
                "    \"name\" : \"KAMANA SEWA BIKAS BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"KNBLNPKA\",\n" +
                "    \"name\" : \"KANCHAN DEVELOPMENT BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"KDBLNPKA\",\n" +
                "    \"name\" : \"KASTHAMANDAP DEVELOPMENT BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"\"\n" +
                "  }, {\n" +
                "    \"code\" : \"LXBLNPKA\",\n" +
                "    \"name\" : \"LAXMI BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"HNBNPKA\",\n" +
                "    \"name\" : \"LUMBINI BIKAS BANK LIMITED\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"MBLNNPKA\",\n" +
                "    \"name\" : \"MACHHAPUCHCHHRE BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"MBBLNPKA\",\n" +
                "    \"name\" : \"MAHALAXMI BIKAS BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"MBNLNPKA\",\n" +
                "    \"name\" : \"MEGA BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"MDBLNPKA\",\n" +
                "    \"name\" : \"MISSION DEVELOPMENT BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"MNBBLNPKA\",\n" +
                "    \"name\" : \"MUKTINATH BIKAS BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"NARBNPKA\",\n" +
                "    \"name\" : \"NABIL BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"NBOCNPKA\",\n" +
                "    \"name\" : \"NCC BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"[0-9]{11}[A-Z0-9]{2}\"\n" +
                "  }, {\n" +
                "    \"code\" : \"NPBBNPKA\",\n" +
                "    \"name\" : \"NEPAL BANGLADESH BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|A-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"BOALNPKA\",\n" +
                "    \"name\" : \"NIC ASIA BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"CTDBNPKA\",\n" +
                "    \"name\" : \"OM DEVELOPMENT BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"KISTNPKA\",\n" +
                "    \"name\" : \"PRABHU BANK LTD\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"PCBLNPKA\",\n" +
                "    \"name\" : \"PRIME COMMERCIAL BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"pbblnpka\",\n" +
                "    \"name\" : \"PURNIMA BIKASH BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"RBBANPKA\",\n" +
                "    \"name\" : \"RASTRIYA BANIJYA BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"SJBNPKA\",\n" +
                "    \"name\" : \"SAJHA BIKAS BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"SNMANPKA\",\n" +
                "    \"name\" : \"SANIMA BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"SGBBNPKA\",\n" +
                "    \"name\" : \"SHANGRILA BIKAS BANK LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"SRDBNPKA\",\n" +
                "    \"name\" : \"SHINE RESUNGA DEVELOPMENT BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"SIDDNPKA\",\n" +
                "    \"name\" : \"SIDDHARTHA BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"SRBLNPKA\",\n" +
                "    \"name\" : \"SUNRISE BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"TBBNPKA\",\n" +
                "    \"name\" : \"TINAU BIKAS BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"TDBLNPKA\",\n" +
                "    \"name\" : \"TOURISM DEV BANK\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  }, {\n" +
                "    \"code\" : \"UFLNPKA\",\n" +
                "    \"name\" : \"UNITED FINANCE LTD.\",\n" +
                "    \"maximumAmount\" : 50000.0,\n" +
                "    \"minimumAmount\" : 100.0,\n" +
                "    \"accountRegex\" : \"^[0-9|a-zA-Z]+$\"\n" +
                "  } ]\n" +
                "}", FonepayBankList.class));
    }
}
