/*
 * Drives six card operations, each passing a caller-built map to the matching CardRequestUc
 * method. Every method follows one sequence: call loading.b(true), run the call on the IO
 * scheduler, observe on the main thread, call loading.b(false), then route the result. A response
 * whose isSuccess() is true goes to that operation's success LiveData, and any other response goes
 * to its failure LiveData. A thrown error is logged, and getErrorMessage(throwable) goes to the
 * same failure LiveData. All six operations share the inherited loading and disposables fields.
 */
package com.dalbetra.banksmart.android.core.vm.cardrequest;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CardRequestVm extends BaseVm {

  private final CardRequestUc mCardRequestUc;
  /**
   * Fields come in success/failure pairs, one pair per operation. Each failure field receives both
   * server responses that report failure and the value built from a thrown error, so its observers
   * must handle either source.
   */
  public MutableLiveData<ApiModel> cardRequestSuccess = new MutableLiveData<>();
  public MutableLiveData<ApiModel> cardRequestFailure = new MutableLiveData<>();

  public MutableLiveData<ApiModel> blockCardRequestSuccess = new MutableLiveData<>();
  public MutableLiveData<ApiModel> blockCardRequestFailure = new MutableLiveData<>();

  public MutableLiveData<ApiModel> atmCardCaptureSuccess = new MutableLiveData<>();
  public MutableLiveData<ApiModel> atmCardCaptureFailure = new MutableLiveData<>();

  public MutableLiveData<ApiModel> cardReIssuranceRequestSuccess = new MutableLiveData<>();
  public MutableLiveData<ApiModel> cardReIssuranceRequestFailure = new MutableLiveData<>();

  public MutableLiveData<ApiModel> cardRepinSuccess = new MutableLiveData<>();
  public MutableLiveData<ApiModel> cardRepinFailure = new MutableLiveData<>();

  public MutableLiveData<ApiModel> cardRenewRequestSuccess = new MutableLiveData<>();
  public MutableLiveData<ApiModel> cardRenewRequestFailure = new MutableLiveData<>();

  public CardRequestVm(CardRequestUc cardRequestUc) {
    mCardRequestUc = cardRequestUc;
  }

  /**
   * The map is passed unchanged to the use case; this class does no checking of its keys or
   * values.
   */
  public void cardRequest(Map<String, Object> data) {
    loading.b(true);
    // Each call hands a new subscription to disposables.b and nothing tracks requests already
    // running, so calling the method twice starts two independent requests.
    disposables.b(mCardRequestUc.cardRequest(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(apiModel -> {
          loading.b(false);
          // Receiving a response is not enough: isSuccess() decides the branch, so a reply that
          // reports failure goes to cardRequestFailure rather than cardRequestSuccess.
          if (apiModel.isSuccess()) {
            cardRequestSuccess.b(apiModel);
          } else {
            cardRequestFailure.b(apiModel);
          }
        }, throwable -> {
          // Any error the stream signals ends up here instead of in the success lambda;
          // getErrorMessage turns the throwable into the value cardRequestFailure receives.
          Logger.error(throwable);
          loading.b(false);
          cardRequestFailure.b(getErrorMessage(throwable));
        }));
  }

  public void blockCardRequest(Map<String, Object> data) {
    loading.b(true);
    disposables.b(mCardRequestUc.blockCardRequest(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(apiModel -> {
          loading.b(false);
          // Follows the same rule as cardRequest; the if/else without braces controls exactly one
          // statement per branch.
          if (apiModel.isSuccess())
            blockCardRequestSuccess.b(apiModel);
          else
            blockCardRequestFailure.b(apiModel);
        }, throwable -> {
          Logger.error(throwable);
          loading.b(false);
          blockCardRequestFailure.b(getErrorMessage(throwable));
        }));
  }

  public void atmCardCapture(Map<String, Object> data) {
    loading.b(true);
    disposables.b(mCardRequestUc.atmCardCapture(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(apiModel -> {
          loading.b(false);
          if (apiModel.isSuccess()) {
            atmCardCaptureSuccess.b(apiModel);
          } else {
            atmCardCaptureFailure.b(apiModel);
          }
        }, throwable -> {
          Logger.error(throwable);
          loading.b(false);
          atmCardCaptureFailure.b(getErrorMessage(throwable));
        }));
  }

  public void cardReIssuranceRequest(Map<String, Object> data) {
    loading.b(true);
    disposables.b(mCardRequestUc.cardReIssuranceRequest(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(apiModel -> {
          loading.b(false);
          if (apiModel.isSuccess()) {
            cardReIssuranceRequestSuccess.b(apiModel);
          } else {
            cardReIssuranceRequestFailure.b(apiModel);
          }
        }, throwable -> {
          Logger.error(throwable);
          loading.b(false);
          cardReIssuranceRequestFailure.b(getErrorMessage(throwable));
        }));
  }

  /**
   * The public method is spelled RePin, while the use-case method and the LiveData fields use
   * Repin; callers must use this spelling.
   */
  public void cardRePinRequest(Map<String, Object> data) {
    loading.b(true);
    disposables.b(mCardRequestUc.cardRepinRequest(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(apiModel -> {
          loading.b(false);
          if (apiModel.isSuccess()) {
            cardRepinSuccess.b(apiModel);
          } else {
            cardRepinFailure.b(apiModel);
          }
        }, throwable -> {
          Logger.error(throwable);
          loading.b(false);
          cardRepinFailure.b(getErrorMessage(throwable));
        }));
  }

  public void cardRenewRequest(Map<String, Object> data) {
    loading.b(true);
    disposables.b(mCardRequestUc.cardRenewRequest(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(apiModel -> {
          // In every method, loading.b(false) runs before the result is published, on both the
          // response path and the error path.
          loading.b(false);
          if (apiModel.isSuccess()) {
            cardRenewRequestSuccess.b(apiModel);
          } else {
            cardRenewRequestFailure.b(apiModel);
          }
        }, throwable -> {
          Logger.error(throwable);
          loading.b(false);
          cardRenewRequestFailure.b(getErrorMessage(throwable));
        }));
  }
}
