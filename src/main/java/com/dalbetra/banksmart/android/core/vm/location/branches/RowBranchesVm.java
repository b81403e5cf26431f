/*
 * Row view model for one branch. The constructor copies the name, location and distance text from
 * a BranchDistance into LiveData once, so later changes to that object do not reach the row. A
 * null argument or a null getBranchLocationList() throws.
 */
package com.dalbetra.banksmart.android.core.vm.location.branches;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.BranchDistance;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowBranchesVm extends BaseVm {
    public MutableLiveData<String> branchName = new MutableLiveData<>();
    public MutableLiveData<String> branchLocation = new MutableLiveData<>();
    public MutableLiveData<String> branchDistanceTo = new MutableLiveData<>();

    public RowBranchesVm(BranchDistance branchDistance) {
        branchName.setValue(branchDistance.getBranchLocationList().getBranchName());
        branchLocation.setValue(branchDistance.getBranchLocationList().getLocation());
        branchDistanceTo.setValue(branchDistance.getDistanceTo());
    }
}
