/*
 * Stubs the security-answer check of the forgot-password flow: it inspects the request's device
 * id, username and answer list and emits a single ApiModel after a three-second delay.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ForgotPasswordAnswerRequest;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public final class ForgotPasswordVerifyAnswersTester {

    private ForgotPasswordVerifyAnswersTester() {
    }

    public static Observable<ApiModel> test(ForgotPasswordAnswerRequest forgotPasswordAnswerRequest) {
        ApiModel apiModel = new ApiModel();
        // Any one of these fails the check: a null device id, a null username, or an empty answer
        // list. size() <= 0 is the same as size() == 0, since a size is never negative.
        if (forgotPasswordAnswerRequest.getDeviceId() == null ||
                forgotPasswordAnswerRequest.getUsername() == null ||
                forgotPasswordAnswerRequest.getSecurityQuestionAnswer().size() <= 0) {

            apiModel.setSuccess(false);
            // The failure branch uses a failure message; the UI can still look at the
            // success flag, not the text.
            apiModel.setMessage("Verification failed");
            apiModel.setRetry(false);

        } else {
            apiModel.setSuccess(true);
            apiModel.setMessage("Success");
            apiModel.setRetry(true);
            return Observable.just(apiModel).delay(3L, TimeUnit.SECONDS);
        }

        return Observable.just(apiModel).delay(3L, TimeUnit.SECONDS);
    }

}
