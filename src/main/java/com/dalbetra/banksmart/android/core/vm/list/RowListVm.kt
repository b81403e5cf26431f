package com.dalbetra.banksmart.android.core.vm.list

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.Menu

/**
 * One row of a menu list: the menu's name and description.
 */
class RowListVm(menu: Menu) {

    @JvmField
    val menuName = MutableLiveData(menu.name)

    @JvmField
    val description = MutableLiveData(menu.description)
}
