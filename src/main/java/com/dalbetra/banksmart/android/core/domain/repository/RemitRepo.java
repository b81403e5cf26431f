/*
 * Fourteen Observable calls: the four that take an Object-valued request map emit ApiModel, and
 * the ten parameterless ones emit lookup data such as beneficiary type strings, EditRemitTypeApi,
 * or lists of purposes, companies, banks, districts and locations.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.EditRemitTypeApi;
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposes;
import com.dalbetra.banksmart.android.core.domain.model.RemitBank;
import com.dalbetra.banksmart.android.core.domain.model.RemitCompany;
import com.dalbetra.banksmart.android.core.domain.model.RemitDistrict;
import com.dalbetra.banksmart.android.core.domain.model.RemitLocation;
import com.dalbetra.banksmart.android.core.domain.model.RemitPurpose;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface RemitRepo {
    Observable<List<String>> beneficiaryTypes();
    Observable<ApiModel> collectorTxnConfirmation(Map<String, Object> requestData);
    Observable<ApiModel> collectorTxnVerification(Map<String, Object> requestData);
    Observable<EditRemitTypeApi> getEditRemitTypes();
    /**
     * The occupation, purpose and relationship lists all use RemitPurpose as their element type.
     */
    Observable<List<RemitPurpose>> getRemitOccupation();
    Observable<List<RemitPurpose>> getRemitPurpose();
    Observable<List<RemitPurpose>> getRemitRelationship();
    Observable<List<RemitCompany>> getRemitSubPartner();
    Observable<List<RemitBank>> remitBankBranches();
    Observable<List<RemitDistrict>> remitDistrict();
    Observable<ApiModel> remitEditCollector(Map<String, Object> requestData);
    Observable<List<RemitLocation>> remitLocation();
    Observable<ApiModel> remitPayment(Map<String, Object> requestData);
    /**
     * Emits PaymentPurposes, a different element type from the RemitPurpose list getRemitPurpose
     * emits.
     */
    Observable<List<PaymentPurposes>> remitPurpose();
}
