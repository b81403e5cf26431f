/*
 * Builds canned ApiModel responses wrapped in RxJava Observables, so callers can drive success,
 * failure and retry paths without a server. Each method creates a fresh ApiModel, sets a few
 * fields and emits it once before completing. Some of the methods delay that emission to mimic
 * network latency.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ApiModelTester {
        private ApiModelTester(){}

        public static Observable<ApiModel> test() {
                ApiModel apiModel = new ApiModel();
                apiModel.setSuccess(true);
                apiModel.setMessage("Request completed successfully!");
                apiModel.setTxnPasswordStatusCode("ITP");
                apiModel.setRetry(false);
                // delay holds both the single item and the completion for 3 seconds, by default on
                // RxJava's computation scheduler, so subscribers receive it off their own thread.
                return Observable.just(apiModel).delay(3, TimeUnit.SECONDS);
        }

        /**
         * Mirrors test() with success false and retry true, after the same 3-second delay.
         */
        static Observable<ApiModel> failureResponse() {
                ApiModel apiModel = new ApiModel();
                apiModel.setSuccess(false);
                apiModel.setMessage("failed");
                apiModel.setRetry(true);
                return Observable.just(apiModel).delay(3, TimeUnit.SECONDS);
        }

        /**
         * Returns exactly what test() returns, whatever the map holds.
         */
        public static Observable<ApiModel> testApiResponse(Map<String, String> data) {
                return test();
        }

        /**
         * Code 202 with success false and no message; unlike test(), it emits at once with no
         * delay.
         */
        public static Observable<ApiModel> complainTest(Map<String, Object> data) {
                ApiModel apiModel = new ApiModel();
                apiModel.setCode(202);
                apiModel.setSuccess(false);
                return Observable.just(apiModel);
        }

        private static Observable<ApiModel> failureComplainTest() {
                ApiModel apiModel = new ApiModel();
                apiModel.setSuccess(false);
                apiModel.setMessage("Complain Data Not Obtained.");
                apiModel.setCode(202);

                return Observable.just(apiModel);
        }

        private static Observable<ApiModel> successTest() {
                ApiModel apiModel = new ApiModel();
                apiModel.setSuccess(true);
                apiModel.setMessage("Complain Data Obtained Successfully.");
                apiModel.setCode(200);

                return Observable.just(apiModel);
        }
}
