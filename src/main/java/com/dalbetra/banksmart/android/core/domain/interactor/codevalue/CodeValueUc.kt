/*
 * Looks up a single string value by its code through CodeValueRepo and returns it as an
 * observable.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.codevalue

import com.dalbetra.banksmart.android.core.domain.repository.CodeValueRepo
import io.reactivex.Observable

class CodeValueUc(private val codeValueRepo: CodeValueRepo) {

    fun getValue(code: String): Observable<String> = codeValueRepo.getValue(code)
}
