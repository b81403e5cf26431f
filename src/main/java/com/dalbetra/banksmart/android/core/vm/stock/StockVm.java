/*
 * Holds the four rate strings of one stock quote for a screen to observe, filled by
 * getStockDetails from the StockUc result. The fetch passes true to fetchingData before the
 * request and false on every outcome. hasData gets true at construction and on a successful
 * response, and false on a non-success response or an error.
 */
package com.dalbetra.banksmart.android.core.vm.stock;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.stock.StockUc;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StockVm extends BaseVm {

    public StockVm(StockUc mStockUseCase) {
        this.mStockUseCase = mStockUseCase;
        hasData.b(true);
    }

    private final StockUc mStockUseCase;
    public MutableLiveData<String> maximumRate = new MutableLiveData<>();
    public MutableLiveData<String> minimumRate = new MutableLiveData<>();
    public MutableLiveData<String> tradedRate = new MutableLiveData<>();
    public MutableLiveData<String> closingRate = new MutableLiveData<>();


    public void getStockDetails() {
        fetchingData.b(true);
        disposables.b(mStockUseCase.execute()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(api -> {
                    fetchingData.b(false);
                    if(api.isSuccess()) {
                        hasData.b(true);
                        // Only the first entry of the stock list is read, and all four rates come
                        // from that same entry.
                        tradedRate.b(api.getStockList().get(0).getTradedRate());
                        closingRate.b(api.getStockList().get(0).getClosingRate());
                        minimumRate.b(api.getStockList().get(0).getMinimumRate());
                        maximumRate.b(api.getStockList().get(0).getMaximumRate());
                    } else hasData.b(false);
                }, e -> {
                    // An error is logged and then handled like a non-success response: false goes
                    // to both fetchingData and hasData, and no rate is passed on.
                    Logger.error(e);
                    fetchingData.b(false);
                    hasData.b(false);
                })
        );

    }
}
