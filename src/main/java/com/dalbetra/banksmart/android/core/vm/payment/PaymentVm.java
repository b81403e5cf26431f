/*
 * Loads merchant groups and looks up a single menu entry through the payment use case, then
 * publishes the results to LiveData for the UI. Both calls run the use case on the io scheduler
 * and deliver on the main thread, so every setValue here runs on the main thread. Each
 * subscription is added to the inherited disposables. fetchMerchantApi drives the inherited
 * showProgress and hasData flags alongside merchantGroupResponse. getSpecificMenuCode splits its
 * outcome across two LiveData, one for a found menu and one for not found.
 */
package com.dalbetra.banksmart.android.core.vm.payment;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.domain.model.Merchant;
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup;
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PaymentVm extends BaseVm {

    private final PaymentUc mPaymentUc;
    public MutableLiveData<List<MerchantGroup>> merchantGroupResponse = new MutableLiveData<>();
    public MutableLiveData<Menu> specificMenuCode = new MutableLiveData<>();
    public MutableLiveData<Menu> specificMenuCodeNotFound = new MutableLiveData<>();

    public PaymentVm(PaymentUc mPaymentUc) {
        this.mPaymentUc = mPaymentUc;
        // hasData starts false, so observers see the empty state until a fetch returns groups.
        hasData.setValue(false);
    }

    public void fetchMerchantApi() {
        // Progress is raised before subscribing, and both the success and error handlers lower it
        // again.
        showProgress.setValue(true);
        disposables.add(mPaymentUc.getMerchants()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((MerchantsApi merchantsApi) -> {
                    showProgress.setValue(false);
                    // A failure flag, a null group list and an empty group list all lead to the
                    // same outcome, so observers get an empty list rather than null.
                    if (!merchantsApi.isSuccess() || merchantsApi.getMerchantGroups() == null || merchantsApi.getMerchantGroups().isEmpty()) {
                        hasData.setValue(false);
                        merchantGroupResponse.setValue(new ArrayList<>());
                    } else {
                        hasData.setValue(true);
                        List<MerchantGroup> merchantGroups = new ArrayList<>();
                        for (MerchantGroup group : merchantsApi.getMerchantGroups()) {
                            // Groups with children are kept as they are; a group without children
                            // is kept only if at least one of its merchants is visible. For
                            // merchants with visibility false, then true, the group is added once
                            // at the second merchant, and the break stops it being added again.
                            if (group.isHasChildren()) {
                                merchantGroups.add(group);
                            } else {
                                for (Merchant merchant : group.getMerchants()) {
                                    if (merchant.isVisible()) {
                                        merchantGroups.add(group);
                                        break;
                                    }
                                }
                            }
                        }
                        // hasData is already true here even if filtering left the list empty, for
                        // example when every group is childless with no visible merchants.
                        merchantGroupResponse.setValue(merchantGroups);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    showProgress.setValue(false);
                    hasData.setValue(false);
                    // The error path publishes the same empty result as an unsuccessful or empty
                    // response.
                    merchantGroupResponse.setValue(new ArrayList<>());
                }));
    }

    public void getSpecificMenuCode(List<String> payloadList) {

        disposables.add(mPaymentUc.getSpecificMenu(payloadList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuItem -> {
                    // A null menu, or one whose code is null or empty, counts as not found, and
                    // observers receive a fresh empty Menu instead of the item.
                    if (menuItem == null || menuItem.getCode() == null || menuItem.getCode().isEmpty()) {
                        specificMenuCodeNotFound.setValue(new Menu());
                    } else {
                        specificMenuCode.setValue(menuItem);
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    // Errors go to the same not-found LiveData, so its observer handles both a
                    // missing menu and a failed call.
                    specificMenuCodeNotFound.setValue(new Menu());
                }));
    }

}
