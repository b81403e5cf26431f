/*
 * Holds the login screen state and runs the sign-in flow. login and biomerticLogin validate the
 * input and build a Login for executeLogin. executeLogin sends it through LoginUc off the main
 * thread and maps the reply onto one of many single-purpose LiveData outputs. A reply with no
 * pending password step is kept in loginResponseData and read by checkForTermsAndCondition, then
 * by checkSecurityQuestionsAndProceed, before loginSuccess fires. When the credentials match the
 * configured key and value, executeLogin first reloads modules with the endpoint tester and
 * replaces mLoginUc.
 */
package com.dalbetra.banksmart.android.core.vm.login;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc;
import com.dalbetra.banksmart.android.core.domain.model.Credential;
import com.dalbetra.banksmart.android.core.domain.model.Login;
import com.dalbetra.banksmart.android.core.domain.model.LoginResponse;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import o.a.b.g.a;

public class LoginVm extends BaseVm {

    /**
     * Becomes true only when setUsernameIfSaved finds a non-empty stored name.
     */
    public final MutableLiveData<Boolean> isUsernameSaved = new MutableLiveData<>();
    // Holds the value of username and password during a login attempt
    public final MutableLiveData<String> username = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();

    /**
     * Set by loginSuccess, which checkSecurityQuestionsAndProceed reaches when
     * isSecurityQuestionEnabled is true.
     */
    public final MutableLiveData<String> loginSuccess = new MutableLiveData<>();
    public final MutableLiveData<String> loginFailed = new MutableLiveData<>();
    /**
     * Used instead of loginFailed when the attempt came from biomerticLogin and the reply reports
     * an invalid login.
     */
    public final MutableLiveData<Boolean> biometricInvalidLogin = new MutableLiveData<>();
    /**
     * At most one of these four is set per successful reply. executeLogin picks it in the order
     * both, login, transaction, set.
     */
    public final MutableLiveData<Boolean> changeLoginPassword = new MutableLiveData<>();
    public final MutableLiveData<Boolean> changeTransactionPassword = new MutableLiveData<>();
    public final MutableLiveData<Boolean> changeBothPassword = new MutableLiveData<>();
    public final MutableLiveData<Boolean> setTxnPassword = new MutableLiveData<>();
    public final MutableLiveData<String> unauthorizedAccess = new MutableLiveData<>();
    public final MutableLiveData<String> unauthorizedAccessFromBiometric = new MutableLiveData<>();

    public MutableLiveData<Boolean> usernameEmpty = new MutableLiveData<>();
    public MutableLiveData<Boolean> passwordEmpty = new MutableLiveData<>();
    public MutableLiveData<Boolean> passwordVisibility = new MutableLiveData<>();
    public MutableLiveData<Boolean> isPasswordVisible = new MutableLiveData<>();
    /**
     * Carries the username and login password of a completed login to an observer; this class only
     * publishes them.
     */
    public MutableLiveData<Credential> storeCredential = new MutableLiveData<>();

    private final AppConfigProvider appConfigProvider;
    /**
     * Filled only by a successful executeLogin reply with no pending password step, and read by
     * the terms and security-question checks.
     */
    private MutableLiveData<LoginResponse> loginResponseData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> acceptTermsAndCondition = new MutableLiveData<>();
    public final MutableLiveData<Boolean> setSecurityQuestion = new MutableLiveData<>();


    /**
     * Not final, because executeLogin may replace it with the instance o.a.e.a.a returns for
     * LoginUc.class.
     */
    private LoginUc mLoginUc;

    public LoginVm(
        LoginUc loginUc,
        AppConfigProvider appConfigProvider
    ) {
        mLoginUc = loginUc;
        this.appConfigProvider = appConfigProvider;
        // Set before setUsernameIfSaved, so the flag stays false until the asynchronous lookup
        // returns a non-empty name.
        isUsernameSaved.setValue(false);
        setUsernameIfSaved();
        passwordVisibility.setValue(false);
        isPasswordVisible.setValue(false);
    }


    /**
     * Compares both the username and the password case-insensitively with the configured pair. A
     * null value throws, which login and biomerticLogin rule out first through validateData.
     */
    private boolean isPlayTestLogin(Login login) {
        return login.getUsername().equalsIgnoreCase(
            ApplicationConfiguration.getInstance().getAppConfigReviewKey()
                ) && login.getPassword().equalsIgnoreCase(
            ApplicationConfiguration.getInstance().getAppConfigReviewValue()
        );
    }

    /**
     * executeLogin calls this just before it looks up LoginUc again.
     */
    private void loadEndpointTester() {
        appConfigProvider.reloadKoinModules(
            new ArrayList<a>() {{
                add(EndPointTesterModuleKt.endpointTesterModule());
            }});
    }

