/*
 * Implements the multi-step account activation and self-registration flow as one stateful
 * repository. Each server response stores values such as the username, registration id, activation
 * id, OTP verification code, call token and password in instance fields, and later requests read
 * them back into their forms. The expected order is activationStatus first, which sets
 * activationType and branches to account activation or registration activation, then token
 * verification, optional call initiation and acknowledgement, password validation, and finally
 * setupMPin, which sends the stored token and password. Every request resolves its URL by route
 * key through mRouteProvider and sends it through mEndpoint.
 */
package com.dalbetra.banksmart.android.core.data.activation;

import android.os.Build;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi;
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest;
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepo;
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils;
import com.dalbetra.banksmart.android.core.helper.StandardEncryption;
import com.dalbetra.banksmart.android.core.router.RouteProvider;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses read and write the package-private and protected fields directly to pick a request
 * type, so renaming or resetting them affects ActivationRepoImpl and the forgot-password variants
 * as well.
 */
public abstract class  BaseActivationRepoImpl extends RepoImpl implements ActivationRepo {
    static final String ACTIVATION = "ACTIVATION";
    static final String REGISTRATION = "REGISTRATION";

    /**
     * Set from the submitted username by the status and activation steps, or by the
     * forgot-password subclass, then sent as username or mobileNumber in later steps.
     */
    protected String mUsername = "";
    /**
     * Token accepted by a successful token verification; sent again by setupMPin.
     */
    String mToken = "";
    /**
     * Password stored only after passwordValidator succeeds and sent as loginPassword by
     * setupMPin.
     */
    String mPassword = "";
    /**
     * Cleared at each activationStatus call and filled only by the registration branch; the
     * forgot-password subclass treats a non-empty value as a sign of registration.
     */
    String mRegistrationId = "";

    /**
     * Never set to true in this class; the forgot-password subclass raises it to switch the
     * request types to FORGOT_PASSWORD.
     */
    protected boolean mForgotPassword = false;
    protected static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";
    /**
     * Filled only by the image verification subclass after a forgot-password request, and copied
     * into the image answer by verifyImage.
     */
    String mVerificationToken = "";

    /**
     * Holds the status string from the last successful status response; compared ignoring case
     * against REGISTRATION to choose between the two branches.
     */
    String activationType = "";
    String activationId = "";

    /**
     * Set by token verification when the response carries one, and sent by callInitiation.
     */
    String otpVerificationCode = "";
    /**
     * mCallVerificationToken and mReferenceId come from a successful call initiation and are
     * reused by acknowledgement, call-not-received logging, registrationInformation and setupMPin.
     */
    String mCallVerificationToken = "";
    String mReferenceId = "";
    /**
     * A value equal to Y, ignoring case, makes setupMPin send mReferenceId.
     */
    String mInitiateCall = "";
    /**
     * Only written and read through saveCallAcknowledged and getCallAcknowledged; no request in
     * this class sends it.
     */
    String mCallAcknowledged = "";

