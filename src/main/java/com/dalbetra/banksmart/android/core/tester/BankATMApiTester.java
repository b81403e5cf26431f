/*
 * Builds a fixed BranchLocation response holding three ATM entries in memory, without JSON
 * parsing, and emits it once without delay through an Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.BranchLocation;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocationList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class BankATMApiTester {

    private BankATMApiTester() {
    }

    public static Observable<BranchLocation> test() {
        BranchLocation apiModel = new BranchLocation();
        apiModel.setSuccess(true);
        // Entries are added in creation order, so the branch ATM comes first and the two
        // off-location ATMs follow it.
        List<BranchLocationList> locationLists = new ArrayList<>();
        BranchLocationList locationList = new BranchLocationList();
        locationList.setBranchName("Gwarko Branch");
        locationList.setAtmLocation("Gwarko, Lalitpur");
        // Coordinates are decimal degrees, given as latitude first and then longitude.
        locationList.setLatitude(27.668006);
        locationList.setLongitude(85.333322);
        BranchLocationList locationList1 = new BranchLocationList();
        // Both off-location entries share this name, trailing space included, and differ only in
        // location and coordinates, so the name cannot serve as a unique key.
        locationList1.setBranchName("Off-Location ATM (Inside Valley) ");
        locationList1.setAtmLocation("Tripureshwor, Kathmandu");
        locationList1.setLatitude(27.6938);
        locationList1.setLongitude(85.3145);
        BranchLocationList locationList2 = new BranchLocationList();
        locationList2.setBranchName("Off-Location ATM (Inside Valley) ");
        locationList2.setAtmLocation("Ason, Kathmandu");
        locationList2.setLatitude(27.7075);
        locationList2.setLongitude(85.3123);

        locationLists.add(locationList);
        locationLists.add(locationList1);
        locationLists.add(locationList2);
        // The list goes in through setAtmLocationList, so readers of the ATM list field get these
        // entries.
        apiModel.setAtmLocationList(locationLists);

        return Observable.just(apiModel);
    }
}
