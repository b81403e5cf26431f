/*
 * Produces three fixed merchant map points, all in the category "Hotels", and emits them as one
 * list through Observable.just. Each call builds a new list and new objects.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MerchantLocatorMapTester {

    public static Observable<List<MerchantLocatorMap>> test() {

        List<MerchantLocatorMap> merchantLocatorArrayList = new ArrayList<>();

        MerchantLocatorMap merchantLocator1 = new MerchantLocatorMap();
        MerchantLocatorMap merchantLocator2 = new MerchantLocatorMap();
        MerchantLocatorMap merchantLocator3 = new MerchantLocatorMap();

        merchantLocator1.setMerchantName("Merchant 1");
        // Discount is a text percentage such as "15%", so numeric use needs the sign stripped and
        // the rest parsed.
        merchantLocator1.setDiscount("15%");
        // Latitude and longitude go through separate setters, here 27.668006 and 85.333322;
        // swapping the two values would place the point elsewhere.
        merchantLocator1.setLatitude(27.668006);
        merchantLocator1.setLongitude(85.333322);
        merchantLocator1.setCategory("Hotels");

        merchantLocatorArrayList.add(merchantLocator1);

        merchantLocator2.setMerchantName("Merchant 2");
        merchantLocator2.setDiscount("10%");
        merchantLocator2.setLatitude(27.6938);
        merchantLocator2.setLongitude(85.3145);
        merchantLocator2.setCategory("Hotels");

        merchantLocatorArrayList.add(merchantLocator2);

        merchantLocator3.setMerchantName("Merchant 3");
        merchantLocator3.setDiscount("30%");
        merchantLocator3.setLatitude(27.7075);
        merchantLocator3.setLongitude(85.3123);
        merchantLocator3.setCategory("Hotels");

        merchantLocatorArrayList.add(merchantLocator3);
        // The list is complete before it is wrapped, so subscribers get all three points in the
        // order they were added.
        return Observable.just(merchantLocatorArrayList);
    }

}
