/*
 * Holds one invoice row's display values, taken once from an InvoiceHistory in the constructor:
 * date and merchant name as given, and the amount passed through AmountFormatUtil.formatAmount.
 */
package com.dalbetra.banksmart.android.core.vm.invoicehistory;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowInvoiceHistoryVm extends BaseVm implements LifecycleObserver {

    public MutableLiveData<String> txnDate = new MutableLiveData<>();
    public MutableLiveData<String> serviceName = new MutableLiveData<>();
    public MutableLiveData<String> amount = new MutableLiveData<>();

    public RowInvoiceHistoryVm(InvoiceHistory invoiceHistory) {
        // LiveData.setValue must run on the main thread, so rows have to be built there.
        txnDate.setValue(invoiceHistory.getTransactionDate());
        serviceName.setValue(invoiceHistory.getMerchantName());
        amount.setValue(AmountFormatUtil.formatAmount(invoiceHistory.getTxnAmount()));
    }

}
