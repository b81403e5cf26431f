/*
 * Overrides showDialog to create an AlertDialog.Builder on this activity, hand it the binding's
 * root view, keep what builder.a() returns in the inherited dialog field, and show it.
 */
package com.dalbetra.banksmart.components.maps;

import androidx.appcompat.app.AlertDialog;

import com.dalbetra.banksmart.appcore.components.location.MapContainerActivity;
import com.dalbetra.banksmart.databinding.BanksAtmBranchesBinding;

public class CustomMapContainerActivity extends MapContainerActivity {

    @Override
    protected void showDialog(BanksAtmBranchesBinding binding) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.b(binding.getRoot());

        dialog = builder.a();
        dialog.show();
    }
}
