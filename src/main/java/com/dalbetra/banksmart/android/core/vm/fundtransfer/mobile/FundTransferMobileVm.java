/*
 * Drives transfer-to-mobile requests: fundTransfer submits a transfer through FundTransferUc, and
 * validateDetails decides how the recipient must be checked and hands the outcome to one of four
 * LiveData fields. validateDetails pairs initial app data with the customer's login info to pick a
 * mode, then either answers at once or calls validateBankDetails, and processSuccessResponse
 * routes the result by that mode. loading.b is called with true before each request and with false
 * in each of its handlers.
 */
package com.dalbetra.banksmart.android.core.vm.fundtransfer.mobile;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc;
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc;
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.FundTransferMobileMode;
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FundTransferMobileVm extends BaseVm {

    public MutableLiveData<Map<String, Object>> requestData = new MutableLiveData<>();
    /**
     * Only ever given true, by the same-bank path, where no remote check ran.
     */
    public MutableLiveData<Boolean> mobileVerificationSameBankV1 = new MutableLiveData<>();
    public MutableLiveData<MobileVerificationDetails> mobileVerificationSuccessV1 = new MutableLiveData<>();
    public MutableLiveData<MobileVerificationDetails> mobileVerificationSuccessV2 = new MutableLiveData<>();
    /**
     * Fed by both an unsuccessful verification result, via getApiModel, and a thrown error, via
     * getErrorMessage.
     */
    public MutableLiveData<ApiModel> mobileVerificationFailure = new MutableLiveData<>();

    private final FundTransferUc mFundTransferUc;
    private final CustomerInfoUc mCustomerInfoUc;
    private final InitialDataUc mInitialDataUc;

    public FundTransferMobileVm(
            FundTransferUc fundTransferUc,
            CustomerInfoUc customerInfoUc,
            InitialDataUc initialDataUc) {
        mFundTransferUc = fundTransferUc;
        mCustomerInfoUc = customerInfoUc;
        mInitialDataUc = initialDataUc;
    }


    /**
     * The ApiModel is interpreted by the inherited processPaymentResponse; a thrown error is
     * logged and its message goes to failurePayment.
     */
    public void fundTransfer(Map<String, Object> params) {
        loading.b(true);
        disposables.b(
                mFundTransferUc.fundTransferRegisteredMobile(params)
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .a((Consumer<ApiModel>) apiModel -> {
                            loading.b(false);
                            processPaymentResponse(apiModel);
                        }, (Consumer<Throwable>) throwable -> {
                            Logger.error(throwable);
                            loading.b(false);
                            failurePayment.b(getErrorMessage(throwable));
                        })
        );
    }

    /**
     * Hands back the use case's Observable untouched; nothing here subscribes to it or adds it to
     * disposables.
     */
    public Observable<String> getTxnLimitCode(String payloadCode) {
        return mFundTransferUc.getFundTransferTxnLimitCode(payloadCode);
    }

    public void validateDetails(Map<String, Object> params) {
        loading.b(true);
        disposables.b(
                Observable.a(mInitialDataUc.execute(), mCustomerInfoUc.getCustomerInfo(), (initialData, loginApi) -> {
                    FundTransferMobileMode ftMobileMode = new FundTransferMobileMode();
                    ftMobileMode.setSuccess(true);

                    if (initialData.isFonePayDirectVersion2()) {
                        ftMobileMode.setValidateDetailsMode("MODE_FONEPAY_DIRECT_V2");
                    } else if (loginApi.getBankCode().equalsIgnoreCase(String.valueOf(params.get("bankCode")))) {
                        ftMobileMode.setValidateDetailsMode("MODE_SAME_BANK_V1");
                    }
                    return ftMobileMode;
                }).b(((Function<FundTransferMobileMode, ObservableSource<MobileVerificationDetails>>) fundTransferMobileMode -> {
                    if (fundTransferMobileMode.isSuccess()) {
                        if ("MODE_SAME_BANK_V1".equalsIgnoreCase(fundTransferMobileMode.getValidateDetailsMode())) {
                            MobileVerificationDetails mobileVerificationDetails = new MobileVerificationDetails();
                            mobileVerificationDetails.setSuccess(true);
                            mobileVerificationDetails.setValidateDetailsMode(fundTransferMobileMode.getValidateDetailsMode());
                            return Observable.b(mobileVerificationDetails);
                        }
                        return mFundTransferUc.validateBankDetails(params)
                                .e(mobileVerificationDetails -> {
                                    if (mobileVerificationDetails.isSuccess()) {
                                        mobileVerificationDetails.setValidateDetailsMode(fundTransferMobileMode.getValidateDetailsMode());
                                    }
                                    return mobileVerificationDetails;
                                });
                    } else {
                        MobileVerificationDetails mobileVerificationDetails = new MobileVerificationDetails();
                        mobileVerificationDetails.setMessage("Error processing request. Try Again!");
                        return Observable.b(mobileVerificationDetails);
                    }
                }))
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .a((Consumer<MobileVerificationDetails>) mobileVerificationDetails -> {
                            loading.b(false);
                            processSuccessResponse(mobileVerificationDetails);
                        }, (Consumer<Throwable>) throwable -> {
                            loading.b(false);
                            mobileVerificationFailure.b(getErrorMessage(throwable));
                        })
        );
    }

    /**
     * Success in V2 mode passes its details to mobileVerificationSuccessV2, success in same-bank
     * mode passes only true, and any other success, including one without a mode, goes to
     * mobileVerificationSuccessV1; a failure's message is wrapped by getApiModel. Mode strings are
     * compared ignoring case.
     */
    private void processSuccessResponse(MobileVerificationDetails mobileVerificationDetails) {
        if (mobileVerificationDetails.isSuccess()) {
            if ("MODE_FONEPAY_DIRECT_V2".equalsIgnoreCase(mobileVerificationDetails.getValidateDetailsMode())) {
                mobileVerificationSuccessV2.b(mobileVerificationDetails);
            } else {
                if ("MODE_SAME_BANK_V1".equalsIgnoreCase(mobileVerificationDetails.getValidateDetailsMode())) {
                    mobileVerificationSameBankV1.b(true);
                } else {
                    mobileVerificationSuccessV1.b(mobileVerificationDetails);
                }
            }
        } else {
            mobileVerificationFailure.b(getApiModel(mobileVerificationDetails.getMessage()));
        }
    }

}
