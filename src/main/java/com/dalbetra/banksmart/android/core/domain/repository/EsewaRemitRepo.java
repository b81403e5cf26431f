/*
 * Remittance contract: collector transaction verification and confirmation, lookup lists for bank
 * branches, id types, locations and payment purposes, and a payment call, all as Observables.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposes;
import com.dalbetra.banksmart.android.core.domain.model.RemitBank;
import com.dalbetra.banksmart.android.core.domain.model.RemitLocation;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface EsewaRemitRepo {
    Observable<ApiModel> collectorTxnConfirmation(Map<String, Object> requestData);
    Observable<CollectorTxnCheckApi> collectorTxnVerification(Map<String, Object> requestData);
    Observable<List<RemitBank>> esewaRemitBankBranches();
    Observable<List<LabelValue>> esewaRemitIDType();
    Observable<List<RemitLocation>> esewaRemitLocation();
    Observable<ApiModel> esewaRemitPayment(Map<String, Object> requestData);
    Observable<List<PaymentPurposes>> esewaRemitPurpose();
    /**
     * Returns its value directly rather than through an Observable, and uses the same type that
     * collectorTxnVerification emits.
     */
    CollectorTxnCheckApi getEsewaRemitInformation();
}
