/*
 * Lets the user turn fingerprint login on or off. onCreate requests the login biometric status and
 * the stored login credentials, and observers turn the answers into the button mode and the
 * biometric field. Setup passes the login key to BiometricEncryptActivity under request 400, and
 * onActivityResult reads its outcome. On success it enables login, shows a delayed done state, and
 * the done button checks transaction biometrics. That check either finishes the screen or offers
 * transaction setup. Disabling goes through a confirm dialog that turns off authentication and
 * session, then shows a delayed done button.
 */
package com.dalbetra.banksmart.appcore.components.settings.biometric;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.Biometric;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm;
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm;
import com.dalbetra.banksmart.databinding.ActivityLoginFingerprintSetupBinding;
import com.dalbetra.manjushreefinance.R;

public class LoginBiometricSetupActivity extends BaseActivity<ActivityLoginFingerprintSetupBinding> {

    BiometricSetupVm biometricSetupVm = o.a.e.a.a(BiometricSetupVm.class);
    CredentialVm credentialVm = o.a.e.a.a(CredentialVm.class);

    /**
     * Login credentials from credentialVm, set by biometricLiveObserver; stays null until that
     * LiveData emits, which the setup button checks.
     */
    private Biometric biometric;

    /**
     * Picks the button mode from the login status requested in onCreate; a null value counts as
     * not enabled.
     */
    private final Observer<Boolean> biometricLoginObserver = enabled -> {
        if (enabled != null && enabled) {
            showDisableFingerprintButton();
        } else {
            showSetupFingerprintButton();
        }
    };

    /**
     * Answers checkBiometricTxnStatus from the done button: if transaction biometrics are already
     * on the screen finishes, otherwise it offers to set them up too.
     */
    private final Observer<Boolean> transactionBiometricObserver = enabled -> {
        if (enabled != null && enabled) {
            finish();
        } else {
            showTransactionSetupDialog();
        }
    };

    private Observer<Biometric> biometricLiveObserver = biometric -> {
        this.biometric = biometric;
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_fingerprint_setup;
    }

    @Override
    public void setupEventListeners() {
        mBinding.btnBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void setupObservers() {
        biometricSetupVm.isBiometricTxnEnabled.a(this, transactionBiometricObserver);
        biometricSetupVm.isBiometricLoginEnabled.a(this, biometricLoginObserver);
        credentialVm.biometricLiveData.a(this, biometricLiveObserver);
    }

    @Override
    public void setupViews() {
        BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        backgroundUtils.setBackgroundDrawable(mBinding.container);
    }

    /**
     * Runs after a successful encrypt result. The status text changes at once and the done state
     * appears 1500 ms later on a Handler tied to this thread; the button, hidden by the setup
     * click, stays hidden until then, even though its listener is set right away.
     */
    private void showEnablingFingerprint() {
        mBinding.ivFingerprint.setColorFilter(ContextCompat.getColor(this, R.color.color_success));
        mBinding.tvStatus.setVisibility(View.VISIBLE);
        mBinding.tvStatus.setText(getString(R.string.msg_enabling_fingerprint));

        new Handler().postDelayed(() -> {
            mBinding.tvStatus.setText(R.string.fingerprint_login_enabled);
            mBinding.tvHint.setText(R.string.fingerprint_auth_hint);
            mBinding.btnAction.setVisibility(View.VISIBLE);
            mBinding.btnAction.setText(getString(R.string.action_done));
            mBinding.ivFingerprint.setImageResource(R.drawable.ic_check_circle_65);
        }, 1500);

        mBinding.btnAction.setOnClickListener(view -> biometricSetupVm.checkBiometricTxnStatus());
    }

    /**
     * Setup proceeds only with a biometric record whose isSuccess holds; without one the user gets
     * an error toast and is sent to home on a cleared task.
     */
    private void showSetupFingerprintButton() {
        mBinding.tvStatus.setVisibility(View.GONE);
        mBinding.btnAction.setText(getString(R.string.label_setup_fingerprint));

        mBinding.btnAction.setOnClickListener(view -> {
            if (biometric != null && biometric.isSuccess()) {
                // Hidden during enrollment; onActivityResult shows it again on every outcome
                // except success.
                mBinding.btnAction.setVisibility(View.GONE);
                launchBiometricEncrypt();
            } else {
                Toast.makeText(this, getString(R.string.error_fingerprint_setup), Toast.LENGTH_SHORT).show();
                final Router router = new Router(this);
                router.upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
            }
        });
    }

    private void showDisableFingerprintButton() {
        mBinding.tvStatus.setText(R.string.msg_login_fingerprint_already_setup);
        mBinding.btnAction.setText(getString(R.string.title_disable_fingerprint));
        mBinding.btnAction.setOnClickListener(view -> showDisableFingerprintDialog());
    }

    /**
     * Yes opens TransactionBiometricSetupActivity on a cleared task; no dismisses the dialog and
     * goes home the same way.
     */
    private void showTransactionSetupDialog() {
        DialogAlertViewBinding dialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        dialogAlertViewBinding.tvTitle.setText(getString(R.string.title_setup_txn_fingerprint));
        dialogAlertViewBinding.tvMessage.setText(R.string.info_txn_fingerprint_setup);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.a(false);
        alertDialog.b(dialogAlertViewBinding.getRoot());
        alertDialog.b(getString(R.string.action_yes), (dialogInterface, i) -> {
            final Router router = new Router(LoginBiometricSetupActivity.this);
            router.upToClearTask(TransactionBiometricSetupActivity.class);
        });
        alertDialog.a(getString(R.string.action_no), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            final Router router = new Router(LoginBiometricSetupActivity.this);
            router.upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
        });
        alertDialog.c();
    }

