/*
 * Builds the inter-bank transfer charge table from JSON text held in the class rather than from a
 * network call. Each call to getChargeSlab parses the same text with Gson into a new
 * ChargeSlabApi. Callers therefore never share one instance, and changes made by one caller do not
 * reach the others. The JSON has a title, a description and four label/value pairs, one for each
 * amount band.
 */
package com.dalbetra.banksmart.android.core.data.chargeslab;

import com.dalbetra.banksmart.android.core.domain.model.ChargeSlabApi;
import com.google.gson.Gson;

public class ChargeSlabDetails {

    /**
     * Gson fills ChargeSlabApi by matching these key names (title, description, chargeSlabs,
     * label, value) to its fields. A renamed key leaves its field at its default value rather than
     * raising an error.
     */
    private static String response = "{\n" +
            "  \"title\": \"Charges on Inter-Bank Fund Transfer\",\n" +
            "  \"description\": \"The inter-bank fund transfer transaction slabs and charges in FonePay are as follows:\",\n" +
            "  \"chargeSlabs\": [\n" +
            "    {\n" +
            "      \"label\": \"NPR 100 to NPR 1,000\",\n" +
            "      \"value\": \"NPR 10\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"label\": \"NPR 1,001 to NPR 10,000\",\n" +
            "      \"value\": \"NPR 20\"\n" +
            "    },\n" +
            "     {\n" +
            "      \"label\": \"NPR 10,001 to NPR 20,000\",\n" +
            "      \"value\": \"NPR 30\"\n" +
            "    },\n" +
            "     {\n" +
            "      \"label\": \"NPR 20,001 to NPR 25,000\",\n" +
            "      \"value\": \"NPR 40\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    public static ChargeSlabApi getChargeSlab() {
        return new Gson().fromJson(response, ChargeSlabApi.class);
    }
}
