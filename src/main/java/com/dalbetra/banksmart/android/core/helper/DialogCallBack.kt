package com.dalbetra.banksmart.android.core.helper

/**
 * What a notification dialog reports back: which of its buttons was pressed.
 */
interface DialogCallBack {
    fun okButtonClick()
    fun neutralButtonClick()
    fun dismissButtonClick()
}
