/*
 * Loads invoice history for a request map through InvoiceHistoryUc and exposes it as a list plus
 * the inherited hasData, loading and showProgress flags. hasData.b is called with false at
 * construction, before any request is made.
 */
package com.dalbetra.banksmart.android.core.vm.invoicehistory;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.invoicehistory.InvoiceHistoryUc;
import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi;
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvoiceHistoryVm extends BaseVm {

    public MutableLiveData<List<InvoiceHistory>> invoiceList = new MutableLiveData<>();
    public MutableLiveData<String> dateValidationMessage = new MutableLiveData<>();

    private final InvoiceHistoryUc mInvoiceHistoryUc;

    public InvoiceHistoryVm(InvoiceHistoryUc invoiceHistoryUc) {
        mInvoiceHistoryUc = invoiceHistoryUc;
        hasData.b(false);
    }

    public void getInvoiceHistoryDetail(Map<String, String> request) {
        loading.b(true);
        showProgress.b(true);
        disposables.b(
                mInvoiceHistoryUc.getInvoiceHistory(request)
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .a((Consumer<InvoiceApi>) invoiceApi -> {
                            showProgress.b(false);
                            loading.b(false);
                            // Only a successful response with a non-null, non-empty list counts as
                            // data; a success with no rows is treated like a failure, giving
                            // hasData false, and invoiceList.b receives a new empty list rather
                            // than null.
                            if (invoiceApi.isSuccess() && invoiceApi.getInvoiceHistory() != null && !invoiceApi.getInvoiceHistory().isEmpty()) {
                                hasData.b(true);
                                invoiceList.b(invoiceApi.getInvoiceHistory());
                            } else {
                                hasData.b(false);
                                invoiceList.b(new ArrayList<>());
                            }
                        }, (Consumer<Throwable>) throwable -> {
                            // A thrown error is logged and then ends in the same state as an empty
                            // response.
                            Logger.error(throwable);
                            loading.b(false);
                            showProgress.b(false);
                            hasData.b(false);
                            invoiceList.b(new ArrayList<>());
                        })
        );
    }

}
