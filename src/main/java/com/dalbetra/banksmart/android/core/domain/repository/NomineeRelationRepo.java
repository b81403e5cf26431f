/*
 * One parameterless call that emits a list of NomineeRelation, a type RemittanceTransferRepo also
 * returns.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation;
import io.reactivex.Observable;
import java.util.List;

public interface NomineeRelationRepo {
    Observable<List<NomineeRelation>> getNomineeRelations();
}
