/*
 * Makes a popup menu show its items' icons. From Android 10 this goes through the public setter;
 * on older versions it uses reflection on the menu's private popup helper.
 */
package com.dalbetra.banksmart.android.core.utils

import android.os.Build
import android.widget.PopupMenu

/**
 * Popup menu helpers.
 */
object PopupMenuUtils {

    /**
     * Shows the items' icons beside their titles.
     */
    @JvmStatic
    fun setForceShowIcon(popupMenu: PopupMenu) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
            return
        }
        // Reflection depends on the private field and method names in the platform's PopupMenu; if
        // either is absent or not accessible, the exception is logged and the menu shows without
        // icons.
        try {
            val field = PopupMenu::class.java.getDeclaredField("mPopup")
            field.isAccessible = true
            val helper = field.get(popupMenu)
            helper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                .invoke(helper, true)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
