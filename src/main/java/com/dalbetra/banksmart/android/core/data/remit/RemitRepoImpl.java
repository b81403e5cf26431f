/*
 * Serves data and actions for a remittance flow. Each method looks up its URL from the route
 * provider by key, then calls the endpoint, retrying a failed route lookup once. Beneficiary ID
 * types and payment purposes are kept in fields after a successful, non-empty response and served
 * from there afterwards. A successful collector verification stores its PIN and result;
 * confirmation later adds that PIN to its parameters, so verification has to succeed first.
 * Payment maps a purpose name to an ID using the stored purposes, so purposes need to be loaded
 * before payment for that ID to be added.
 */
package com.dalbetra.banksmart.android.core.data.remit;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi;
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposes;
import com.dalbetra.banksmart.android.core.domain.model.RemitBank;
import com.dalbetra.banksmart.android.core.domain.model.RemitDistrict;
import com.dalbetra.banksmart.android.core.domain.model.RemitLocation;
import com.dalbetra.banksmart.android.core.domain.model.RemitServiceCharge;
import com.dalbetra.banksmart.android.core.domain.repository.RemitRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemitRepoImpl extends RepoImpl implements RemitRepo {

    private List<RemitDistrict> remitDistrictList = new ArrayList<>();
    /**
     * Cached beneficiary ID types. An empty list means they are not loaded yet. Only a successful,
     * non-empty response replaces it.
     */
    private List<String> beneficiaryTypes = new ArrayList<>();
    /**
     * Cached payment purposes, filled by remitPurpose and searched by remitPayment to map a
     * purpose type to its ID.
     */
    private List<PaymentPurposes> paymentPurpose = new ArrayList<>();
    /**
     * PIN from the last successful collector verification, sent as pinNo by confirmation.
     */
    private String pinNumber = "";
    /**
     * Last successful verification result, returned by getEsewaRemitInformation. It starts as a
     * newly constructed object, so callers get a non-null value even before any verification.
     */
    private CollectorTxnCheckApi collectorTxnCheckApi = new CollectorTxnCheckApi();

    public RemitRepoImpl(Endpoint mEndpoint, RouteProvider mRouteProvider) {
        this.mEndpoint = mEndpoint;
        this.mRouteProvider = mRouteProvider;
    }

    @Override
    public Observable<List<String>> beneficiaryTypes() {
        if (beneficiaryTypes != null && !beneficiaryTypes.isEmpty()) {
            return Observable.just(beneficiaryTypes);
        }
        return mRouteProvider.getUrl("IREMIT_BENEFICARY_ID_LIST")
                .retry(1)
                .flatMap(route -> mEndpoint.beneficiaryTypes(route.getUrl())
                        .map(beneficiaryTypeApi -> {
                            if (beneficiaryTypeApi.isSuccess() &&
                                    beneficiaryTypeApi.getBeneficiaryIdType() != null &&
                                    !beneficiaryTypeApi.getBeneficiaryIdType().isEmpty()) {
                                beneficiaryTypes = beneficiaryTypeApi.getBeneficiaryIdType();
                            }
                            // The response list is returned even when it is not cached. If that
                            // list is null, RxJava 2's map signals a NullPointerException error
                            // instead of emitting.
                            return beneficiaryTypeApi.getBeneficiaryIdType();
                        }));
    }

    @Override
    public Observable<ApiModel> collectorTxnConfirmation(Map<String, Object> param) {
        // The PIN is put into the caller's map when this method is called, not at subscription.
        // The map is changed in place.
        param.put("pinNo", pinNumber);
        return mRouteProvider.getUrl("IREMIT_PAY_TXN_CONFIRM")
                .retry(1)
                .flatMap(route -> mEndpoint.remitCollectorTxnConfirmation(route.getUrl(), param));
    }

    @Override
    public Observable<CollectorTxnCheckApi> collectorTxnVerification(Map<String, Object> param) {
        return mRouteProvider.getUrl("IREMIT_PAY_TXN_CHECK")
                .retry(1)
                .flatMap(route -> mEndpoint
                        .remitCollectorTxnVerification(route.getUrl(), param)
                        .map(collectorTxnCheckApi -> {
                            // A failed check leaves the earlier PIN and result as they were.
                            if (collectorTxnCheckApi.isSuccess()) {
                                pinNumber = collectorTxnCheckApi.getPinNo();
                                this.collectorTxnCheckApi = collectorTxnCheckApi;
                            }
                            return collectorTxnCheckApi;
                        }));
    }

    @Override
    public CollectorTxnCheckApi getEsewaRemitInformation() {
        return collectorTxnCheckApi;
    }

    @Override
    public Observable<List<RemitBank>> remitBankBranches() {
        return mRouteProvider.getUrl("IREMIT_BANK_LIST")
                .retry(1)
                .flatMap(route -> mEndpoint.remitBankBranches(route.getUrl())
                        .map(remitBanksApi -> {
                            // Bank branches are never cached. A failed, null or empty response
                            // becomes a new empty list, so subscribers always receive a list.
                            if (remitBanksApi.isSuccess() && remitBanksApi.getBanks() != null && !remitBanksApi.getBanks().isEmpty()) {
                                return remitBanksApi.getBanks();
                            }
                            return new ArrayList<RemitBank>();
                        }));
    }

    @Override
    public Observable<List<RemitDistrict>> remitDistrict() {
        // Returns the stored district list when it has entries. Otherwise the fetched list below
        // goes to the caller.
        if (remitDistrictList != null && !remitDistrictList.isEmpty()) {
            return Observable.just(remitDistrictList);
        }
        return mRouteProvider.getUrl("IREMIT_DISTRICT_LIST")
                .retry(1)
                .flatMap(route -> mEndpoint.remitDistrict(route.getUrl())
                        .map(remitDistrictApi -> {
                            // Same fallback as the branches call: anything but a successful,
                            // non-empty list becomes an empty list.
                            if (remitDistrictApi.isSuccess() && remitDistrictApi.getDistrictList() != null && !remitDistrictApi.getDistrictList().isEmpty()) {
                                return remitDistrictApi.getDistrictList();
                            }
                            return new ArrayList<RemitDistrict>();
                        }));
    }

    @Override
    public Observable<List<RemitLocation>> remitLocation() {
        return mRouteProvider.getUrl("IREMIT_LOCATION_LIST")
                .retry(1)
                .flatMap(route -> mEndpoint.remitLocation(route.getUrl())
                        .map(remitLocationApi -> {
                            if (remitLocationApi.isSuccess() &&
                                    remitLocationApi.getIremitLocationList() != null &&
                                    !remitLocationApi.getIremitLocationList().isEmpty()) {
                                return remitLocationApi.getIremitLocationList();
                            }
                            return new ArrayList<RemitLocation>();
                        }));
    }

    @Override
    public Observable<ApiModel> remitPayment(Map<String, Object> param) {
        // Maps the text in purposeOfRemittance to a purposeId using the cached purposes. For
        // example, if purposeOfRemittance is "Family" and a cached purpose has type "Family" and
        // id 3, then purposeId 3 is added. The first match with a non-null id wins. If purposes
        // are not loaded or none match, no purposeId is added. String.valueOf turns a null value
        // into "null".
        if (paymentPurpose != null && param.containsKey("purposeOfRemittance")) {
            String value = String.valueOf(param.get("purposeOfRemittance"));
            for (PaymentPurposes paymentPurpose : paymentPurpose) {
                if (paymentPurpose.getId() != null && value.equals(paymentPurpose.getPurposeType())) {
                    param.put("purposeId", paymentPurpose.getId());
                    break;
                }
            }
        }
        return mRouteProvider.getUrl("IREMIT_PAYMENT")
                .retry(1)
                .flatMap(route -> mEndpoint.remitPayment(route.getUrl(), param));
    }

    @Override
    public Observable<List<PaymentPurposes>> remitPurpose() {
        if (paymentPurpose != null && !paymentPurpose.isEmpty()) {
            return Observable.just(paymentPurpose);
        }
        return mRouteProvider.getUrl("IREMIT_PAYMENT_PURPOSE_LIST")
                .retry(1)
                .flatMap(route -> mEndpoint.remitPaymentPurpose(route.getUrl())
                        .map(paymentPurposeApi -> {
                            // Only a successful, non-empty response replaces the cache. The
                            // response list is returned either way.
                            if (paymentPurposeApi.isSuccess() && !paymentPurposeApi.getPaymentPurposes().isEmpty()) {
                                paymentPurpose = paymentPurposeApi.getPaymentPurposes();
                            }
                            return paymentPurposeApi.getPaymentPurposes();
                        }));
    }

    @Override
    public Observable<RemitServiceCharge> remitServiceCharge(Map<String, Object> param) {
        // param is passed on unchanged, and the result is not cached.
        return mRouteProvider.getUrl("IREMIT_SERVICE_CHARGE")
                .retry(1)
                .flatMap(route -> mEndpoint.remitServiceCharge(route.getUrl(), param));
    }
}
