/*
 * Supplies canned data for opening a recurring deposit account. One method returns a transfer
 * receipt of ten placeholder invoice rows, and the other returns the initial form data with amount
 * limits and four tenure choices. Both build their models with setters and emit them once through
 * an Observable with no delay, and they share no state.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Invoice;
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi;
import com.dalbetra.banksmart.android.core.domain.model.RecurringMinMaxAmount;
import com.dalbetra.banksmart.android.core.domain.model.RecurringTenureInitialData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RecurringAccountTester {
    /**
     * Produces the same shape as the bill payment receipt: one success model holding ten identical
     * key/value rows.
     */
    public static Observable<ApiModel> RecurringAccountFT(){
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setMessage("Success");
        List<Invoice> invoices = new ArrayList<>();
        for(int i = 0; i < 10; i++){
            Invoice invoice = new Invoice();
            invoice.setParamKey("Param Key");
            invoice.setParamValue("Param Value");
            invoices.add(invoice);
        }
        apiModel.setInvoice(invoices);
        return Observable.just(apiModel);
    }

    /**
     * All limits are strings. Deposits range from "1000" to "5000", the initial deposit minimum is
     * "2000" and amounts step by "100". Any numeric checks on them happen wherever these strings
     * are parsed.
     */
    public static Observable<RecurringAccountTenureInitialApi> recurringTenureList(){
        RecurringMinMaxAmount minMaxAmount = new RecurringMinMaxAmount();
        minMaxAmount.setMaxAmount("5000");
        minMaxAmount.setMinAmount("1000");
        RecurringAccountTenureInitialApi tenureInitialApi = new RecurringAccountTenureInitialApi();
        tenureInitialApi.setSuccess(true);
        tenureInitialApi.setMessage("Initial data for recurring account opening.");
        tenureInitialApi.setInitialDepositMinAmount("2000");
        tenureInitialApi.setAmountMultipleOf("100");
        tenureInitialApi.setRecurringDepositAmountLimit(minMaxAmount);
        // Each tenure uses the same number for id, duration and interval, running from 1 to 4. The
        // list keeps insertion order, so id 1 shows first.
        ArrayList<RecurringTenureInitialData> recurringTenureInitialDataList =new ArrayList<>();
        RecurringTenureInitialData data = new RecurringTenureInitialData();
        data.setDescription("1 year");
        data.setDuration("1");
        data.setId("1");
        data.setInterval("1");
        RecurringTenureInitialData data1 = new RecurringTenureInitialData();
        data1.setDescription("2 year");
        data1.setDuration("2");
        data1.setId("2");
        data1.setInterval("2");
        RecurringTenureInitialData data2 = new RecurringTenureInitialData();
        data2.setDescription("3 year");
        data2.setDuration("3");
        data2.setId("3");
        data2.setInterval("3");
        RecurringTenureInitialData data3 = new RecurringTenureInitialData();
        data3.setDescription("Hari Thapa");
        data3.setDuration("4");
        data3.setId("4");
        data3.setInterval("4");

        recurringTenureInitialDataList.add(data);
        recurringTenureInitialDataList.add(data1);
        recurringTenureInitialDataList.add(data2);
        recurringTenureInitialDataList.add(data3);
        tenureInitialApi.setTenures(recurringTenureInitialDataList);
        return Observable.just(tenureInitialApi);
    }
}