    /**
     * Runs once, from the constructor. A null or empty stored name leaves username and
     * isUsernameSaved untouched, and errors are only logged.
     */
    private void setUsernameIfSaved() {
        disposables.add(
            mLoginUc.getUserNameIfSaved()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    username -> {
                        if (username != null && !username.isEmpty()) {
                            this.username.setValue(username);
                            this.isUsernameSaved.setValue(true);
                        }
                    }, Logger::error
                )
        );
    }

    private void storeLoginCredentials(String username, String loginPassword) {
        Credential credential = new Credential();
        credential.setUsername(username);
        credential.setLoginPassword(loginPassword);
        storeCredential.setValue(credential);

    }

    /**
     * The username is checked first, so when both are empty only usernameEmpty is set. Whitespace
     * such as " " counts as filled. The flags are only ever set to true here.
     */
    private boolean validateData(String username, String password) {
        if (validateField(username)) {
            this.usernameEmpty.setValue(true);
            return false;
        }

        if (validateField(password)) {
            this.passwordEmpty.setValue(true);
            return false;
        }

        return true;
    }

    /**
     * Returns true when the value is missing, that is, null or exactly empty.
     */
    private boolean validateField(String data) {
        return (data == null || "".equals(data));
    }

    public void afterFirstLogin() {
        checkForTermsAndCondition();
    }

    /**
     * Same validation as login, but it uses the given values instead of the bound fields.
     * isBiometric is true, so failures go to the biometric outputs.
     */
    public void biomerticLogin(String username, String password) {
        if (!validateData(username, password)) {
            return;
        }
        Login login = new Login();
        login.setUsername(username);
        login.setPassword(password);

        executeLogin(login, true);

    }

    /**
     * Requires loginResponseData to hold a reply from executeLogin. If the terms were not
     * accepted, it raises acceptTermsAndCondition and stops here.
     */
    public void checkForTermsAndCondition() {

        if (loginResponseData.getValue().isTermsAndConditionAccepted()) {
            checkSecurityQuestionsAndProceed();

        } else {
            acceptTermsAndCondition.setValue(true);
        }
    }

    /**
     * Has the same precondition as checkForTermsAndCondition. A true isSecurityQuestionEnabled
     * leads straight to loginSuccess; a false one raises setSecurityQuestion instead.
     */
    public void checkSecurityQuestionsAndProceed() {

        if (loginResponseData.getValue().isSecurityQuestionEnabled()) {
            loginSuccess();

        } else {
            setSecurityQuestion.setValue(true);
        }
    }

    public void executeLogin(Login login, boolean isBiometric) {
        loading.setValue(true);
        // For the configured pair, mLoginUc is replaced, so this call and every later call on
        // mLoginUc use the new instance.
        if (isPlayTestLogin(login)) {
            loadEndpointTester();
            mLoginUc = o.a.e.a.a(LoginUc.class);
        }

        disposables.add(mLoginUc
                            .execute(login)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                response -> {
                                    loading.setValue(false);
                                    if (response.isSuccess()) {
                                        // Only the first matching flag is published. For example,
                                        // a reply with isChangeLoginPassword and
                                        // isChangeTransactionPassword both true but
                                        // isChangeBothPassword false raises changeLoginPassword
                                        // alone.
                                        if (response.isChangeBothPassword()) {
                                            changeBothPassword.setValue(true);
                                        } else if (response.isChangeLoginPassword()) {
                                            changeLoginPassword.setValue(true);
                                        } else if (response.isChangeTransactionPassword()) {
                                            changeTransactionPassword.setValue(true);
                                        } else if (response.isSetTxnPassword()) {
                                            setTxnPassword.setValue(true);
                                        } else {
                                            storeLoginCredentials(
                                                login.getUsername(),
                                                login.getPassword()
                                            );
                                            // Must be set before afterFirstLogin, whose checks
                                            // read it.
                                            loginResponseData.setValue(response);
                                            password.setValue("");
                                            afterFirstLogin();
                                        }
                                    } else {
                                        // An unauthorized reply takes precedence over the
                                        // invalid-login check.
                                        if (response.isUnAuthorizedAccess()) {
                                            if (isBiometric) {
                                                unauthorizedAccessFromBiometric.setValue(response.getMessage());
                                            } else {
                                                unauthorizedAccess.setValue(response.getMessage());
                                            }
                                        } else if (isBiometric && response.isInvalidLogin()) {
                                            biometricInvalidLogin.setValue(true);
                                        } else {
                                            // A typed login with an invalid-login reply ends here,
                                            // with the server's message.
                                            loginFailed.setValue(response.getMessage());
                                        }
                                    }
                                }, e -> {
                                    Logger.error(e);
                                    if (login.getUsername() != null) {
                                        // Tags the logger with the attempted username when there
                                        // is one.
                                        Logger.setUserIdentifier(login.getUsername());
                                    }
                                    loading.setValue(false);
                                    // Errors clear the password field, while replies with
                                    // isSuccess false leave it as typed.
                                    password.setValue("");
                                    // A SecurityException maps to the device-ID message; every
                                    // other throwable gets the connection message.
                                    if (e instanceof SecurityException) {
                                        loginFailed.setValue(
                                            "Your Device ID could not be verified."
                                        );
                                    } else {
                                        loginFailed.setValue(
                                            "Could not connect to server. Please try again."
                                        );
                                    }

                                }
                            ));
    }

    public void forgetUsername() {
        // Stores an empty string as the saved name; setUsernameIfSaved skips empty names.
        mLoginUc.saveUserNameInPreferences("");
    }

    public String getBankName() {
        return mLoginUc.getBankName();
    }

    public void login() {
        // Reads the current username and password LiveData values and runs a non-biometric login.
        String username = this.username.getValue();
        String password = this.password.getValue();

        if (!validateData(username, password)) {
            return;
        }

        Login login = new Login();
        login.setUsername(username);
        login.setPassword(password);

        executeLogin(login, false);
    }

    public void loginSuccess() {
        loginSuccess.setValue("Success");
    }

    public void saveUsername() {
        // Saves whatever username holds, which is null if nothing was entered or loaded.
        mLoginUc.saveUserNameInPreferences(username.getValue());
    }

}
