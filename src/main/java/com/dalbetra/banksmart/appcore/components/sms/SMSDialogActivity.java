/*
 * Presents an SMS form inside an AlertDialog instead of the activity's own content. onCreate reads
 * the title, form code and two SMS templates from the "data" extra. When fields are reported
 * added, the dialog is built from buildDialogForm and shown: Cancel closes both dialog and
 * activity, and OK calls onSubmitButtonClick. Once request parameters are assembled, the dialog is
 * dismissed and the filled template is passed to SMSFormSubmitter.
 */
package com.dalbetra.banksmart.appcore.components.sms;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dalbetra.banksmart.android.core.databinding.DialogSmsBinding;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.appcore.components.sms.sender.SMSFormSubmitter;
import com.dalbetra.banksmart.base.BaseFormActivity;
import com.dalbetra.banksmart.databinding.ActivitySmsDialogBinding;
import com.dalbetra.banksmart.vm.MenuViewModel;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class SMSDialogActivity extends BaseFormActivity<ActivitySmsDialogBinding> {

    SMSFormSubmitter smsService = o.a.e.a.a(SMSFormSubmitter.class);
    MenuViewModel menuRepository = o.a.e.a.a(MenuViewModel.class);

    private String title;
    private String defaultSms;
    private String specifiedSms;
    /**
     * Held so the submit path can dismiss the dialog created in onFormFieldAdded.
     */
    private AlertDialog dialog;

    @Override
    protected void onAuthenticated(Map<String, Object> requestData) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("data")) {
            Map<String, String> formData = (Map<String, String>) Parcels.unwrap(getIntent().getParcelableExtra("data"));
            // The title is stored rather than set on a toolbar because it is shown in the dialog
            // header built later in onFormFieldAdded.
            if (formData.containsKey("pageTitle")) {
                title = formData.get("pageTitle");
            } else if (formData.containsKey("code")) {
                Menu menu = menuRepository.getMenu(formData.get("code"));
                title = menu.getName();
            }
            defaultSms = formData.get("smsDefault");
            specifiedSms = formData.get("smsSpecified");
            setFormCode(formData.get("code"));
            setSMSFormFields(new HashMap<>());
        } else {
            // Without the extra the user sees an error and the activity finishes before any dialog
            // exists.
            NotificationUtils.showErrorInfo(this, "Error Processing Request");
            finish();
        }
    }

    @Override
    protected void onFormFieldAdded() {
        // The dialog body comes from AlertDialogUtils; title must already have been set by
        // onCreate.
        final DialogSmsBinding smsBinding = AlertDialogUtils.getDialogSmsBinding(this);
        smsBinding.tvTitle.setText(title);
        smsBinding.container.addView(buildDialogForm());
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.a(false);
        builder.b(smsBinding.getRoot());
        // The dialog is kept in the field before the button listeners that use it are attached.
        dialog = builder.a();
        dialog.show();
        // Cancel hides the keyboard via the dialog's focused view, dismisses the dialog and
        // finishes the activity, so cancelling leaves the screen entirely.
        smsBinding.btnCancel.setOnClickListener(v -> {
            hideKeyboard(dialog.getCurrentFocus());
            dialog.dismiss();
            finish();
        });
        // OK leaves the dialog open; it is dismissed only in onFormFieldRequestParameterManaged.
        smsBinding.btnOk.setOnClickListener(v -> {
            hideKeyboard(dialog.getCurrentFocus());
            onSubmitButtonClick();
        });
    }

    /**
     * Back presses are ignored, leaving the dialog's Cancel button as the way out of this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupObservers() {
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_dialog;
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> confirmationModels) {
        // The dialog is dismissed before the template is filled and sent.
        dialog.dismiss();
        String smsToSend;
        // "Default A/C" in any letter case, or no accountNumber, gives the default template; any
        // other account gives the specified one.
        if (getRequestData().get("accountNumber") != null) {
            if (getRequestData().get("accountNumber").toString().equalsIgnoreCase("Default A/C"))
                smsToSend = defaultSms;
            else
                smsToSend = specifiedSms;
        } else {
            smsToSend = defaultSms;
        }
        for (Map.Entry<String, Object> requestEntry : getRequestData().entrySet()) {
            // Every occurrence of {{key}} becomes the entry's toString, e.g. {{amount}} with
            // amount=500 becomes 500.
            smsToSend = smsToSend.replace("{{" + requestEntry.getKey() + "}}", requestEntry.getValue().toString());
        }
        smsService.sendSms(this, smsToSend);
    }
}
