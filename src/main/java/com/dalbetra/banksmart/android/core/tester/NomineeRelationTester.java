/*
 * Returns three nominee relation choices, with ids 1 to 3. Gson parses them from inline JSON, and
 * they are emitted once through an Observable with no delay.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.NomineeApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class NomineeRelationTester {

    private NomineeRelationTester() {
    }

    public static Observable<NomineeApi> test() {
        String json = "{  \n" +
                "    \"success\":true,\n" +
                "    \"message\":\"Nominee Relation Obtained Successfully\",\n" +
                "    \"nomineeRelations\":[  \n" +
                "        {  \n" +
                "            \"id\":1,\n" +
                "            \"relation\":\"MOM\"\n" +
                "        },\n" +
                "        {  \n" +
                "            \"id\":2,\n" +
                "            \"relation\":\"FRIEND\"\n" +
                "        },\n" +
                "        {  \n" +
                "            \"id\":3,\n" +
                "            \"relation\":\"DAD\"\n" +
                "        }\n" +
                "    ]\n" +
                "}\n";
        // Gson reads each numeric id into the type that NomineeApi's relation items declare, and
        // fromJson throws if that type cannot take a number. Such an error is raised from test
        // before the Observable exists, not through onError.
        return Observable.just(new Gson().fromJson(json, NomineeApi.class));
    }

}
