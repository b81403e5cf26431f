/*
 * Returns a fixed list of six labelled contact entries, each holding one phone number. Gson parses
 * the list from an inline JSON array, and it is wrapped in an Observable that emits once and
 * completes.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ContactModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

public class MissCallApiTester {
    public static Observable<List<ContactModel>> test(){
        // Each entry's contactList is a JSON array even when it holds one number, so
        // ContactModel's contactList field must be a collection type for Gson to accept it.
        String json = "[\n" +
                "  {\n" +
                "    \"contactList\": [\n" +
                "      \"9800000001\"\n" +
                "    ],\n" +
                "    \"label\": \"Test Balance Enquiry\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"contactList\": [\n" +
                "      \"9800000002\"\n" +
                "    ],\n" +
                "    \"label\": \"Mini Statement\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"contactList\": [\n" +
                "      \"9800000003\"\n" +
                "    ],\n" +
                "    \"label\": \"Top Up\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"contactList\": [\n" +
                "      \"9800000004\"\n" +
                "    ],\n" +
                "    \"label\": \"Credit Card Last 3 transaction\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"contactList\": [\n" +
                "      \"9800000005\"\n" +
                "    ],\n" +
                "    \"label\": \"EMI Enquiry\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"contactList\": [\n" +
                "      \"9800000006\"\n" +
                "    ],\n" +
                "    \"label\": \"Loan Product Feature using Call back\"\n" +
                "  }\n" +
                "]";

        // The anonymous TypeToken subclass keeps the List<ContactModel> generic type past erasure.
        // Passing List.class instead would leave Gson filling the list with generic map objects
        // rather than ContactModel instances, and the first cast would fail.
        Type type = new TypeToken<List<ContactModel>>(){}.getType();
        return Observable.just(new Gson().fromJson(json, type));
    }

}
