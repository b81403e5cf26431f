/*
 * Lets the user turn biometric authorization for transactions on or off, running setup as a chain
 * of two screens opened for results. onCreate asks the setup view model for the transaction
 * biometric status and the credential view model for the login biometric data, and observers then
 * drive the screen: an enabled status offers a disable option, otherwise a setup button appears.
 * Setup first opens the PIN screen (request 2), validates the returned PIN, then sends it to
 * BiometricEncryptActivity (request 400), whose result enables the feature or reports an error.
 * The shared field biometricStatus carries the PIN between these steps.
 */
package com.dalbetra.banksmart.appcore.components.settings.biometric;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Biometric;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm;
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm;
import com.dalbetra.banksmart.databinding.ActivityTxnFingerprintSetupBinding;
import com.dalbetra.manjushreefinance.R;

public class TransactionBiometricSetupActivity extends BaseActivity<ActivityTxnFingerprintSetupBinding> {

    /**
     * Both view models are fetched during field initialization, so they exist before any lifecycle
     * method or observer registration runs.
     */
    BiometricSetupVm biometricSetupVm = o.a.e.a.a(BiometricSetupVm.class);
    CredentialVm credentialVm = o.a.e.a.a(CredentialVm.class);

    /**
     * Last Biometric emitted by credentialVm.biometricLiveData and null until then.
     * submitTransactionPassword writes the PIN into it, and txnValidationObserver reads it back to
     * start encryption.
     */
    private Biometric biometricStatus;

    /**
     * Null is handled like false, so an unknown status shows the setup button rather than the
     * disable option.
     */
    private final Observer<Boolean> biometricEnabledObserver = isEnabled -> {
        if (isEnabled != null && isEnabled) {
            showFingerprintAlreadySetup();
        } else {
            showSetupFingerprintButton();
        }
    };

    /**
     * Answers validateTransactionPin. On success the PIN saved in biometricStatus goes to the
     * encrypt step. On any failure the PIN screen reopens with the server message so the user can
     * retry.
     */
    private final Observer<ApiModel> txnValidationObserver = apiModel -> {
        if (apiModel != null && apiModel.isSuccess()) {
            startBiometricEncrypt(biometricStatus.getTxnKey());
        } else {
            // This branch also runs when apiModel is null, so no message is passed there.
            openTxnFingerprintAuthentication(apiModel != null ? apiModel.getMessage() : null);
        }
    };

    private Observer<Biometric> biometricStatusObserver = biometric -> {
        biometricStatus = biometric;
    };

