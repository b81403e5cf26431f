/*
 * Exposes bank lists from two use cases as LiveData for screens that choose a destination bank.
 * Each fetch method subscribes on the IO scheduler and delivers on the main thread. It adds its
 * subscription to the inherited disposables and logs any error. On error it falls back to an empty
 * map or list, so observers see an empty value rather than nothing. Two sources write to
 * banksList: the mobile IBFT list converted to FonepayBank objects, and the Connect IPS list.
 * Whichever of those two requests finishes last decides what banksList holds.
 */
package com.dalbetra.brarilia.android.fund_transfer.vm.mobileibftbanks

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.model.FonepayBank
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MobileIBFTBanksVm(
        private val mobileIBFTBankUc: MobileIBFTBankUc,
        private val connectIpsUc: ConnectIpsUc
): BaseVm() {

    @JvmField
    val mobileIBFTBanks = MutableLiveData<Map<String, String>>()
    val banksList = MutableLiveData<List<FonepayBank>>()
    val bankListWithoutSameBank = MutableLiveData<Map<String, String>>()

    fun getBankList() {
        disposables.add(
            mobileIBFTBankUc.getBankList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        mobileIBFTBanks.value = it
                    }, {
                        Logger.error(it)
                        mobileIBFTBanks.value = emptyMap()
                    })
        )
    }

    fun getBankListAsFonePayBankList() {
        disposables.add(
                mobileIBFTBankUc.getBankListAsFonePayBankList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Only the banks property of the response is kept, and the wrapper
                            // around it is dropped.
                            banksList.value = it.banks
                        }, {
                            Logger.error(it)
                            banksList.value = emptyList()
                        })
        )
    }

    fun getConnectIpsBankList() {
        disposables.add(
                connectIpsUc.getBanksAsFonePayBank()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            banksList.value = it
                        }, {
                            Logger.error(it)
                            banksList.value = emptyList()
                        })
        )
    }


    /**
     * The data map is passed unchanged to the use case, and this class does no filtering of its
     * own. The result, or an empty map on error, goes to bankListWithoutSameBank, separate from
     * mobileIBFTBanks.
     */
    fun getBankListWithoutSameBank(data: Map<String, Any>) {
        disposables.add(
                mobileIBFTBankUc.getBankListWithoutSameBank(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            bankListWithoutSameBank.value = it
                        }, {
                            Logger.error(it)
                            bankListWithoutSameBank.value = emptyMap()
                        })
        )
    }

}
