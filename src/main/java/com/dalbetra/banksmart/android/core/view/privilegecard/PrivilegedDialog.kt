/*
 * Builds and shows a new card dialog on each call to showPrivilegeCard, filled from the
 * preferences it was given. Nothing is kept between calls: every call makes a fresh binding and
 * AlertDialog. The dialog is cancelable, so tapping outside it or pressing back closes it.
 */
package com.dalbetra.banksmart.android.core.view.privilegecard

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.DialogPrivilegeUserBinding

/**
 * The privilege customer's card (login page and dashboard): the name and account number the
 * dashboard saved ("priviligeUser", "priviligeAccountNumber") on the card of the customer's
 * priority ("priviligePriority": 1 platinum, 2 gold, 3 silver, else the plain card).
 */
class PrivilegedDialog(private val context: Context, private val sharedPreferences: SharedPreferences) {

    fun showPrivilegeCard() {
        val binding: DialogPrivilegeUserBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_privilege_user, null, false
        )
        val dialog = AlertDialog.Builder(context).setCancelable(true).setView(binding.root).create()
        dialog.window?.let { window ->
            window.setDimAmount(0.8f)
            // The transparent window background lets the layout's own card shape show instead of
            // the default dialog frame, while the 0.8 dim darkens the screen behind it.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.windowAnimations = R.style.PrivilegeDialogAnimation
        }
        dialog.show()
        // The texts are filled after show(). The views belong to the binding that is the dialog's
        // view, so these later changes still appear. A missing key shows empty text.
        binding.tvCustomerName.text = sharedPreferences.getString("priviligeUser", "")
        binding.tvAccountNumber.text = sharedPreferences.getString("priviligeAccountNumber", "")
        // Priority is compared as a string, so a stored "01" or an absent value falls through to
        // the plain card.
        binding.ivPrivilegeCardBg.setImageResource(
            when (sharedPreferences.getString("priviligePriority", "")) {
                "1" -> R.drawable.bg_privilege_card_platinum
                "2" -> R.drawable.bg_privilege_card_gold
                "3" -> R.drawable.bg_privilege_card_silver
                else -> R.drawable.card_details_privilege_card
            }
        )
    }
}
