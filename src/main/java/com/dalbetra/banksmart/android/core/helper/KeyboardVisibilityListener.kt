package com.dalbetra.banksmart.android.core.helper

/**
 * A screen told when the soft keyboard opens or closes (BaseFragment watches its root view).
 */
interface KeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(visible: Boolean)
}
