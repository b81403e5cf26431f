/*
 * Use case for IPO applications that delegates everything to the repository. applyIPo sends the
 * application map, getIpoDetail streams the list of IpoDetail records, and clearData asks the
 * repository to drop what it holds.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.casbaipo;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.IpoDetail;
import com.dalbetra.banksmart.android.core.domain.repository.CasbaIpoRepo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CasbaIpoUc {
    private final CasbaIpoRepo mCasbaIpoRepo;

    public CasbaIpoUc(CasbaIpoRepo mCasbaIpoRepo) {
        this.mCasbaIpoRepo = mCasbaIpoRepo;
    }

    public Observable<ApiModel> applyIPo(Map<String,Object> data){
        return mCasbaIpoRepo.applyIpo(data);
    }

    public Observable<List<IpoDetail>> getIpoDetail(){
        return mCasbaIpoRepo.getIpoDetail();
    }

    /**
     * Returns nothing to subscribe to; the repository call happens as soon as this is invoked.
     */
    public void clearData(){
        mCasbaIpoRepo.clearData();
    }
}