    /**
     * Yes turns off both biometric authentication and session, hides hint and button, shows a
     * disabling text, and after 1500 ms shows a done button that runs back handling; no only
     * dismisses.
     */
    private void showDisableFingerprintDialog() {
        DialogAlertViewBinding dialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        dialogAlertViewBinding.tvTitle.setText(R.string.action_remove_fingerprint);
        dialogAlertViewBinding.tvMessage.setText(R.string.action_remove_fingerprint_for_login);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.a(false);
        alertDialog.b(dialogAlertViewBinding.getRoot());
        alertDialog.b(getString(R.string.action_yes), (dialogInterface, i) -> {
            biometricSetupVm.disableBiometricAuthentication();
            biometricSetupVm.disableBiometricSession();
            dialogInterface.dismiss();
            mBinding.tvHint.setVisibility(View.GONE);
            mBinding.btnAction.setVisibility(View.GONE);
            mBinding.tvStatus.setText(getString(R.string.msg_disabling_fingerprint));

            new Handler().postDelayed(() -> {
                mBinding.tvStatus.setText(R.string.fingerprint_login_disabled);
                mBinding.btnAction.setVisibility(View.VISIBLE);
                mBinding.btnAction.setText(getString(R.string.action_done));
                mBinding.btnAction.setOnClickListener(view -> onBackPressed());
            }, 1500);
        });
        alertDialog.a(getString(R.string.action_no), (dialogInterface, i) -> dialogInterface.dismiss());
        alertDialog.c();
    }

    /**
     * The username is stored before launch; the intent carries the login key as "value", type
     * "bio_login" and the app name, with request code 400 matched in onActivityResult.
     */
    private void launchBiometricEncrypt() {
        credentialVm.storeUserNameForBiometric(biometric.getUsername());
        startActivityForResult(new Intent(this, BiometricEncryptActivity.class)
                .putExtra("value", biometric.getLoginKey())
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(com.huawei.hms.maps.R.string.app_name)), 400);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests are answered through the observers registered in setupObservers.
        biometricSetupVm.checkBiometricLoginStatus();
        credentialVm.getLoginBiometricData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results or results without data show the hidden button again for a retry.
        if (requestCode == 400 && (resultCode != RESULT_OK || data == null)) {
            mBinding.btnAction.setVisibility(View.VISIBLE);
        }
        if (resultCode == RESULT_OK && data != null && requestCode == 400) {
            // "bio_data_changed" takes priority: the button returns, transaction biometrics are
            // disabled, an error dialog shows "bio_error", and login is not enabled.
            if (data.getBooleanExtra("bio_data_changed", false)) {
                mBinding.btnAction.setVisibility(View.VISIBLE);
                biometricSetupVm.disableBiometricTransaction();
                NotificationUtils.errorDialog(this, data.getStringExtra("bio_error"));
                return;
            }
            // Only a true "bio_result" enables login; otherwise the toast prefers the returned
            // "bio_error" text over the generic message.
            if (data.getBooleanExtra("bio_result", false)) {
                showEnablingFingerprint();
                biometricSetupVm.enableBiometricLogin();
            } else {
                mBinding.btnAction.setVisibility(View.VISIBLE);
                if (data.getStringExtra("bio_error") != null) {
                    Toast.makeText(this, data.getStringExtra("bio_error"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.error_adding_biometric), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
