/*
 * Decodes scanned QR codes, verifies them and runs the resulting payment or cancellation through
 * ScanPayUc, publishing each step on its own LiveData field. Construction sets up shared state
 * that later calls rely on: accountNumber starts as "", isLoggedIn is derived from whether the
 * session token is empty, and a customer-info request then looks for the primary account number.
 * validateQR parses the string from qr_result.e() as JSON and routes it by its keys to an eSewa,
 * static, typed, bank-account, invalid or merchant field, publishing only notLoggedIn when a
 * recognised format needs login and there is none. Both verify methods send server rejections and
 * throwables alike to networkAndFailureError.
 */
package com.dalbetra.banksmart.android.core.vm.scan2pay;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc;
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.ScanPayUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment;
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi;
import com.dalbetra.banksmart.android.core.loginsession.LoginSession;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;
import com.google.zxing.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Scan2PayVm extends BaseVm {

    private final CustomerInfoUc mCustomerInfoUc;

    public MutableLiveData<Boolean> isLoggedIn = new MutableLiveData<>();
    public MutableLiveData<String> accountNumber = new MutableLiveData<>();
    public MutableLiveData<Boolean> notLoggedIn = new MutableLiveData<>();
    public MutableLiveData<Boolean> invalidQR = new MutableLiveData<>();
    public MutableLiveData<JSONObject> bankAccountQr = new MutableLiveData<>();
    public MutableLiveData<Map<String, Object>> merchantQR = new MutableLiveData<>();
    public MutableLiveData<ApiModel> networkAndFailureError = new MutableLiveData<>();
    public MutableLiveData<JSONObject> qrTypeInfoQR = new MutableLiveData<>();
    public MutableLiveData<JSONObject> staticQR = new MutableLiveData<>();
    public MutableLiveData<ConvergentQrVerificationApi> verifyQRCodeSuccessResponse = new MutableLiveData<>();
    public MutableLiveData<ApiModel> convergentCancelResponse = new MutableLiveData<>();
    public MutableLiveData<ConvergentQrVerificationApi> verifyQRCodeOfflineSuccessResponse = new MutableLiveData<>();
    public MutableLiveData<JSONObject> esewaQrTypeInfo = new MutableLiveData<>();

    private final ScanPayUc mScanPayUc;


    public Scan2PayVm(ScanPayUc scanPayUc,
                      CustomerInfoUc mCustomerInfoUc) {
        this.mScanPayUc = scanPayUc;
        this.mCustomerInfoUc = mCustomerInfoUc;
        // accountNumber starts as "" so observers have a value before the customer-info request
        // returns, and it stays "" if no primary account is found.
        accountNumber.b("");
        checkLoggedInStatus();
        getPrimaryAccountNumber();
    }

    private void checkLoggedInStatus() {
        // Logged in means the session token is non-empty; this class sets isLoggedIn only here, at
        // construction, so a later login is not reflected by it.
        isLoggedIn.b(!LoginSession.getInstance().getToken().isEmpty());
    }

    private void getPrimaryAccountNumber() {
        disposables.b(mCustomerInfoUc.getCustomerInfo()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a((loginApi) -> {
                    // All four checks must pass before the loop; a null or invalid response, or a
                    // null or empty account list, publishes "" instead.
                    if (loginApi != null && loginApi.isValid() && loginApi.getBankAccounts() != null && !loginApi.getBankAccounts().isEmpty()) {
                        for (BankAccountInformation it : loginApi.getBankAccounts()) {
                            // The first account whose primary flag is "Y" in any case wins and the
                            // loop returns; for example, flags N, y, Y publish the second
                            // account's number. If none match, nothing is published and the
                            // earlier "" stays.
                            if (it.getPrimary().equalsIgnoreCase("Y")) {
                                accountNumber.b(it.getAccountNumber());
                                return;
                            }
                        }
                    } else {
                        accountNumber.b("");
                    }
                }, (t) -> {
                    Logger.error(t);
                    accountNumber.b("");
                }));
    }

    public void verifyQr(Map<String, Object> request) {
        loading.b(true);
        disposables.b(mScanPayUc.verifyQr(request)
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a((verifyQrCode) -> {
                    loading.b(false);
                    if (verifyQrCode.isSuccess()) {
                        verifyQRCodeSuccessResponse.b(verifyQrCode);
                    } else {
                        // A rejected verification is converted by getFailureMessage from its
                        // message and lands in the same field as thrown errors, so the field alone
                        // does not say which kind occurred.
                        networkAndFailureError.b(getFailureMessage(verifyQrCode.getMessage()));
                    }
                }, (t) -> {
                    Logger.error(t);
                    loading.b(false);
                    networkAndFailureError.b(getErrorMessage(t));
                })
        );

    }

    public void verifyQrOffline(Map<String, Object> request) {
        loading.b(true);
        disposables.b(mScanPayUc.verifyQrOffline(request)
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a((verifyQrCode) -> {
                    loading.b(false);
                    if (verifyQrCode.isSuccess()) {
                        // Offline verification differs from verifyQr only in the use-case call and
                        // its success field; failures go to the same networkAndFailureError.
                        verifyQRCodeOfflineSuccessResponse.b(verifyQrCode);
                    } else {
                        networkAndFailureError.b(getFailureMessage(verifyQrCode.getMessage()));
                    }
                }, (t) -> {
                    Logger.error(t);
                    loading.b(false);
                    networkAndFailureError.b(getErrorMessage(t));
                })
        );

    }

    public void makePayment(ConvergentPayment data) {
        loading.b(true);
        disposables.b(mScanPayUc
                .makePayment(data, isLoggedIn.a())
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a((apiModel) -> {
                    loading.b(false);
                    // Routing the payment outcome is left to the inherited processPaymentResponse;
                    // only throwables are handled here, via failurePayment.
                    processPaymentResponse(apiModel);
                }, (t) -> {
                    Logger.error(t);
                    loading.b(false);
                    failurePayment.b(getErrorMessage(t));
                })
        );
    }

    public void cancelConvergent(ConvergentPayment data) {
        loading.b(true);
        disposables.b(mScanPayUc
                .cancelConvergentPayment(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a((apiModel) -> {
                    loading.b(false);
                    // Success and error share convergentCancelResponse, so observers must inspect
                    // the ApiModel itself to tell a completed cancel from an error.
                    convergentCancelResponse.b(apiModel);
                }, (t) -> {
                    Logger.error(t);
                    loading.b(false);
                    convergentCancelResponse.b(getErrorMessage(t));
                })
        );
    }

    public void validateQR(Result qr_result) {
        try {
            qr_result.e();
            JSONObject json = new JSONObject(qr_result.e());
            // The order of checks decides the format: an eSewa_id key wins over everything else,
            // then a STATIC_FUND_TRANSFER type, then any other type, and only JSON with no type
            // falls back to the bank-account format.
            if (json.has("eSewa_id")) {
                // Every recognised format still needs login; when it is absent, notLoggedIn
                // receives true and the parsed JSON is not published.
                if (isLoggedIn.a()) {
                    esewaQrTypeInfo.b(json);
                } else {
                    notLoggedIn.b(true);
                }
            } else {
                // A type of STATIC_FUND_TRANSFER, compared ignoring case, is accepted with no
                // further field checks.
                if (json.has("type") && json.getString("type").equalsIgnoreCase("STATIC_FUND_TRANSFER")) {
                    if (isLoggedIn.a()) {
                        staticQR.b(json);
                    } else {
                        notLoggedIn.b(true);
                    }

                } else if (json.has("type")) {
                    // Any other type needs accountToken, accountName and bankCode; for example
                    // {"type":"X","accountToken":"t","accountName":"n"} lacks bankCode and
                    // publishes invalidQR.
                    if (json.has("accountToken") && json.has("accountName") && json.has("bankCode")) {
                        if (isLoggedIn.a()) {
                            qrTypeInfoQR.b(json);
                        } else {
                            notLoggedIn.b(true);
                        }
                    } else {
                        invalidQR.b(true);
                    }

                } else {
                    // With no type key the QR must carry accountNumber, accountName and bankCode
                    // to count as a bank-account QR; otherwise invalidQR fires.
                    if (json.has("accountNumber") && json.has("accountName") && json.has("bankCode")) {
                        if (isLoggedIn.a()) {
                            bankAccountQr.b(json);
                        } else {
                            notLoggedIn.b(true);
                        }

                    } else {
                        invalidQR.b(true);
                    }
                }
            }
        } catch (JSONException | NullPointerException e) {
            // Anything that isn't one of the known JSON QR formats is treated as a merchant QR
            Logger.warning(e.toString());
            // Only parse failures and null dereferences reach here; JSON that parses but matches
            // no format goes to invalidQR instead, so the merchant path receives non-JSON text
            // wrapped under the key qrMessage.
            Map<String, Object> map = new HashMap<>();
            map.put("qrMessage", qr_result.e());
            merchantQR.b(map);
        }
    }

}
