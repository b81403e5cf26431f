/*
 * Two parameterless reads emit RemittingName and NomineeRelation lists, and remittanceTransfer
 * takes an Object-valued map and emits ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation;
import com.dalbetra.banksmart.android.core.domain.model.RemittingName;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface RemittanceTransferRepo {
    Observable<List<RemittingName>> remittanceName();
    /**
     * Reuses NomineeRelation, the element type NomineeRelationRepo emits.
     */
    Observable<List<NomineeRelation>> remittanceSenderRelation();
    Observable<ApiModel> remittanceTransfer(Map<String, Object> requestData);
}
