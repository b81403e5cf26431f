/*
 * Copies one IpoDetail into LiveData fields for a single list row. All fields are set once, in the
 * constructor, and nothing here updates them afterwards.
 */
package com.dalbetra.banksmart.android.core.vm.casbaipo;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.IpoDetail;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowCasbaIpoDetailVm extends BaseVm {

    public MutableLiveData<String> companyName = new MutableLiveData<>();
    public MutableLiveData<String> pricePerUnit = new MutableLiveData<>();
    public MutableLiveData<String> startDate = new MutableLiveData<>();
    public MutableLiveData<String> endDate = new MutableLiveData<>();
    public MutableLiveData<String> shareType = new MutableLiveData<>();
    public MutableLiveData<String> status = new MutableLiveData<>();
    public MutableLiveData<Boolean> applyButton = new MutableLiveData<>();

    public RowCasbaIpoDetailVm(IpoDetail ipoDetail) {
        companyName.setValue(ipoDetail.getCompanyName());
        // The price gets a fixed prefix; for a pricePerUnit of 100 the value becomes "Price : NPR.
        // 100".
        pricePerUnit.setValue("Price : NPR. " + ipoDetail.getPricePerUnit());
        startDate.setValue(ipoDetail.getStartDate());
        endDate.setValue(ipoDetail.getEndDate());
        shareType.setValue(ipoDetail.getShareType());
        status.setValue(ipoDetail.getStatus());
        // The apply button is enabled only for status OPEN in any letter case, such as "open" or
        // "Open"; every other status disables it. A null status throws NullPointerException here.
        if (ipoDetail.getStatus().equalsIgnoreCase("OPEN")) {
            applyButton.setValue(true);
        } else {
            applyButton.setValue(false);
        }
    }
}
