/*
 * Loads the list of IPO offerings and submits IPO applications through CasbaIpoUc, publishing the
 * results as LiveData. It uses BaseVm's getters: getLoading() brackets each call, getHasData()
 * records whether the last fetch returned rows, and each subscription is added to
 * getDisposables(). Both calls run on the IO scheduler and deliver on the Android main thread,
 * where LiveData.setValue must be called.
 */
package com.dalbetra.banksmart.android.core.vm.casbaipo;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.casbaipo.CasbaIpoUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.IpoDetail;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CasbaIpoVm extends BaseVm {

  public MutableLiveData<List<IpoDetail>> ipoDetailList = new MutableLiveData<>();
  public MutableLiveData<ApiModel> applyIpoSuccess = new MutableLiveData<>();
  public MutableLiveData<ApiModel> applyIpoFailure = new MutableLiveData<>();

  private final CasbaIpoUc mCasbaIpoUc;

  public CasbaIpoVm(CasbaIpoUc casbaIpoUc) {
    mCasbaIpoUc = casbaIpoUc;
    // hasData reads false before any fetch, so it becomes true only after a fetch that returns at
    // least one row.
    getHasData().setValue(false);
  }

  public void applyIpo(Map<String, Object> body) {
    getLoading().setValue(true);
    getDisposables().add(mCasbaIpoUc.applyIPo(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(apiModel -> {
          getLoading().setValue(false);
          if (apiModel.isSuccess()) {
            applyIpoSuccess.setValue(apiModel);
          } else {
            applyIpoFailure.setValue(apiModel);
          }
        }, throwable -> {
          Logger.error(throwable);
          getLoading().setValue(false);
          // The throwable is only logged; observers receive a newly constructed ApiModel, not
          // anything derived from the error.
          applyIpoFailure.setValue(new ApiModel());
        }));
  }

  public void getIpoDetail() {
    getLoading().setValue(true);
    getDisposables().add(mCasbaIpoUc.getIpoDetail()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ipoDetails -> {
          getLoading().setValue(false);
          // An empty result and an error, handled below, publish the same state: hasData false and
          // a fresh empty list. Observers therefore never receive a null list from this method.
          if (!ipoDetails.isEmpty()) {
            getHasData().setValue(true);
            ipoDetailList.setValue(ipoDetails);
          } else {
            getHasData().setValue(false);
            ipoDetailList.setValue(new ArrayList<>());
          }
        }, throwable -> {
          Logger.error(throwable);
          getHasData().setValue(false);
          getLoading().setValue(false);
          ipoDetailList.setValue(new ArrayList<>());
        }));
  }
}
