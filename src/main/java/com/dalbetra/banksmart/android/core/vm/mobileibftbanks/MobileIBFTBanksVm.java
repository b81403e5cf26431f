/*
 * Fetches a map of banks from MobileIBFTBankUc and hands it to mobileIBFTBanks, with keys and
 * values exactly as the use case supplies them.
 */
package com.dalbetra.banksmart.android.core.vm.mobileibftbanks;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MobileIBFTBanksVm extends BaseVm {

    public MutableLiveData<Map<String, String>> mobileIBFTBanks = new MutableLiveData<>();

    private final MobileIBFTBankUc mMobileIBFTBankUc;

    public MobileIBFTBanksVm(MobileIBFTBankUc mobileIBFTBankUc) {
        mMobileIBFTBankUc = mobileIBFTBankUc;
    }

    /**
     * No loading or fetching flag is touched here. On error the throwable is logged and an empty
     * HashMap is passed to mobileIBFTBanks. The failure path therefore still yields a map rather
     * than no value, and callers can read an empty map as nothing to show.
     */
    public void getBankList() {
        disposables.b(mMobileIBFTBankUc.getBankList()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(mobileBanks -> {
                    mobileIBFTBanks.b(mobileBanks);
                }, throwable -> {
                    Logger.error(throwable);
                    mobileIBFTBanks.b(new HashMap<>());
                }));
    }
}
