/*
 * Builds a successful money-request listing in memory, with ten requests generated from the loop
 * index, and emits it once through an Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest;
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequestApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MoneyRequestApiTester {

    private MoneyRequestApiTester() {

    }

    public static Observable<MoneyRequestApi> test(Map<String, String> parameterMap) {
        MoneyRequestApi moneyRequestApi = new MoneyRequestApi();
        moneyRequestApi.setMessage("success");
        moneyRequestApi.setSuccess(true);
        List<MoneyRequest> moneyRequestList = new ArrayList<>();
        // Every field comes from index i. For i = 3 the amount is 300, the id is 4, the username
        // is "98" + "3" + "94623" + "3" + "7" = "9839462337" and the status is "C" because 3 is
        // odd. Even indexes give "A", so the list holds five of each status. Both date strings end
        // in the index digit, so the ten entries differ.
        for (int i = 0; i < 10; i++) {
            MoneyRequest moneyRequest = new MoneyRequest();
            moneyRequest.setAmount(i * 100);
            moneyRequest.setUsername("98" + i + "94623" + i + "7");
            moneyRequest.setId(i + 1);
            moneyRequest.setRemarks("chicken korma bill split");
            moneyRequest.setRequestedDate("2019-01-1" + i);
            moneyRequest.setProcessedDate("2019-01-1" + i);
            moneyRequest.setStatus(i % 2 == 0 ? "A" : "C");

            moneyRequestList.add(moneyRequest);
        }

        moneyRequestApi.setMoneyRequest(moneyRequestList);
        return Observable.just(moneyRequestApi);
    }

}
