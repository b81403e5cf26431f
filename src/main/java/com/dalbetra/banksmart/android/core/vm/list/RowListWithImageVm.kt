package com.dalbetra.banksmart.android.core.vm.list

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.Menu

/**
 * One row of a menu list with the menu's icon: its name and description (the icon is loaded by
 * the screen).
 */
class RowListWithImageVm(menu: Menu) {

    @JvmField
    val menuName = MutableLiveData(menu.name)

    @JvmField
    val description = MutableLiveData(menu.description)
}
