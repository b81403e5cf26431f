package com.dalbetra.banksmart.android.core.vm.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.Menu

/**
 * One row of the side menu: the menu's name as its label.
 */
class RowSideMenuVm(menu: Menu) {

    @JvmField
    val label: LiveData<String> = MutableLiveData(menu.name)
}
