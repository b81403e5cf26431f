/*
 * Exposes the login terms-and-conditions request: loginTermsAndCondition asks
 * LoginTermsAndConditionRepo for it and returns that repository's Observable of ApiModel
 * unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.logintermsandcondition

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.LoginTermsAndConditionRepo
import io.reactivex.Observable

class LoginTermsAndConditionUc(private val loginTermsAndConditionRepo: LoginTermsAndConditionRepo) {

    fun loginTermsAndCondition(): Observable<ApiModel> = loginTermsAndConditionRepo.loginTermsAndCondition()
}
