/*
 * Drives the fixed deposit transfer form: it builds the FDT form and adds optional note blocks
 * around it. Before the confirmation step it can route through a terms-and-conditions screen or an
 * interest-amount lookup. When the base class hands over the confirmation rows,
 * onFormFieldRequestParameterManaged stores them in confirmationModels. It then starts the terms
 * screen (continued in onActivityResult), asks tenureVm for the interest amount (continued in
 * interestAmountObserver), or passes the rows straight on. After authentication the parameters go
 * to fixedDepositVm, whose outcomes arrive through the observers registered in setupObservers.
 * Selecting a tenure can also open a screen of tenure details.
 */
package com.dalbetra.banksmart.appcore.components.fixeddeposittransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView;
import com.dalbetra.banksmart.android.core.helper.FormHelper;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.utils.CommonUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.fixeddeposit.FixedDepositTransferVm;
import com.dalbetra.banksmart.android.core.vm.tenure.TenureVm;
import com.dalbetra.banksmart.appcore.components.txnlimit.TxnLimitActivity;
import com.dalbetra.banksmart.app.BankConfig;
import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.banksmart.databinding.InputNoteItemBinding;
import com.dalbetra.banksmart.form.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FixedDepositTransferActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

    protected FixedDepositTransferVm fixedDepositVm;
    /**
     * Holds the list passed to onFormFieldRequestParameterManaged itself, so rows added by
     * interestAmountObserver go into that same list.
     */
    protected List<ConfirmationModel> confirmationModels;
    protected TenureVm tenureVm;
    /**
     * tenureKey and tenureName keep the last spinner selection read in txnLimit and are reused
     * when no selection can be read.
     */
    protected String tenureKey;
    protected String tenureName;
    protected AppConfig securitySettings;
    protected ApplicationConfiguration applicationConfiguration;
    /**
     * Passes an event name and an empty Bundle to mFirebaseAnalytics, then shows the server
     * message in a success dialog that finishes this screen.
     */
    private Observer<ApiModel> successObserver = model -> {
        mFirebaseAnalytics.a("fixed_deposit_transfer_success", new Bundle());
        NotificationUtils.successDialogActivityFinish(this, model.getMessage());
    };
    /**
     * Same reporting as on success, but with the failure event name and an error dialog that
     * leaves the screen open.
     */
    private Observer<ApiModel> failureObserver = model -> {
        mFirebaseAnalytics.a("fixed_deposit_transfer_failure", new Bundle());
        NotificationUtils.errorDialog(this, model.getMessage());
    };
    /**
     * Hands the tenure rows and a title (the tenure-info label, a space, then tenureName) to the
     * screen registered as TENURE_LIMIT_INFO; the keys TENURE_LIST_DATA and pageTitle match those
     * TenureLimitInfoActivity reads.
     */
    private Observer<List<LabelValue>> tenureInfoObserver = listLabelValues -> {
        Map<String, Object> data = new HashMap<>();
        data.put("TENURE_LIST_DATA", listLabelValues);
        data.put("pageTitle", getString(R.string.label_tenure_info).concat(" ").concat(tenureName));
        new Router(this, data).upTo(BankConfig.getInstance().getActivityFromCode("TENURE_LIMIT_INFO"));
    };
    private Observer<String> interestAmountObserver = interestAmount -> {
        // An interest value of N/A in any letter case adds no row; any other value adds a
        // formatted row. Either way the confirmation step continues only once this response
        // arrives.
        if (!interestAmount.equalsIgnoreCase("N/A")) {
            confirmationModels.add(new ConfirmationModel("Quarterly Interest Amount (NRs.)", AmountFormatUtil.formatAmountWithCurrencyCode(interestAmount)));
        }
        super.onFormFieldRequestParameterManaged(confirmationModels);
    };

    public FixedDepositTransferActivity() {
        this.fixedDepositVm = o.a.e.a.a(FixedDepositTransferVm.class);
        this.tenureVm = o.a.e.a.a(TenureVm.class);
        this.securitySettings = o.a.e.a.a(AppConfig.class);
        this.applicationConfiguration = o.a.e.a.a(ApplicationConfiguration.class);
    }

    /**
     * Runs only when enabled in the configuration and inflates one note row per line of the note
     * string, so a two-line string gives two rows. The margins here are assigned as raw pixel
     * values, while the padding is converted from dp.
     */
    private void addBeforeFormNotes() {
        if (applicationConfiguration.isEnabledNoteInFDT()) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mBinding.beforeFormContainer.getLayoutParams();
            linearLayoutParams.rightMargin = 4;
            linearLayoutParams.leftMargin = 4;
            linearLayoutParams.bottomMargin = 12;
            mBinding.beforeFormContainer.setPadding(FormHelper.dpToPx(this, 10.0F), FormHelper.dpToPx(this, 10.0F), FormHelper.dpToPx(this, 10.0F), FormHelper.dpToPx(this, 10.0F));
            mBinding.beforeFormContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.note_bg));
            String[] note = getString(R.string.info_fdt_note).split("\n");
            for (String s : note) {
                InputNoteItemBinding binding = (InputNoteItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.input_note_item, null, false);
                binding.tvNote.setText(s);
                mBinding.beforeFormContainer.addView(binding.getRoot());
            }
        }
    }

    /**
     * Same pattern as the notes before the form, but margins and padding are both converted from
     * dp and the disclaimer text goes inside the card container.
     */
    private void addAfterFormNotes() {
        if (applicationConfiguration.isEnableNoteAfterFormInFDT()) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mBinding.afterFormInsideCardContainer.getLayoutParams();
            linearLayoutParams.setMargins(FormHelper.dpToPx(this, 4.0F), FormHelper.dpToPx(this, 12.0F),
                    FormHelper.dpToPx(this, 4.0F), FormHelper.dpToPx(this, 12.0F));
            mBinding.afterFormInsideCardContainer.setPadding(FormHelper.dpToPx(this, 10.0F), FormHelper.dpToPx(this, 10.0F),
                    FormHelper.dpToPx(this, 10.0F), FormHelper.dpToPx(this, 10.0F));
            String[] notes = getString(R.string.fixed_deposit_disclaimer).split("\n");
            for (String s : notes) {
                InputNoteItemBinding binding = (InputNoteItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.input_note_item, null, false);
                binding.tvNote.setText(s);
                mBinding.afterFormInsideCardContainer.addView(binding.getRoot());
            }
        }
    }

    /**
     * Called when the terms screen returns without RESULT_OK; it does nothing here, so the user
     * stays on the form.
     */
    protected void onTacCancelled() {
    }

    /**
     * Continues with the stored rows after the terms are accepted; this path goes straight to the
     * base class and skips the interest-amount lookup.
     */
    protected void proceedWithConfirmation() {
        super.onFormFieldRequestParameterManaged(confirmationModels);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the terms screen started in onFormFieldRequestParameterManaged; any
        // other request code is left to the base class.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                proceedWithConfirmation();
            }
            return;
        }
        if (requestCode == 12) {
            onTacCancelled();
        }
    }

    @Override
    protected void onAuthenticated(Map<String, Object> params) {
        // Sends the authenticated parameters for the transfer; the outcome arrives through the
        // fixedDepositVm observers.
        fixedDepositVm.fixedDepositTransfer(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        getLifecycle().a(fixedDepositVm);
        setupFixedDepositForm();
    }

    @Override
    protected void onFormFieldAdded() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.container.addView(buildForm());
        addBeforeFormNotes();
        addAfterFormNotes();
    }

    @Override
    protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> model) {
        confirmationModels = new ArrayList<>();
        confirmationModels = model;
        // The terms flag is checked before the interest flag, so with both enabled only the terms
        // screen runs and no interest row is added.
        if (securitySettings.isFdtTermsAndConditionEnabled()) {
            // Terms and conditions must be accepted first; the result continues in onActivityResult
            startActivityForResult(new Intent(this, ApplicationConfiguration.getInstance().getActivityFromCode("FDT_TAC")), 12);
        } else {
            if (applicationConfiguration.isEnabledInterestAmountInFDT()) {
                // amount and tenure are read from the request data as strings; a missing key
                // becomes the text "null" through String.valueOf.
                String amount = String.valueOf(getRequestData().get("amount"));
                String tenure = String.valueOf(getRequestData().get("tenure"));
                tenureVm.getInterestAmount(tenure, amount);
            } else {
                super.onFormFieldRequestParameterManaged(model);
            }
        }
    }

    protected void setupFixedDepositForm() {
        // FDT is also the code txnLimit passes to TxnLimitActivity; the method is protected so a
        // subclass can choose another form.
        setFormCode("FDT");
        setFixedDepositForm("GENERIC", new HashMap<>());
    }

    @Override
    public void setupEventListeners() {
        // Toolbar back navigation calls the base onBackPressed directly.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(v -> super.onBackPressed());
    }

    @Override
    public void setupObservers() {
        // Each live field of the two view models is paired with this activity and an observer;
        // both view models share loadingObs for their loading state.
        fixedDepositVm.loading.a(this, loadingObs);
        fixedDepositVm.successPayment.a(this, successObserver);
        fixedDepositVm.failurePayment.a(this, failureObserver);
        fixedDepositVm.invalidTxnPinLive.a(this, invalidTxnPinObs);
        fixedDepositVm.successPaymentInvoice.a(this, paymentSuccessInvoiceListObs);
        fixedDepositVm.failurePaymenInvoice.a(this, paymentFailureInvoiceListObs);
        fixedDepositVm.failurePaymentTimeOut.a(this, paymentTimeOutFailureObs);
        tenureVm.loading.a(this, loadingObs);
        tenureVm.tenureInfoData.a(this, tenureInfoObserver);
        tenureVm.interestAmount.a(this, interestAmountObserver);
    }

    @Override
    public void setupViews() {
        mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_fixed_deposit_request));
    }

    @Override
    protected void txnLimit(String formCode, String field) {
        // Field names are matched ignoring case, and the two checks are independent, so a field
        // triggers at most one of them.
        if (field.equalsIgnoreCase("tenure")) {
            FormFieldView formField = (FormFieldView) getmFormFieldViewMap().get("tenure");
            RelativeLayout viewWrapper = (RelativeLayout) formField.getView();
            Spinner s = viewWrapper.findViewById(R.id.spinner_txn_limit);
            if (s != null && s.getSelectedItem() != null) {
                // The spinner shows option labels, so the key is looked up from the label in the
                // field's options map. If the spinner or its selection is missing, the previous
                // tenureKey is requested again; that key is null before any selection.
                tenureKey = CommonUtils.getKeyFromValueInHashMap(formField.getFormField().getOptions(), s.getSelectedItem().toString());
                tenureName = s.getSelectedItem().toString();
            }
            tenureVm.getTenureDetail(tenureKey);
        }
        if (field.equalsIgnoreCase("accountNumber")) {
            // For the account field, opens the limit screen for the FDT code with this form's page
            // title.
            Intent intent = new Intent(this, TxnLimitActivity.class);
            intent.putExtra("code", "FDT");
            intent.putExtra("pageTitle", getString(R.string.title_fixed_deposit_request));
            startActivity(intent);
        }
    }

    @Override
    protected void txnLimit(String formCode) {
    }
}
