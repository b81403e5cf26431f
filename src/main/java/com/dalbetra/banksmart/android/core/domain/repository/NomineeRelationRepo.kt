package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation
import io.reactivex.Observable

interface NomineeRelationRepo {
    fun getNomineeRelations(): Observable<List<NomineeRelation>>
}
