/*
 * Builds a fixed BranchLocation response with three branch entries in memory, each holding a name,
 * coordinates, location text and a contact number. The response is emitted once, without delay,
 * through an Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.BranchLocation;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocationList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class BankBranchesApiTester {

    private BankBranchesApiTester() {
    }

    public static Observable<BranchLocation> test() {
        BranchLocation apiModel = new BranchLocation();
        apiModel.setSuccess(true);
        List<BranchLocationList> locationLists = new ArrayList<>();
        BranchLocationList locationList = new BranchLocationList();
        locationList.setBranchName("Kantipath Branch");
        locationList.setLatitude(27.712887);
        locationList.setLongitude(85.314964);
        locationList.setLocation("Kantipath, Kathmandu");
        locationList.setContactNo("01-5550101");
        BranchLocationList locationList1 = new BranchLocationList();
        locationList1.setBranchName("New Road Branch");
        locationList1.setLatitude(27.7035);
        locationList1.setLongitude(85.3112);
        locationList1.setLocation("New Road, Kathmandu");
        // A contact field is one string; this entry packs two numbers separated by a comma, so
        // display or dial code must split on commas to handle it.
        locationList1.setContactNo("01-5550102,01-5550103");
        BranchLocationList locationList2 = new BranchLocationList();
        locationList2.setBranchName("Bouddha Branch");
        locationList2.setLatitude(27.71864);
        locationList2.setLongitude(85.349967);
        // This location text is a single place name rather than an area followed by a city, so it
        // cannot be split into parts the way the other entries can.
        locationList2.setLocation("KL Tower");
        locationList2.setContactNo("01-5550104");
        locationLists.add(locationList);
        locationLists.add(locationList1);
        locationLists.add(locationList2);
        // The list is stored through setBranchLocationList, filling the branch list field, while
        // BankATMApiTester fills the ATM list field instead.
        apiModel.setBranchLocationList(locationLists);

        return Observable.just(apiModel);
    }
}
