/*
 * Submits login-password and transaction-password changes through ChangePasswordUc and reports
 * each outcome on one of three channels. A response with isSuccess() true goes to that operation's
 * own LiveData. A response reporting failure goes to the shared failure.b as
 * getFailureMessage(apiModel.getMessage()). A thrown error is logged and goes to error.b as
 * getErrorMessage(throwable). Both methods bracket the call with loading.b(true) and
 * loading.b(false) and hand the subscription to disposables.b.
 */
package com.dalbetra.banksmart.android.core.vm.changepassword;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.changepassword.ChangePasswordUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ChangePasswordVm extends BaseVm {

  /**
   * Only successful responses reach these two fields; observers must also watch failure and error
   * to see the other outcomes.
   */
  public MutableLiveData<ApiModel> loginPasswordChangeResponse = new MutableLiveData<>();
  public MutableLiveData<ApiModel> transactionPasswordChangeResponse = new MutableLiveData<>();

  private final ChangePasswordUc mChangePasswordUc;

  public ChangePasswordVm(ChangePasswordUc changePasswordUc) {
    mChangePasswordUc = changePasswordUc;
  }

  public void changeLoginPassword(Map<String, Object> data) {
    loading.b(true);
    disposables.b(mChangePasswordUc.changeLoginPassword(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    apiModel -> {
                      loading.b(false);
                      if (apiModel.isSuccess()) {
                        loginPasswordChangeResponse.b(apiModel);
                      } else {
                        // Both methods share the failure channel, so an observer cannot tell from
                        // it alone which password change was rejected.
                        failure.b(getFailureMessage(apiModel.getMessage()));
                      }
                    },
                    (throwable) -> {
                      Logger.error(throwable);
                      loading.b(false);
                      // Server rejections and thrown errors stay on separate channels here, unlike
                      // CardRequestVm, which sends both to one failure LiveData.
                      error.b(getErrorMessage(throwable));
                    }
            ));
  }

  public void changeTransactionPassword(Map<String, Object> data) {
    loading.b(true);
    disposables.b(mChangePasswordUc.changeTransactionPassword(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    apiModel -> {
                      // Same flow as changeLoginPassword: loading.b(false) runs before the call
                      // that publishes either result.
                      loading.b(false);
                      if (apiModel.isSuccess()) {
                        transactionPasswordChangeResponse.b(apiModel);
                      } else {
                        failure.b(getFailureMessage(apiModel.getMessage()));
                      }
                    },
                    (throwable) -> {
                      Logger.error(throwable);
                      loading.b(false);
                      error.b(getErrorMessage(throwable));
                    }
            ));
  }
}
