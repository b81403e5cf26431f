package com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.nomineerelation

import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation
import com.dalbetra.banksmart.android.core.domain.repository.NomineeRelationRepo
import io.reactivex.Observable as l_2

class NomineeRelationUc(
        private val nomineeRelationRepo: NomineeRelationRepo
) {

    /**
     * Builds an alias-to-name lookup from the relations; a repeated alias keeps the last name.
     */
    fun getNomineeRelationMap(): l_2<Map<String, String>> =
            nomineeRelationRepo
                    .getNomineeRelations()
                    .map {
                        val map: MutableMap<String, String> = mutableMapOf()
                        // An empty result gives an empty map rather than an error.
                        if (it.isNotEmpty()) {
                            for ((alias, name) in it) {
                                map[alias] = name
                            }
                        }
                        map
                    }

    fun getNomineeRelation(): l_2<List<NomineeRelation>> {
        return nomineeRelationRepo.getNomineeRelations()
    }

}
