/*
 * Row view model for a login menu entry; it shows only the name of the given CodeName, set once as
 * title.
 */
package com.dalbetra.banksmart.android.core.vm.login;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.CodeName;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class LoginMenuListVm extends BaseVm{
    public MutableLiveData<String> title;

    public LoginMenuListVm(CodeName codeName) {
        title = new MutableLiveData<>();
        title.setValue(codeName.getName());
    }
}
