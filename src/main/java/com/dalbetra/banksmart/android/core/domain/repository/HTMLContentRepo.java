/*
 * A single method that turns a mode string into an HTMLContentApi stream.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.HTMLContentApi;
import io.reactivex.Observable;

public interface HTMLContentRepo {
    Observable<HTMLContentApi> htmlContent(String mode);
}
