/*
 * Posts a complaint through ComplainUc, either for a logged-in user or without login, and reports
 * the result through one shared pair of LiveData fields. Both request methods follow the same
 * steps. loading is given true before the call and false in each callback. A reply goes to the
 * success or failure field by its isSuccess() flag. An error is logged and converted by the
 * inherited getErrorMessage before it reaches the failure field.
 */
package com.dalbetra.banksmart.android.core.vm.complain;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ComplainVm extends BaseVm {

    private final ComplainUc mComplainUc;

    /**
     * Both request methods feed these two fields, so an observer can't tell from a value alone
     * which of the two paths produced it.
     */
    public MutableLiveData<ApiModel> complainSuccessResponse = new MutableLiveData<>();
    public MutableLiveData<ApiModel> complainFailureResponse = new MutableLiveData<>();

    public ComplainVm(ComplainUc complainUc) {
        this.mComplainUc = complainUc;
    }

    public void requestComplain(Map<String, Object> data) {
        loading.b(true);

        disposables.b(mComplainUc.postComplain(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Consumer<ApiModel>) model -> {
                    loading.b(false);
                    if (model.isSuccess()) {
                        complainSuccessResponse.b(model);
                    } else {
                        complainFailureResponse.b(model);
                    }
                }, (Consumer<Throwable>) e -> {
                    Logger.error(e);
                    loading.b(false);
                    complainFailureResponse.b(getErrorMessage(e));
                })
        );
    }

    /**
     * Same flow as requestComplain, but it calls postComplainWithoutLogin; its outcome lands in
     * the same two fields, and its failure handling matches line for line.
     */
    public void requestComplainWithoutLogin(Map<String, Object> data) {
        loading.b(true);

        disposables.b(mComplainUc.postComplainWithoutLogin(data)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Consumer<ApiModel>) model -> {
                    loading.b(false);
                    if (model.isSuccess()) {
                        complainSuccessResponse.b(model);
                    } else {
                        complainFailureResponse.b(model);
                    }
                }, (Consumer<Throwable>) e -> {
                    Logger.error(e);
                    loading.b(false);
                    complainFailureResponse.b(getErrorMessage(e));
                })
        );
    }
}
