/*
 * Sends a cardless-withdrawal request through the injected use case and reports the result through
 * state inherited from BaseVm. loading.b brackets the call, a response is handed to
 * processPaymentResponse, and a thrown error is logged and passed to failurePayment.b through
 * getErrorMessage.
 */
package com.dalbetra.banksmart.android.core.vm.cardlesswithdraw;

import com.dalbetra.banksmart.android.core.domain.interactor.cardlesswithdraw.CardlessWithdrawUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CardlessWithdrawVm extends BaseVm {

    private final CardlessWithdrawUc mCardlessWithdrawUc;

    public CardlessWithdrawVm(CardlessWithdrawUc cardlessWithdrawUc) {
        mCardlessWithdrawUc = cardlessWithdrawUc;
    }

    public void withdraw(Map<String, Object> data) {
        loading.b(true);
        // The use-case call runs on the IO scheduler and its result is observed on the Android
        // main thread; the subscription is handed to disposables.b.
        disposables.b(mCardlessWithdrawUc.withdraw(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiModel -> {
                    loading.b(false);
                    processPaymentResponse(apiModel);
                }, throwable -> {
                    Logger.error(throwable);
                    // The error path makes the same loading.b(false) call as the success path, so
                    // both outcomes close the bracket opened above.
                    loading.b(false);
                    failurePayment.b(getErrorMessage(throwable));
                }));
    }
}
