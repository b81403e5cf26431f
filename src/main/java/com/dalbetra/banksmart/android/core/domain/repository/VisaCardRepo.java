/*
 * Contract for Visa card requests: one call emits a list of VisaCardBank entries, and the other
 * sends a request map and answers with ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBank;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface VisaCardRepo {
    Observable<List<VisaCardBank>> visaCardBankBranches();
    Observable<ApiModel> visaCardRequest(Map<String, Object> requestData);
}
