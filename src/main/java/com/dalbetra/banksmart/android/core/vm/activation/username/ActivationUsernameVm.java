/*
 * Sends activation-status and OTP requests through ActivationUc and routes each outcome to one of
 * its LiveData fields, which the screen observes. Each request sets the inherited loading field
 * before the call and again in both the response and error handlers. A successful activation
 * status splits on whether a charge detail is present (terms and conditions) or absent
 * (activationStatusSuccess). A failure asking for a citizenship id goes to askCitizenship, and
 * other failures and thrown errors go to activationStatusFailure. The three empty checks test the
 * input fields before a request map is built.
 */
package com.dalbetra.banksmart.android.core.vm.activation.username;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ActivationUsernameVm extends BaseVm {

    public MutableLiveData<String> username = new MutableLiveData<>();
    public MutableLiveData<String> accountNumber = new MutableLiveData<>();
    public MutableLiveData<String> citizenshipId = new MutableLiveData<>();
    public MutableLiveData<CustomerAccountSetupApi> activationStatusSuccess = new MutableLiveData<>();
    public MutableLiveData<CustomerAccountSetupApi> activationStatusImageNotSet = new MutableLiveData<>();
    public MutableLiveData<ApiModel> activationStatusFailure = new MutableLiveData<>();
    public MutableLiveData<ApiModel> generateTokenSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> generateTokenFailure = new MutableLiveData<>();
    public MutableLiveData<Boolean> showTermsAndCondition = new MutableLiveData<>();
    public MutableLiveData<String> day = new MutableLiveData<>();
    public MutableLiveData<String> month = new MutableLiveData<>();
    public MutableLiveData<String> year = new MutableLiveData<>();
    public MutableLiveData<ApiModel> askCitizenship = new MutableLiveData<>();
    public MutableLiveData<Boolean> forgetPassword = new MutableLiveData<>();

    private final ActivationUc mActivationUc;

    public ActivationUsernameVm(ActivationUc mActivationUc) {
        this.mActivationUc = mActivationUc;
    }

    /**
     * The order of the checks matters: isSuccess is tested before isAskCitizenshipId, so a
     * successful response never reaches askCitizenship. A success with a non-null charge detail
     * only sets showTermsAndCondition and never hands the response to activationStatusSuccess.
     */
    public void activationStatus(Map<String, String> map) {
        loading.b(true);
        disposables.b(mActivationUc.activationStatus(map)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(api -> {
                    loading.b(false);
                    if (api.isSuccess()) {
                        if (api.getChargeDetail() != null) {
                            showTermsAndCondition.b(true);
                        } else {
                            activationStatusSuccess.b(api);
                        }
                    } else if (api.isAskCitizenshipId()) {
                        askCitizenship.b(getApiModel(api.getMessage()));
                    } else {
                        activationStatusFailure.b(getFailureMessage(api.getMessage()));
                    }
                }, error -> {
                    // Thrown errors are logged and turned into an ApiModel by getErrorMessage, so
                    // observers of activationStatusFailure see both server failures and
                    // exceptions.
                    Logger.error(error);
                    loading.b(false);
                    activationStatusFailure.b(getErrorMessage(error));
                }));
    }

    /**
     * Same request and routing as activationStatus, with one extra branch checked after the
     * citizenship case: a failed response whose code is "2", compared ignoring case, goes whole to
     * activationStatusImageNotSet.
     */
    public void activationStatusForgotPassword(Map<String, String> map) {
        loading.b(true);
        disposables.b(mActivationUc.activationStatus(map)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(api -> {
                    loading.b(false);
                    if (api.isSuccess()) {
                        if (api.getChargeDetail() != null) {
                            showTermsAndCondition.b(true);
                        } else {
                            activationStatusSuccess.b(api);
                        }
                    } else if (api.isAskCitizenshipId()) {
                        askCitizenship.b(getApiModel(api.getMessage()));
                    } else if (api.getCode() != null && api.getCode().equalsIgnoreCase("2")) {
                        activationStatusImageNotSet.b(api);
                    } else {
                        activationStatusFailure.b(getFailureMessage(api.getMessage()));
                    }
                }, error -> {
                    Logger.error(error);
                    loading.b(false);
                    activationStatusFailure.b(getErrorMessage(error));
                }));
    }

    /**
     * Takes no input; a success message is wrapped by getApiModel for generateTokenSuccess, while
     * failures and errors both go to generateTokenFailure.
     */
    public void generateOTP() {
        loading.b(true);
        disposables.b(mActivationUc.generateOTP()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(api -> {
                    loading.b(false);
                    if (api.isSuccess()) {
                        generateTokenSuccess.b(getApiModel(api.getMessage()));
                    } else {
                        generateTokenFailure.b(getFailureMessage(api.getMessage()));
                    }
                }, error -> {
                    Logger.error(error);
                    loading.b(false);
                    generateTokenFailure.b(getErrorMessage(error));
                }));
    }

    /**
     * Null, empty and whitespace-only values all count as empty; for example "  " trims to "" and
     * returns true.
     */
    public boolean isAccountNumberEmpty() {
        return accountNumber.getValue() == null || accountNumber.getValue().trim().equalsIgnoreCase("");
    }

    public boolean isCitizenshipNumberEmpty() {
        return citizenshipId.getValue() == null || citizenshipId.getValue().trim().equalsIgnoreCase("");
    }

    /**
     * Unlike the two checks above, this one does not trim, so a username of "  " is not treated as
     * empty.
     */
    public boolean isUserNameEmpty() {
        return username.getValue() == null || username.getValue().equalsIgnoreCase("");
    }
}
