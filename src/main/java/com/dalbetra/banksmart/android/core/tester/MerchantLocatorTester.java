/*
 * Generates nine placeholder merchants, each with the same description and link text, and emits
 * them as one list through Observable.just.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MerchantLocatorTester {

    public static Observable<List<MerchantLocator>> test() {

        List<MerchantLocator> merchantLocators = new ArrayList<>();
        // i runs from 0 to 8, so the names run from "Merchant 0" to "Merchant 8" rather than
        // starting at 1.
        for(int i = 0; i < 9; i++){
            MerchantLocator merchantLocator = new MerchantLocator();
            merchantLocator.setName("Merchant "+ i);
            merchantLocator.setDescription("test");
            merchantLocator.setUrl("www.google.com");

            merchantLocators.add(merchantLocator);
        }

        return Observable.just(merchantLocators);
    }

}
