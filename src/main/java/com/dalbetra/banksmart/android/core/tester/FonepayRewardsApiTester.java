/*
 * Returns a fixed rewards-history response as a reactive stream, switching between two JSON bodies
 * on successive calls: one with a filled history and one with an empty history. A static call
 * counter is the only state. test reads the counter's parity to pick a body, increments the
 * counter, parses the chosen body with Gson into the rewards model and wraps the result in
 * Observable.just. Because the counter is static, the switching spans every caller in the process.
 * Which body a call gets depends only on how many calls came before it, not on who makes it.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

/**
 * Final, with a private constructor and only static members, so every caller shares the one
 * counter instead of holding its own.
 */
public final class FonepayRewardsApiTester {

    /**
     * Private so that no instances exist. The only state is the static counter, which belongs to
     * the class, not to any object.
     */
    private FonepayRewardsApiTester() {
    }

    /**
     * Number of test calls made so far, starting at zero as the default for an int. Its parity
     * picks the body: 0 gives the filled history, 1 the empty one, 2 the filled one again. After
     * Integer.MAX_VALUE, which is odd and gives the empty body, the counter wraps to
     * Integer.MIN_VALUE. That value is even and leaves remainder 0, so the switching continues
     * without a break. A negative odd count leaves remainder -1, which also fails the equality
     * test and picks the empty body.
     */
    private static int count;

    /**
     * Returns an Observable that emits one rewards model and completes. The body is chosen and
     * parsed during this call, before anyone subscribes, and the counter also advances during the
     * call. Subscribing twice to one returned Observable therefore yields the same instance and
     * does not switch the body, while calling test twice does.
     */
    public static Observable<FonepayRewardsApi> test() {
        // The ternary chooses between two bodies with the same server-response block, which has a
        // success code and a true status. The even-count body reports 190 total points and a
        // history of 16 credit transactions. Each transaction has an amount, a narration, a
        // facilitator code and name, points earned, two timestamps and a transaction type, and
        // many entries repeat the same values. The odd-count body reports 250 total points and an
        // empty history array, so a consumer gets a non-zero point total with no transactions
        // listed.
        String json = count % 2 == 0 ? "{\n" +
                "  \"serverResponse\": {\n" +
                "    \"code\": \"SUCCESS\",\n" +
                "    \"message\": \"Rewards History fetched successfully\",\n" +
                "    \"status\": true\n" +
                "  },\n" +
                "  \"totalPoints\": 190,\n" +
                "  \"txnHistory\": [\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 600,\n" +
                "      \"narration\": \"Payment for MOMO from NIC Asia Bank\",\n" +
                "      \"paymentFacilator\": \"BOALNPKA\",\n" +
                "      \"paymentFacilatorName\": \"NIC Asia Bank\",\n" +
                "      \"point\": 6,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-23 1:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 8800,\n" +
                "      \"narration\": \"Payment for SHREE AIRLINES from Rastriya Banijya Bank\",\n" +
                "      \"paymentFacilator\": \"RBBANPKA\",\n" +
                "      \"paymentFacilatorName\": \"Rastriya Banijya Bank\",\n" +
                "      \"point\": 44,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-22 2:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 152850,\n" +
                "      \"narration\": \"Payment for LAPTOP from Global IME Bank\",\n" +
                "      \"paymentFacilator\": \"GLBBNPKA\",\n" +
                "      \"paymentFacilatorName\": \"Global IME Bank\",\n" +
                "      \"point\": 140,\n" +
                "      \"rewardPostedDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnDate\": \"2019-06-25 12:06:30\",\n" +
                "      \"txnType\": \"CR\"\n" +
                "    }\n" +
                "  ]\n" +
                "}" : "{\n" +
                "  \"serverResponse\": {\n" +
                "    \"code\": \"SUCCESS\",\n" +
                "    \"message\": \"Rewards History fetched successfully\",\n" +
                "    \"status\": true\n" +
                "  },\n" +
                "  \"totalPoints\": 250,\n" +
                "  \"txnHistory\": [\n" +
                "  ]\n" +
                "}";

        // Runs after the body is chosen, so the first call, at count 0, gets the filled history
        // and the next call gets the empty one. Moving this increment above the ternary would
        // reverse that order.
        count++;

        // Creates a new Gson with default settings on each call. Keys are matched to the model's
        // fields by name or by any serialized names the model declares, unknown keys are skipped,
        // and absent keys leave fields at their defaults.
        final Gson gson = new Gson();
        // Parses the whole chosen body into one model. The nested serverResponse object and each
        // txnHistory element are built as whatever types the model's fields declare. For the empty
        // body, the history key is present with an empty array, so the history field becomes an
        // empty collection rather than null.
        final FonepayRewardsApi fonepayRewardsApi = gson.fromJson(json, FonepayRewardsApi.class);

        // Observable.just keeps the instance that is already parsed, so every subscriber to this
        // returned stream receives the same object.
        return Observable.just(fonepayRewardsApi);
    }
}
