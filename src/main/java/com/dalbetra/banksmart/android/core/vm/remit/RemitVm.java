/*
 * Runs the remittance screens' requests through RemitUc and publishes each outcome on public
 * LiveData fields for the screen to observe. Each asynchronous method follows one pattern: loading
 * is given true before the request and false in both the result handler and the throwable handler,
 * and each subscription is passed to the inherited disposables. Results are split by isSuccess()
 * into a success field or a failure field. A throwable is logged and turned into a value for the
 * matching failure field, or an empty map for locations, so failure observers also hear about
 * network errors. The district, branch and eSewa getters call the use case directly and return at
 * once, with no loading change.
 */
package com.dalbetra.banksmart.android.core.vm.remit;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi;
import com.dalbetra.banksmart.android.core.domain.model.RemitServiceCharge;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RemitVm extends BaseVm {

    private final RemitUc mRemitUc;

    public RemitVm(RemitUc remitUc) {
        mRemitUc = remitUc;
    }

    /**
     * A throwable also publishes an empty map here, so an empty value can mean either no locations
     * or a failed request.
     */
    public MutableLiveData<Map<String, String>> locationMapData = new MutableLiveData<>();

    /**
     * These two fields share the RemitServiceCharge type; which one fires depends on isSuccess(),
     * and a throwable produces a fresh instance in the failure field.
     */
    public MutableLiveData<RemitServiceCharge> remitServiceChargeSuccess = new MutableLiveData<>();
    public MutableLiveData<RemitServiceCharge> remitServiceChargeFailure = new MutableLiveData<>();

    public MutableLiveData<CollectorTxnCheckApi> collectorTxnVerificationSuccess = new MutableLiveData<>();
    public MutableLiveData<CollectorTxnCheckApi> collectorTxnVerificationFailure = new MutableLiveData<>();

    public MutableLiveData<ApiModel> collectorTxnConfirmationSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> collectorTxnConfirmationFailure = new MutableLiveData<>();

    public void remitLocation() {
        loading.b(true);
        disposables.b(
                mRemitUc.remitLocation()
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .a((map) -> {
                            // In both handlers loading is given false before the map, so it is
                            // back to false whether the call yields a result or a throwable.
                            loading.b(false);
                            locationMapData.b(map);
                        }, (t) -> {
                            Logger.error(t);
                            loading.b(false);
                            // An empty HashMap rather than null is published on error, so
                            // observers can iterate it without a null check and simply see no
                            // locations.
                            locationMapData.b(new HashMap<>());
                        })
        );
    }

    public Map<String, String> getDistrictNameListMap() {
        // Synchronous delegation with no loading change; the result comes straight from the use
        // case on the calling thread.
        return mRemitUc.getDistrictNameListMap();
    }

    public Map<String, String> remitBranch(String districtCode) {
        return mRemitUc.getBranchMap(districtCode);
    }


    public void remitServiceCharge(Map<String, Object> request) {
        loading.b(true);
        disposables.b(
                mRemitUc.remitServiceCharge(request)
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .a((remitServiceCharge) -> {
                            loading.b(false);
                            if (remitServiceCharge.isSuccess()) {
                                remitServiceChargeSuccess.b(remitServiceCharge);
                            } else {
                                remitServiceChargeFailure.b(remitServiceCharge);
                            }
                        }, (t) -> {
                            Logger.error(t);
                            loading.b(false);
                            // A throwable yields a new RemitServiceCharge with success set false,
                            // so failure observers always get this type and can test isSuccess()
                            // the same way as for a server-side rejection.
                            RemitServiceCharge remitServiceCharge = new RemitServiceCharge();
                            remitServiceCharge.setSuccess(false);
                            remitServiceChargeFailure.b(remitServiceCharge);

                        })
        );
    }

    public CollectorTxnCheckApi getEsewaRemitInformation() {
        return mRemitUc.getEsewaRemitInformation();
    }

    public void remitPayment(Map<String, Object> request) {
        loading.b(true);
        disposables.b(
                mRemitUc.remitPayment(request)
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .a((apiModel) -> {
                            loading.b(false);
                            // Routing the payment result to success or failure is left to the
                            // inherited processPaymentResponse; only throwables are handled here.
                            processPaymentResponse(apiModel);
                        }, (t) -> {
                            Logger.error(t);
                            loading.b(false);
                            // Errors reach the inherited failurePayment as the value built by
                            // getErrorMessage(t).
                            failurePayment.b(getErrorMessage(t));
                        })
        );
    }

    public void collectorTxnVerification(Map<String, Object> request) {
        loading.b(true);
        disposables.b(
                mRemitUc.collectorTxnVerification(request)
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .a((verifyTxn) -> {
                            loading.b(false);
                            if (verifyTxn.isSuccess()) {
                                collectorTxnVerificationSuccess.b(verifyTxn);
                            } else {
                                collectorTxnVerificationFailure.b(verifyTxn);
                            }
                        }, (t) -> {
                            Logger.error(t);
                            loading.b(false);
                            // A throwable publishes an empty CollectorTxnCheckApi built with
                            // nothing taken from the throwable, unlike the confirmation error path
                            // below.
                            collectorTxnVerificationFailure.b(new CollectorTxnCheckApi());
                        })
        );
    }

    public void collectorTxnConfirmation(Map<String, Object> request) {
        loading.b(true);
        disposables.b(
                mRemitUc.collectorTxnConfirmation(request)
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .a((confirmTxn) -> {
                            loading.b(false);
                            if (confirmTxn.isSuccess()) {
                                collectorTxnConfirmationSuccess.b(confirmTxn);
                            } else {
                                collectorTxnConfirmationFailure.b(confirmTxn);
                            }
                        }, (t) -> {
                            Logger.error(t);
                            loading.b(false);
                            // Here the failure field receives getErrorMessage(t), so confirmation
                            // failure observers get a value derived from the throwable.
                            collectorTxnConfirmationFailure.b(getErrorMessage(t));
                        })
        );
    }

}
