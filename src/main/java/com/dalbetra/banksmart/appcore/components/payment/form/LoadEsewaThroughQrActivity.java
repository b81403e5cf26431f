/*
 * Opens the menu-merchant payment form for an eSewa load started from a scanned QR code. Before
 * the parent's onCreate runs, it unwraps the Menu, keeps the QR's eSewa id, flags the menu as
 * QR-driven with menu codes EC and ESEWA, and wraps it back into the same extra. The parent
 * therefore takes its QR branch and asks for those codes. When the form fields are built, the
 * field of type 18 is filled with the saved id and locked.
 */
package com.dalbetra.banksmart.appcore.components.payment.form;

import android.content.Intent;
import android.os.Bundle;

import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView;
import com.dalbetra.banksmart.appcore.components.payment.menumerchant.MenuMerchantPaymentFormActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class LoadEsewaThroughQrActivity extends MenuMerchantPaymentFormActivity {

    private String eSewaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // All of this runs before super.onCreate, so the parent already sees the QR flag and codes
        // on its first read.
        final Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            menu = Parcels.unwrap(getIntent()
                    .getParcelableExtra("data"));
            // getQrTypeInfo must return non-null here, or this line throws before any form is
            // loaded.
            eSewaId = menu.getQrTypeInfo().geteSewaId();
            menu.setEnableFormThroughQr(true);
            final List<String> menuCodes = new ArrayList<>();
            menuCodes.add("EC");
            menuCodes.add("ESEWA");
            menu.setMenuCodes(menuCodes);
            // the parent activity reads the updated menu back from this extra
            intent.putExtra("data", Parcels.wrap(menu));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFormFieldAdded() {
        super.onFormFieldAdded();
        // Starts empty, so no field is locked when there is no type-18 field. If several exist,
        // the last one in the map's iteration order wins.
        String eSewaFieldTag = "";

        // the field of type 18 is filled with the eSewa id from the QR and locked
        for (Map.Entry<String, FormFieldView> entry : getmFormFieldViewMap().entrySet()) {
            if (entry.getValue().getFormField().getFieldType() == 18) {
                eSewaFieldTag = entry.getValue().getFormField().getTag();
            }
        }

        // Skipped when the tag or the QR id is missing or empty.
        if (eSewaFieldTag != null && !eSewaFieldTag.isEmpty() && eSewaId != null && !eSewaId.isEmpty()) {
            final FormFieldView formFieldView = getmFormFieldViewMap().get(eSewaFieldTag);
            // The type-18 field's view is assumed to be a TextInputLayout.
            final TextInputLayout textInputLayout = (TextInputLayout) formFieldView.getView();

            textInputLayout.getEditText().setText(eSewaId);
            textInputLayout.setEnabled(false);
            formFieldView.getFormField().setDisableContactSearch(true);

        }
    }
}
