/*
 * Fetches the available languages through ChangeLanguageRepo's fetchLanguages; the answer passes
 * through getLanguages unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.languagechooser

import com.dalbetra.banksmart.android.core.domain.model.Languages
import com.dalbetra.banksmart.android.core.domain.repository.ChangeLanguageRepo
import io.reactivex.Observable

class ChangeLanguageUc(private val changeLanguageRepo: ChangeLanguageRepo) {

    fun getLanguages(): Observable<Languages> = changeLanguageRepo.fetchLanguages()
}
