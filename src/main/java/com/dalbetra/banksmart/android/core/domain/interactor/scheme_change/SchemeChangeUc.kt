/*
 * Turns the repository's scheme-type response into a map from value to label, and passes
 * scheme-change requests straight through to the repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.scheme_change

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.SchemeChangeRepo
import io.reactivex.Observable

class SchemeChangeUc(private val schemeChangeRepo: SchemeChangeRepo) {
    fun schemeTypes(): Observable<Map<String, String>> = schemeChangeRepo.schemeTypes()
        .map {
            // The map stays empty when the response is unsuccessful or lists no types. If a value
            // appears more than once, the label seen last wins.
            mutableMapOf<String, String>().also { map ->
                if (it.isSuccess && it.schemeType.isNotEmpty()) {
                    it.schemeType.forEach { schemeType ->
                        map[schemeType.value] = schemeType.label
                    }
                }
            }
        }

    fun changeScheme(data: Map<String, Any>): Observable<ApiModel> = schemeChangeRepo.changeScheme(data)
}
