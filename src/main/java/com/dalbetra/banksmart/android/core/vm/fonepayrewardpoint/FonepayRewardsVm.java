/*
 * Loads reward points and transaction history for the given request and splits the result across
 * LiveData fields: the total points string, a success payload when history is present, and a
 * failure payload otherwise. hasData starts false and tracks whether the last response had any
 * history entries. A fallback object with a false ServerResponse, points of "N/A" and an empty
 * history is built on each call and posted as the failure payload on every failure path.
 */
package com.dalbetra.banksmart.android.core.vm.fonepayrewardpoint;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.fonepayrewardpoint.FonepayRewardsUc;
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsApi;
import com.dalbetra.banksmart.android.core.domain.model.ServerResponse;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;
import com.google.gson.n_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FonepayRewardsVm extends BaseVm {

    private final FonepayRewardsUc mFonepayRewardsUc;

    public MutableLiveData<String> fonepayRewardPoints = new MutableLiveData<>();

    public MutableLiveData<FonepayRewardsApi> fonepayRewardsSuccessData = new MutableLiveData<>();
    public MutableLiveData<FonepayRewardsApi> fonepayRewardsFailureData = new MutableLiveData<>();

    public MutableLiveData<String> dateValidationMessage = new MutableLiveData<>();

    public FonepayRewardsVm(FonepayRewardsUc fonepayRewardsUc) {
        mFonepayRewardsUc = fonepayRewardsUc;
        hasData.setValue(false);

    }

    public void fetchNewFonepayRewards(n_2 requestParams) {
        showProgress.setValue(true);
        // The callbacks capture this fallback; the lambda parameter fonePayRewardsApi, with a
        // capital P, is the server result, while fonepayRewardsApi is this local fallback.
        FonepayRewardsApi fonepayRewardsApi = new FonepayRewardsApi();
        fonepayRewardsApi.setServerResponse(new ServerResponse(false));
        fonepayRewardsApi.setTotalPoints("N/A");
        fonepayRewardsApi.setTxnHistory(new ArrayList<>());

        disposables.add(
                mFonepayRewardsUc.fetchFonepayRewards(requestParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fonePayRewardsApi -> {
                            showProgress.setValue(false);
                            if (fonePayRewardsApi != null) {
                                // Points are published whenever the response carries them, even
                                // when the history is empty and the failure branch below is taken,
                                // so the points display can update independently of the list.
                                if (fonePayRewardsApi.getTotalPoints() != null)
                                    fonepayRewardPoints.setValue(fonePayRewardsApi.getTotalPoints());
                                if (fonePayRewardsApi.getTxnHistory() != null && !fonePayRewardsApi.getTxnHistory().isEmpty()) {
                                    hasData.setValue(true);
                                    fonepayRewardsSuccessData.setValue(fonePayRewardsApi);
                                } else {
                                    hasData.setValue(false);
                                    // Posts the local fallback rather than the server response, so
                                    // observers of the failure field always receive an empty
                                    // history, "N/A" points and a false ServerResponse.
                                    fonepayRewardsFailureData.setValue(fonepayRewardsApi);
                                }
                            } else {
                                hasData.setValue(false);
                                fonepayRewardsFailureData.setValue(fonepayRewardsApi);
                            }
                        }, ex -> {
                            Logger.error(ex);
                            showProgress.setValue(false);
                            hasData.setValue(false);
                            fonepayRewardsFailureData.setValue(fonepayRewardsApi);
                        })
        );
    }
}
