/*
 * Transfer calls that all return RxJava Observables: each transfer takes an Object-valued request
 * map and emits an ApiModel, the two validate calls emit MobileVerificationDetails, and three
 * parameterless calls emit lists of NpsBanks.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails;
import com.dalbetra.banksmart.android.core.domain.model.NpsBanks;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface FundTransferRepo {
    Observable<ApiModel> cashWithdrawalFundTransfer(Map<String, Object> data);
    /**
     * This method and fundTransferMobile take a separate transferMode string besides the request
     * map; no other transfer call does.
     */
    Observable<ApiModel> fundTransfer(String transferMode, Map<String, Object> requestData);
    Observable<ApiModel> fundTransferMobile(String transferMode, Map<String, Object> requestData);
    /**
     * The three branch lookups share the NpsBanks list type and take no arguments.
     */
    Observable<List<NpsBanks>> getBankBranchesNPIUsingMobileNumber();
    Observable<List<NpsBanks>> getBankBranchesNPSUsingAccountNumber();
    Observable<List<NpsBanks>> getBankBranchesNPSUsingMobileNumber();
    Observable<ApiModel> npiFundTransfer(Map<String, Object> data);
    Observable<ApiModel> npsFundTransfer(Map<String, Object> data);
    Observable<ApiModel> walletFundTransfer(Map<String, Object> data);
    /**
     * Both validate methods take the same map shape as the transfers but emit
     * MobileVerificationDetails instead of ApiModel.
     */
    Observable<MobileVerificationDetails> validateInterBankDetails(Map<String, Object> requestData);
    Observable<MobileVerificationDetails> validateSameBankDetails(Map<String, Object> requestData);
}
