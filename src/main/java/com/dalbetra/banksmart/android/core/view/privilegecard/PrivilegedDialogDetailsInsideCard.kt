/*
 * Shows a privilege card in a dialog, using the holder's name, account number and priority read
 * from SharedPreferences. It inflates a data-bound layout and places it in a cancelable
 * AlertDialog whose window is dimmed, transparent and animated. The dialog is shown first, and
 * then its fields are filled and a card background is picked from the priority. Nothing is kept
 * between calls, so each call builds a new dialog.
 */
package com.dalbetra.banksmart.android.core.view.privilegecard

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.DialogPrivilegeUserDetailsInsideCardBinding

class PrivilegedDialogDetailsInsideCard(private val context: Context, private val sharedPreferences: SharedPreferences) {

    fun showPrivilegeCard() {
        val viewBinding: DialogPrivilegeUserDetailsInsideCardBinding;
        val dialog: AlertDialog;

        // A missing key gives the default text, and a missing priority ends up in the final else
        // branch.
        val userName = sharedPreferences.getString("priviligeUser", "");
        val priority = sharedPreferences.getString("priviligePriority", "");

        val accountNumber = sharedPreferences.getString("priviligeAccountNumber", "");

        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context!!), R.layout.dialog_privilege_user_details_inside_card, null, false);
        dialog = AlertDialog.Builder(context!!).setCancelable(true).setView(viewBinding.root).create();
        // The window is styled only when the dialog has one, so the dim, transparent background
        // and animation are skipped otherwise.
        if (dialog.window != null) {
            val window = dialog.window!!;
            window.setDimAmount(0.8f);
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            window.attributes.windowAnimations = R.style.PrivilegeDialogAnimation;
        }
        // The text and image are set after show() on views already inside the dialog, so the shown
        // dialog displays them.
        dialog.show();

        viewBinding.tvCustomerName.setText(userName);
        viewBinding.tvAccountNumber.setText(accountNumber);
        // Only the exact texts "1", "2" and "3" pick platinum, gold or silver. Any other value,
        // including null, which the nullable equals treats as unequal, shows relativeContainer
        // over the generic card image.
        if (priority.equals("1")) {
            viewBinding.ivPrivilegeCardBg.setImageResource(R.drawable.bg_privilege_card_platinum);
        } else if (priority.equals("2")) {
            viewBinding.ivPrivilegeCardBg.setImageResource(R.drawable.bg_privilege_card_gold);
        } else if (priority.equals("3")) {
            viewBinding.ivPrivilegeCardBg.setImageResource(R.drawable.bg_privilege_card_silver);
        } else {
            viewBinding.relativeContainer.setVisibility(View.VISIBLE);
            viewBinding.ivPrivilegeCardBg.setImageResource(R.drawable.card_details_privilege_card);
        }
    }
}
