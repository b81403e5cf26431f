/*
 * Runs the offline merchant payment for a user who is not logged in, reusing the parent's
 * verification and payment steps. It loads the COFF_LOGGED_OUT form and skips copying the form's
 * account number before confirmation. It opens success or failure screens looked up by code,
 * passing the invoice and the message as extras.
 */
package com.dalbetra.banksmart.appcore.components.merchant;

import android.content.Intent;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.QRInfo;

import java.util.HashMap;

import org.parceler.Parcels;

public class MerchantOfflineLoggedOutActivity extends MerchantOfflineScanPayFormActivity {

    @Override
    protected void showOfflineForm() {
        setFormCode("COFF_LOGGED_OUT");
        setFormFields(new HashMap<>());
    }

    @Override
    protected void onQrInfoReceived(QRInfo qrInfo) {
        // Unlike the parent, this does not overwrite the account number with the form's value, so
        // the confirmation shows the account populateConvergentPayment set.
        showConfirmation(qrInfo);
    }

    @Override
    protected void transactionSuccess(ApiModel apiModel) {
        Intent intent = new Intent(this,
                ApplicationConfiguration.getInstance()
                        .getActivityFromCode("TRANSACTION_SUCCESS_LOGGED_OUT"));
        // The invoice is wrapped with Parcels so the target screen can unwrap it from the
        // invoiceList extra.
        intent.putExtra("invoiceList", Parcels.wrap(apiModel.getInvoice()));
        intent.putExtra("intent_message", apiModel.getMessage());
        startActivity(intent);
    }

    @Override
    protected void transactionFailure(ApiModel apiModel) {
        Intent intent = new Intent(this,
                ApplicationConfiguration.getInstance()
                        .getActivityFromCode("TRANSACTION_FAILURE_LOGGED_OUT"));
        intent.putExtra("invoiceList", Parcels.wrap(apiModel.getInvoice()));
        intent.putExtra("intent_message", apiModel.getMessage());
        startActivity(intent);
    }
}
