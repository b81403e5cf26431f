package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.HTMLContentApi
import io.reactivex.Observable

interface HTMLContentRepo {
    fun htmlContent(mode: String): Observable<HTMLContentApi>
}
