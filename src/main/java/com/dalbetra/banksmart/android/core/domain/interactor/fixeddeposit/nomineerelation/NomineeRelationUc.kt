/*
 * Exposes nominee relations from the repository either as the raw list or as a map from each
 * relation's alias to its name. Each call asks the repository again.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.nomineerelation

import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation
import com.dalbetra.banksmart.android.core.domain.repository.NomineeRelationRepo
import io.reactivex.Observable

class NomineeRelationUc(
        private val nomineeRelationRepo: NomineeRelationRepo
) {

    fun getNomineeRelationMap(): Observable<Map<String, String>> =
            nomineeRelationRepo
                    .getNomineeRelations()
                    .map {
                        val map: MutableMap<String, String> = mutableMapOf()
                        if (it.isNotEmpty()) {
                            // Destructures each relation into alias and name; a repeated alias
                            // keeps the last name, and an empty list gives an empty map.
                            for ((alias, name) in it) {
                                map[alias] = name
                            }
                        }
                        map
                    }

    fun getNomineeRelation(): Observable<List<NomineeRelation>> {
        return nomineeRelationRepo.getNomineeRelations()
    }

}
