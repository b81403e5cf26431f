/*
 * Voucher contract: create, cancel by id, list with a filter map, load one by id and load voucher
 * options; clearData returns nothing.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.EVoucherDetails;
import com.dalbetra.banksmart.android.core.domain.model.VoucherOptionsApi;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface EVoucherRepo {
    /**
     * The voucher id is passed as its own argument, separate from the data map.
     */
    Observable<ApiModel> cancelVoucher(String voucherId, Map<String, Object> data);
    Observable<ApiModel> createVoucher(Map<String, Object> data);
    Observable<List<EVoucherDetails>> getAllVouchers(Map<String, Object> data);
    Observable<EVoucherDetails> getVoucherDetails(String voucherId);
    Observable<VoucherOptionsApi> voucherOptions();
    void clearData();
}
