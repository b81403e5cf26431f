/*
 * One parameterless call whose result is the generic ApiModel type.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;

public interface LoginTermsAndConditionRepo {
    Observable<ApiModel> loginTermsAndCondition();
}
