package com.dalbetra.banksmart.android.core.vm.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.Menu

/**
 * One menu row: the menu's name as its label.
 */
class RowMenuVm(menu: Menu) {

    @JvmField
    val label: LiveData<String> = MutableLiveData(menu.name)
}