    /**
     * Runs after a successful encrypt result. The status first shows the enabling text, and 1.5 s
     * later switches to the enabled message and makes the Done button visible again, since it was
     * hidden when setup began.
     */
    private void showTxnFingerprintEnabled() {
        mBinding.ivFingerprint.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.color_success));
        mBinding.tvStatus.setVisibility(View.VISIBLE);
        mBinding.tvStatus.setText(getString(R.string.msg_enabling_fingerprint));
        new Handler().postDelayed(() -> {
            mBinding.tvStatus.setText(R.string.fingerprint_txn_enabled);
            mBinding.tvHint.setText(R.string.fingerprint_auth_hint);
            mBinding.btnAction.setVisibility(View.VISIBLE);
            mBinding.btnAction.setText(getString(R.string.action_done));
        }, 1500);

        // Done routes to the activity registered under HOME_ACTIVITY through upToClearTask.
        mBinding.btnAction.setOnClickListener(v -> {
            new Router(TransactionBiometricSetupActivity.this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
        });

    }

    /**
     * Setup only proceeds when the login biometric data has arrived and reports success; otherwise
     * an error toast appears and the user is routed to HOME_ACTIVITY. The button stays hidden
     * while the PIN and encrypt screens run, and is shown again on cancel or on a failed encrypt
     * result.
     */
    private void showSetupFingerprintButton() {
        mBinding.tvStatus.setVisibility(View.GONE);
        mBinding.btnAction.setText(getString(R.string.label_setup_fingerprint));
        mBinding.btnAction.setOnClickListener(v -> {
            if (biometricStatus != null && biometricStatus.isSuccess()) {
                mBinding.btnAction.setVisibility(View.GONE);
                openTxnFingerprintAuthentication(null);
            } else {
                Toast.makeText(TransactionBiometricSetupActivity.this, getString(R.string.error_fingerprint_setup), Toast.LENGTH_SHORT).show();
                new Router(TransactionBiometricSetupActivity.this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("HOME_ACTIVITY"));
            }
        });
    }

    private void showFingerprintAlreadySetup() {
        mBinding.tvStatus.setText(R.string.msg_txn_fingerprint_already_setup);
        mBinding.btnAction.setText(getString(R.string.title_disable_fingerprint));
        mBinding.btnAction.setOnClickListener(v -> showDisableFingerprintDialog());
    }

    /**
     * The confirmation dialog's Yes option calls disableBiometricTransaction at once and hides the
     * controls. After 1.5 s it shows the disabled message with a Done button that goes back. No
     * only dismisses the dialog.
     */
    private void showDisableFingerprintDialog() {
        DialogAlertViewBinding binding = AlertDialogUtils.getDialogViewBinding(this);
        binding.tvTitle.setText(R.string.action_remove_fingerprint);
        binding.tvMessage.setText(R.string.action_remove_fingerprint_for_txn);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.a(false);
        builder.b(binding.getRoot());
        builder.b(getString(R.string.action_yes), (dialog, which) -> {
            biometricSetupVm.disableBiometricTransaction();
            dialog.dismiss();
            mBinding.tvHint.setVisibility(View.GONE);
            mBinding.btnAction.setVisibility(View.GONE);
            mBinding.tvStatus.setText(getString(R.string.info_disabling_fingerprint));
            new Handler().postDelayed(() -> {
                mBinding.tvStatus.setText(R.string.fingerprint_txn_disabled);
                mBinding.btnAction.setVisibility(View.VISIBLE);
                mBinding.btnAction.setText(getString(R.string.action_done));
                mBinding.btnAction.setOnClickListener(v -> onBackPressed());
            }, 1500);

        });

        builder.a(getString(R.string.action_no), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.c();
    }


    /**
     * Results are processed only for RESULT_OK with a non-null Intent, or for RESULT_CANCELED. An
     * OK result with null data matches neither branch and leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 400: result of BiometricEncryptActivity, 2: transaction PIN entered in SetupTransactionFPAuthenticationActivity
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 400:
                    if (biometricSetupVm == null) {
                        NotificationUtils.showErrorInfo(this, getString(R.string.error_null_biometric_setup_vm));
                    }

                    // bio_data_changed takes priority over bio_result. When it is set, transaction
                    // biometrics are disabled and the bio_error text is passed to
                    // successDialogActivityFinish instead of being toasted.
                    boolean bio_data_changed = data.getBooleanExtra("bio_data_changed", false);
                    if (bio_data_changed) {
                        biometricSetupVm.disableBiometricTransaction();
                        NotificationUtils.successDialogActivityFinish(this, data.getStringExtra("bio_error"));
                    } else {
                        // On success the enabled UI is shown and enableBiometricTxn records the
                        // state. On failure the setup button reappears and bio_error is toasted,
                        // or a generic error message if that extra is absent.
                        boolean result = data.getBooleanExtra("bio_result", false);
                        if (result) {
                            showTxnFingerprintEnabled();
                            biometricSetupVm.enableBiometricTxn();
                        } else {
                            mBinding.btnAction.setVisibility(View.VISIBLE);
                            if (data.getStringExtra("bio_error") != null) {
                                Toast.makeText(this, data.getStringExtra("bio_error"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, getString(R.string.error_adding_biometric), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case 2:
                    // The PIN from the PIN screen goes to validation, and its answer comes back
                    // through txnValidationObserver.
                    String txnPinValue = data.getStringExtra("txnPassword");
                    submitTransactionPassword(txnPinValue);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling the PIN or the encrypt (400) screen restores the setup button.
            if (requestCode == 2 || requestCode == 400) {
                mBinding.btnAction.setVisibility(View.VISIBLE);
                showSetupFingerprintButton();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests answer asynchronously through the LiveData registered in setupObservers.
        // The transaction status picks which button appears, and the login data fills
        // biometricStatus.
        biometricSetupVm.checkBiometricTxnStatus();
        credentialVm.getLoginBiometricData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_txn_fingerprint_setup;
    }

    @Override
    public void setupEventListeners() {
        mBinding.btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void setupObservers() {
        biometricSetupVm.isBiometricTxnEnabled.a(this, biometricEnabledObserver);
        credentialVm.loading.a(this, loadingObs);
        credentialVm.biometricLiveData.a(this, biometricStatusObserver);
        credentialVm.txnValidationLiveData.a(this, txnValidationObserver);
    }

    @Override
    public void setupViews() {
        BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        backgroundUtils.setBackgroundDrawable(mBinding.layoutBackground);
    }

    /**
     * The PIN is stored before validation starts so that txnValidationObserver can hand it to the
     * encrypt screen once validation succeeds.
     */
    private void submitTransactionPassword(String txn){
        biometricStatus.setTxnKey(txn);
        credentialVm.validateTransactionPin(txn);
    }

    /**
     * A null message opens the PIN screen fresh, while a non-null one is the failed-validation
     * text. Request code 2 sends the result to the PIN branch of onActivityResult.
     */
    protected void openTxnFingerprintAuthentication(String message) {
        Intent intent = new Intent(this, SetupTransactionFPAuthenticationActivity.class);
        intent.putExtra("txnPinErrorMessage", message);
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 400 sends the result to the encrypt branch. The PIN travels as value, with
     * bio_type set to bio_txn and the app_name string as the title.
     */
    private void startBiometricEncrypt(String token) {
        startActivityForResult(new Intent(this, BiometricEncryptActivity.class).putExtra("value", token).putExtra("bio_type", "bio_txn").putExtra("title_app_name", getString(com.huawei.hms.maps.R.string.app_name)), 400);
    }
}