    public BaseActivationRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider,
                                  ApplicationConfiguration mApplicationConfiguration) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
        this.mApplicationConfiguration = mApplicationConfiguration;
    }

    /**
     * Registration branch of activationStatus: posts the same form with a deviceType added and
     * keeps the response's registrationId whatever its success flag.
     */
    private Observable<CustomerAccountSetupApi> activationActivate(Map<String, String> formMap) {
        formMap.put("deviceType", "android");
        return mRouteProvider.getUrl("ACTIVATION_ACTIVATE").a(1L)
                .b(route -> mEndpoint.activateAccount(route.getUrl(), formMap))
                .e(customerAccountSetupApi -> {
                    mRegistrationId = customerAccountSetupApi.getRegistrationId();
                    return customerAccountSetupApi;
                });
    }

    /**
     * Returns the bytes of value in the platform default charset, or null if writing to the
     * in-memory stream throws.
     */
    private byte[] getRequestNonce(String value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(value.getBytes());
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    /**
     * Activation branch: on success it stores the username and any activationId and overwrites the
     * response status with ACTIVATION; a failed response is returned unchanged.
     */
    protected Observable<CustomerAccountSetupApi> accountActivation(Map<String, String> formMap) {
        formMap.put("deviceType", "android");
        return mRouteProvider.getUrl("ACTIVATION_ACCOUNT_ACTIVATION").a(1L)
                .b(route -> mEndpoint.activateAccount(route.getUrl(), formMap)
                        .e(accountSetupApi -> {
                            if (accountSetupApi.isSuccess()) {
                                mUsername = formMap.get("username");
                                if (accountSetupApi.getActivationId() != null) {
                                    activationId = accountSetupApi.getActivationId();
                                }
                                accountSetupApi.setStatus(ACTIVATION);
                            }
                            return accountSetupApi;
                        }));
    }

    @Override
    public Observable<CustomerAccountSetupApi> activationStatus(Map<String, String> formMap) {
        // Clearing mRegistrationId first keeps an id from an earlier registration attempt out of
        // this flow and out of the subclass's non-empty checks.
        mRegistrationId = "";
        return mRouteProvider.getUrl("ACTIVATION_STATUS").a(1L)
                .b(route -> mEndpoint.activateAccount(route.getUrl(), formMap)
                        .b(customerAccountSetupApi -> {
                            // Only a successful status response starts a second request; a failed
                            // one is returned as it is and leaves activationType unchanged.
                            if (customerAccountSetupApi.isSuccess()) {
                                mUsername = formMap.get("username");
                                activationType = customerAccountSetupApi.getStatus();
                                // Example: status ACTIVATION or activation goes to
                                // accountActivation; REGISTRATION or any other value goes to
                                // activationActivate.
                                if (customerAccountSetupApi.getStatus().equalsIgnoreCase(ACTIVATION)) {
                                    return accountActivation(formMap);
                                } else {
                                    return activationActivate(formMap);
                                }
                            } else {
                                return Observable.b(customerAccountSetupApi);
                            }
                        }));
    }

    @Override
    public Observable<CustomerAccountSetupApi> activationTokenVerification(Map<String, String> formMap) {
        // Registration sends mobileNumber, registrationId and the entered token copied as otpCode;
        // any other type uses the activation token route.
        if (activationType != null && activationType.equalsIgnoreCase(REGISTRATION)) {
            formMap.put("mobileNumber", mUsername);
            formMap.put("registrationId", mRegistrationId);
            formMap.put("otpCode", formMap.get("token"));
            return mRouteProvider.getUrl("ACTIVATION_TOKEN_VALIDATION").a(1L)
                    .b(route -> mEndpoint.activateAccount(route.getUrl(), formMap))
                    .e(customerAccountSetupApi -> {
                        // On success the token, plus the OTP verification code and call flag when
                        // present, are kept for call initiation and MPIN setup.
                        if (customerAccountSetupApi.isSuccess()) {
                            mToken = formMap.get("token");
                            if (customerAccountSetupApi.getOtpVerificationCode() != null) {
                                otpVerificationCode = customerAccountSetupApi.getOtpVerificationCode();
                            }
                            if (customerAccountSetupApi.getInitiateCall() != null) {
                                mInitiateCall = customerAccountSetupApi.getInitiateCall();
                            }
                        }
                        return customerAccountSetupApi;
                    });
        } else {
            return validateTokenWithoutRegistrationId(formMap);
        }
    }

    @Override
    public Observable<CustomerAccountSetupApi> callAcknowledge(Map<String, Object> formMap) {
        // The stored fields start as empty strings, so this guard passes unless a response set one
        // of them to null; then the caller's map is sent without these keys.
        if (activationType != null && mCallVerificationToken != null && mReferenceId != null) {
            formMap.put("activationType", activationType);
            formMap.put("callVerificationToken", mCallVerificationToken);
            formMap.put("mobileNumber", mUsername);
            formMap.put("referenceId", mReferenceId);
        }
        return mRouteProvider.getUrl("ACTIVATION_CALL_ACKNOWLEDGE").a(1L)
                .b(route -> mEndpoint.activateCallAcknowledge(route.getUrl(), formMap));
    }

    @Override
    public Observable<CustomerAccountSetupApi> callInitiation(Map<String, Object> formMap) {
        // Builds a fresh map from stored state; the formMap argument is not read.
        Map<String, Object> pendingCallMap = new HashMap<>();
        pendingCallMap.put("activationType", activationType);
        pendingCallMap.put("deviceType", "android");
        pendingCallMap.put("otpVerificationCode", otpVerificationCode);
        pendingCallMap.put("mobileNumber", mUsername);
        // Registration flows identify the call by mRegistrationId, activation flows by
        // activationId.
        if (activationType.equalsIgnoreCase(BaseActivationRepoImpl.REGISTRATION)) {
            pendingCallMap.put("referenceId", mRegistrationId);
        } else {
            pendingCallMap.put("referenceId", activationId);
        }
        return mRouteProvider.getUrl("ACTIVATION_CALL_INITIATION").a(1L)
                .b(route -> mEndpoint.activateCallInitiation(route.getUrl(), pendingCallMap))
                .e(customerAccountSetupApi -> {
                    // The returned token and referenceId feed callAcknowledge,
                    // registrationInformation, the call-not-received log and setupMPin.
                    if (customerAccountSetupApi.isSuccess()) {
                        mCallVerificationToken = customerAccountSetupApi.getCallVerificationToken();
                        mReferenceId = customerAccountSetupApi.getReferenceId();
                    }
                    return customerAccountSetupApi;
                });
    }

    @Override
    public Observable<CustomerAccountSetupApi> generateOTP() {
        // Uses only the stored username and registrationId, so it needs an earlier
        // activationStatus call to fill them.
        Map<String, String> formMap = new HashMap<>();
        formMap.put("username", mUsername);
        formMap.put("registrationId", mRegistrationId);
        return mRouteProvider.getUrl("ACTIVATION_GENERATE_OTP").a(1L)
                .b(route -> mEndpoint.activateAccount(route.getUrl(), formMap));
    }

    @Override
    public String getCallAcknowledged() {
        return mCallAcknowledged;
    }

    @Override
    public Observable<ApiModel> logCallNotReceivedDetails(Map<String, Object> formMap) {
        // The caller's map is filled in place with device and flow details before it is copied.
        formMap.put("mobileNumber", mUsername);
        formMap.put("callVerificationId", mReferenceId);
        formMap.put("deviceModel", Build.MODEL);
        formMap.put("androidVersion", "" + Build.VERSION.SDK_INT);
        formMap.put("activationType", activationType);

        // The copy drops callVerificationId and adds a timestamp; the server request still gets
        // the original map, which keeps callVerificationId.
        Map<String, Object> phoneAuthCallDetailsMap = new HashMap<>(formMap);
        phoneAuthCallDetailsMap.remove("callVerificationId");
        phoneAuthCallDetailsMap.put("date", DateUtils.getCurrentDateTime());

        // The report is also stored in Firestore; its outcome is ignored.
        Task<DocumentReference> callReportTask = FirebaseFirestore.e().a("call_verification")
                .a(phoneAuthCallDetailsMap);
        callReportTask.a((OnSuccessListener<DocumentReference>) documentReference -> {});
        callReportTask.a((OnFailureListener) e -> {});

        return mRouteProvider.getUrl("CALL_NOT_RECEIVED_LOG").a(1L)
                .b(route -> mEndpoint.apiCall(route.getUrl(), formMap).e(apiModel -> apiModel));
    }

    @Override
    public Observable<ApiModel> passwordValidator(Map<String, String> formMap) {
        return mRouteProvider.getUrl("PSWD_VALIDATION").a(1L)
                .b(route -> mEndpoint.validatePassword(route.getUrl(), formMap)
                        .e(apiModel -> {
                            // The password is remembered only when the server accepts it.
                            if (apiModel.isSuccess()) {
                                mPassword = formMap.get("password");
                            }
                            return apiModel;
                        }));
    }

    @Override
    public byte[] registrationInformation() {
        // Bytes of the reference id returned by a successful call initiation.
        return getRequestNonce(mReferenceId);
    }

    @Override
    public Observable<ApiModel> resendOtp(Map<String, Object> formMap) {
        // Only registration flows add challengeToken, set to the registration id; username is
        // added for every type.
        if (activationType != null && activationType.equalsIgnoreCase(REGISTRATION)) {
            formMap.put("challengeToken", mRegistrationId);
        }
        formMap.put("username", mUsername);
        return mRouteProvider.getUrl("RESEND_OTP")
                .b(route -> mEndpoint.resendActivationToken(route.getUrl(), formMap));
    }

    @Override
    public void saveCallAcknowledged(String callAcknowledged) {
        mCallAcknowledged = callAcknowledged;
    }

    @Override
    public Observable<CustomerAccountSetupApi> setupMPin(Map<String, String> formMap) {
        // Registration sends registrationId to the self-registration route; other types go to the
        // save-password route.
        if (activationType != null && activationType.equalsIgnoreCase(REGISTRATION)) {
            // The device id is replaced by its encrypted form, or by an empty string when
            // encryption returns null.
            String encryptedDeviceId = StandardEncryption.encrypt(formMap.get("deviceId"));
            formMap.put("deviceId", (encryptedDeviceId != null) ? encryptedDeviceId : "");
            formMap.put("versionId", mApplicationConfiguration.getVersionCode());
            formMap.put("osType", "Android");
            formMap.put("username", mUsername);
            formMap.put("token", mToken);
            formMap.put("loginPassword", mPassword);
            formMap.put("registrationId", mRegistrationId);
            return mRouteProvider.getUrl("ACTIVATION_PASSWORD_SELF_REGISTRATION").a(1L)
                    .b(route -> mEndpoint.activateAccount(route.getUrl(), formMap));
        } else {
            return setupMpinWithoutRegistrationId(formMap);
        }
    }

    /**
     * Builds the same fields as the registration branch except that registrationId is left out,
     * and referenceId is added only when token verification asked for a call.
     */
    Observable<CustomerAccountSetupApi> setupMpinWithoutRegistrationId(Map<String, String> formMap) {
        String encryptedDeviceId = StandardEncryption.encrypt(formMap.get("deviceId"));
        formMap.put("deviceId", (encryptedDeviceId != null) ? encryptedDeviceId : "");
        formMap.put("versionId", mApplicationConfiguration.getVersionCode());
        formMap.put("osType", "Android");
        formMap.put("username", mUsername);
        formMap.put("token", mToken);
        formMap.put("loginPassword", mPassword);

        if (mInitiateCall != null && mInitiateCall.equalsIgnoreCase("Y")) {
            formMap.put("referenceId", mReferenceId);
        }
        return mRouteProvider.getUrl("SAVE_ACTIVATION_PSWD").a(1L)
                .b(route -> mEndpoint.activateAccount(route.getUrl(), formMap));
    }

    protected Observable<CustomerAccountSetupApi> validateTokenWithoutRegistrationId(Map<String, String> formMap) {
        formMap.put("username", mUsername);
        formMap.put("token", formMap.get("token"));
        // activationId changes only when an activation response carries one, so it holds either
        // its initial value or the last activation's id.
        if (activationId != null) {
            formMap.put("activationId", activationId);
        }
        return mRouteProvider.getUrl("ACTIVATION_TOKEN_VERIFICATION").a(1L)
                .b(route -> mEndpoint.activateAccount(route.getUrl(), formMap)
                        .e(customerAccountSetupApi -> {
                            if (customerAccountSetupApi.isSuccess()) {
                                mToken = formMap.get("token");
                                if (customerAccountSetupApi.getOtpVerificationCode() != null) {
                                    otpVerificationCode = customerAccountSetupApi.getOtpVerificationCode();
                                }

                                if (customerAccountSetupApi.getInitiateCall() != null) {
                                    mInitiateCall = customerAccountSetupApi.getInitiateCall();
                                }
                            }
                            return customerAccountSetupApi;
                        })
                );
    }

    @Override
    public Observable<ApiModel> verifyImage(SecurityAnswerRequest mImageAuth) {
        // Fills the request object in place with the stored verification token and username before
        // sending it.
        mImageAuth.setVerificationToken(mVerificationToken);
        mImageAuth.setUsername(mUsername);
        return mRouteProvider.getUrl("FORGOT_PASSWORD_VERIFY_IMAGE").a(1L)
                .b(route -> mEndpoint.verifySecurityAnswer(route.getUrl(), mImageAuth));
    }
}
