/*
 * Manages a customer's linked accounts through LinkedAccountUc: it lists them, adds one from form
 * data and removes one by an encrypted request. Each public method runs one use-case call and
 * routes the outcome into its own LiveData fields. Add and remove report through loading, while
 * listing reports through showProgress. The constructor calls refresh on the use case and passes
 * false to hasData before any list has been fetched.
 */
package com.dalbetra.banksmart.android.core.vm.linkedaccount;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LinkedAccountVm extends BaseVm {

    private final LinkedAccountUc mLinkedAccountUc;

    public MutableLiveData<List<LinkedAccount>> linkedAccountList = new MutableLiveData<>();
    public MutableLiveData<ApiModel> addSuccessResponse = new MutableLiveData<>();
    public MutableLiveData<ApiModel> addFailureResponse = new MutableLiveData<>();
    public MutableLiveData<ApiModel> removeDataResponse = new MutableLiveData<>();

    public LinkedAccountVm(LinkedAccountUc linkedAccountUc){
        mLinkedAccountUc = linkedAccountUc;
        mLinkedAccountUc.refresh();

        hasData.b(false);
    }

    /**
     * formData goes to the use case unchanged. An answered request ends in addSuccessResponse or
     * addFailureResponse, depending on isSuccess. A thrown error goes to error as the text from
     * getErrorMessage. loading receives false on every path.
     */
    public void addLinkedAccount(Map<String, Object> formData){
        loading.b(true);

        disposables.b(mLinkedAccountUc.addLinkedAccount(formData)
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(apiModel -> {
                    loading.b(false);
                    if(apiModel.isSuccess()){
                        addSuccessResponse.b(apiModel);
                    }else{
                        addFailureResponse.b(apiModel);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    error.b(getErrorMessage(throwable));
                })
        );
    }

    /**
     * Observers always receive a non-null list. They get the fetched accounts only when the
     * response is successful and its list is non-null and non-empty. Otherwise they get an empty
     * list, with hasData false. For example, a successful response holding zero accounts is
     * treated the same as a failure.
     */
    public void getLinkedAccounts(){
        showProgress.b(true);

        disposables.b(mLinkedAccountUc.getLinkedAccounts()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(linkedAccountApi -> {
                    showProgress.b(false);
                    if(linkedAccountApi.isSuccess() && (linkedAccountApi.getLinkedAccountList() != null
                                            && !linkedAccountApi.getLinkedAccountList().isEmpty())){
                        hasData.b(true);
                        linkedAccountList.b(linkedAccountApi.getLinkedAccountList());
                    }else{
                        hasData.b(false);
                        linkedAccountList.b(new ArrayList<>());
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    showProgress.b(false);
                    hasData.b(false);
                    linkedAccountList.b(new ArrayList<>());
                })
        );
    }

    /**
     * Unlike addLinkedAccount, an unsuccessful response goes to the shared failure field rather
     * than a dedicated one. Observers of failure therefore also see removal rejections.
     */
    public void removeLinkedAccount(String encryptedRequest){
        loading.b(true);

        disposables.b(mLinkedAccountUc.removeLinkedAccount(encryptedRequest)
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(apiModel -> {
                    loading.b(false);
                    if (apiModel.isSuccess()) {
                        removeDataResponse.b(apiModel);

                    } else {
                        failure.b(apiModel);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    error.b(getErrorMessage(throwable));
                })
        );
    }
}
