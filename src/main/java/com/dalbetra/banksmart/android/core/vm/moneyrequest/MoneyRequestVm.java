/*
 * Backs the money request screens. There are four list getters, for sent and received requests in
 * detail and history form, plus approve, reject and request actions that each report success and
 * failure on their own fields. Every call runs through MoneyRequestUc and keeps its subscription
 * in the inherited disposables. The list getters share the inherited fetchingData and hasData
 * flags, and the three actions share the inherited loading flag.
 */
package com.dalbetra.banksmart.android.core.vm.moneyrequest;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.moneyrequest.MoneyRequestUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MoneyRequestVm extends BaseVm {


    /**
     * Each of the four list fields is written only by its matching get method, and only when the
     * response is successful and its request list is not empty.
     */
    public MutableLiveData<List<MoneyRequest>> moneyRequestSentDetails = new MutableLiveData<>();
    public MutableLiveData<List<MoneyRequest>> moneyRequestReceivedDetails = new MutableLiveData<>();
    public MutableLiveData<List<MoneyRequest>> moneyRequestSentHistory = new MutableLiveData<>();
    public MutableLiveData<List<MoneyRequest>> moneyRequestReceivedHistory = new MutableLiveData<>();
    /**
     * approveMoneyRequest and rejectMoneyRequest both write to these two fields, so an observer
     * cannot tell from them alone which action produced a result.
     */
    public MutableLiveData<ApiModel> approveRejectSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> approveRejectFailure = new MutableLiveData<>();
    /**
     * Only requestMoney writes these fields. A thrown error in requestMoney goes to the inherited
     * error field instead of requestMoneyFailure.
     */
    public MutableLiveData<ApiModel> requestMoneySuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> requestMoneyFailure = new MutableLiveData<>();

    private final MoneyRequestUc mMoneyRequestUc;

    /**
     * The four refresh calls are issued on the use case as soon as the view model is built, before
     * any get method subscribes. Whatever they return is not used here.
     */
    public MoneyRequestVm(MoneyRequestUc moneyRequestUc) {
        mMoneyRequestUc = moneyRequestUc;
        mMoneyRequestUc.refreshSentMoneyDetails();
        mMoneyRequestUc.refreshReceivedMoneyDetails();
        mMoneyRequestUc.refreshSentMoneyHistory();
        mMoneyRequestUc.refreshReceivedMoneyHistory();
    }

    /**
     * serviceParams is passed to the use case unchanged, and loading surrounds the call. An
     * unsuccessful response and a thrown error both end in approveRejectFailure. For the first,
     * getFailureMessage is built from the server message; for the second, from the throwable's
     * localized message.
     */
    public void approveMoneyRequest(Map<String, Object> serviceParams) {
        loading.b(true);
        disposables.b(mMoneyRequestUc.approveMoneyRequest(serviceParams)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if (apiModel.isSuccess()) {
                        approveRejectSuccess.b(apiModel);
                    } else {
                        approveRejectFailure.b(getFailureMessage(apiModel.getMessage()));
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    approveRejectFailure.b(getFailureMessage(throwable.getLocalizedMessage()));
                }));
    }

    /**
     * The four get methods share this shape and the same fetchingData and hasData fields, so those
     * flags are not tied to any one list. A response reaches moneyRequestReceivedDetails only if
     * isSuccess is true and getMoneyRequest is not empty. For example, a successful response
     * carrying zero requests passes false to hasData and leaves the list field as it was.
     */
    public void getReceivedMoneyDetails() {
        fetchingData.b(true);
        disposables.b(mMoneyRequestUc.getReceivedMoneyDetails()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(moneyRequestApi -> {
                    fetchingData.b(false);
                    if (moneyRequestApi.isSuccess() && !moneyRequestApi.getMoneyRequest().isEmpty()) {
                        hasData.b(true);
                        moneyRequestReceivedDetails.b(moneyRequestApi.getMoneyRequest());
                    } else {
                        hasData.b(false);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    fetchingData.b(false);
                    hasData.b(false);

                }));
    }

    /**
     * Follows the same flow as getReceivedMoneyDetails, but feeds moneyRequestReceivedHistory.
     * Errors are logged and pass false to both shared flags.
     */
    public void getReceivedMoneyHistory() {
        fetchingData.b(true);
        disposables.b(mMoneyRequestUc.getReceivedMoneyHistory()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(moneyRequestApi -> {
                    fetchingData.b(false);
                    if (moneyRequestApi.isSuccess() && !moneyRequestApi.getMoneyRequest().isEmpty()) {
                        hasData.b(true);
                        moneyRequestReceivedHistory.b(moneyRequestApi.getMoneyRequest());
                    } else {
                        hasData.b(false);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    fetchingData.b(false);
                    hasData.b(false);

                }));
    }

    /**
     * Follows the same flow, feeding moneyRequestSentDetails. An unsuccessful or empty response
     * changes only hasData.
     */
    public void getSentMoneyDetails() {
        fetchingData.b(true);
        disposables.b(mMoneyRequestUc.getSentMoneyDetails()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(moneyRequestApi -> {
                    fetchingData.b(false);
                    if (moneyRequestApi.isSuccess() && !moneyRequestApi.getMoneyRequest().isEmpty()) {
                        hasData.b(true);
                        moneyRequestSentDetails.b(moneyRequestApi.getMoneyRequest());
                    } else {
                        hasData.b(false);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    fetchingData.b(false);
                    hasData.b(false);

                }));
    }

    /**
     * Follows the same flow, feeding moneyRequestSentHistory. An error is logged and otherwise
     * only resets the two shared flags.
     */
    public void getSentMoneyHistory() {
        fetchingData.b(true);
        disposables.b(mMoneyRequestUc.getSentMoneyHistory()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(moneyRequestApi -> {
                    fetchingData.b(false);
                    if (moneyRequestApi.isSuccess() && !moneyRequestApi.getMoneyRequest().isEmpty()) {
                        hasData.b(true);
                        moneyRequestSentHistory.b(moneyRequestApi.getMoneyRequest());
                    } else {
                        hasData.b(false);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    fetchingData.b(false);
                    hasData.b(false);

                }));
    }

    /**
     * Mirrors approveMoneyRequest, using the reject call on the use case, and reports to the same
     * approveRejectSuccess and approveRejectFailure fields. The failure text is built with
     * getFailureMessage in the same way.
     */
    public void rejectMoneyRequest(Map<String, Object> serviceParams) {
        loading.b(true);
        disposables.b(mMoneyRequestUc.rejectMoneyRequest(serviceParams)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if (apiModel.isSuccess()) {
                        approveRejectSuccess.b(apiModel);
                    } else {
                        approveRejectFailure.b(getFailureMessage(apiModel.getMessage()));
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    approveRejectFailure.b(getFailureMessage(throwable.getLocalizedMessage()));
                }));
    }


    /**
     * Unlike approve and reject, an unsuccessful response is forwarded whole to
     * requestMoneyFailure, without going through getFailureMessage. A thrown error is logged and
     * then passed through getFailureMessage to the inherited error field.
     */
    public void requestMoney(Map<String, Object> serviceParams) {
        loading.b(true);
        disposables.b(mMoneyRequestUc.requestMoney(serviceParams)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if (apiModel.isSuccess()) {
                        requestMoneySuccess.b(apiModel);
                    } else {
                        requestMoneyFailure.b(apiModel);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    error.b(getFailureMessage(throwable.getLocalizedMessage()));
                }));
    }


}
