/*
 * Fetches the available Languages as an Observable, taking no input.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.Languages;
import io.reactivex.Observable;

public interface ChangeLanguageRepo {
    Observable<Languages> fetchLanguages();
}
