/*
 * Loads HTML content for a mode string through HTMLContentRepo; the mode is a plain string, so an
 * HTMLContentMode has to be passed by its value.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.htmlcontent

import com.dalbetra.banksmart.android.core.domain.model.HTMLContentApi
import com.dalbetra.banksmart.android.core.domain.repository.HTMLContentRepo
import io.reactivex.Observable

class HTMLContentUc(private val htmlContentRepo: HTMLContentRepo) {

    fun htmlContent(mode: String): Observable<HTMLContentApi> = htmlContentRepo.htmlContent(mode)
}
