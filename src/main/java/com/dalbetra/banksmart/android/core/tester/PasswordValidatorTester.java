/*
 * Always reports the password as valid: it emits a success model with a fixed message at once and
 * takes no input.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

public final class PasswordValidatorTester {

    private PasswordValidatorTester(){
    }

    public static Observable<ApiModel> test(){
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setMessage("Password is valid");
        return Observable.just(apiModel);
    }
}
