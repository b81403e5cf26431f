/*
 * Turns one reward transaction into display strings for a list row, filling all four LiveData
 * fields once in the constructor from the given history entry.
 */
package com.dalbetra.banksmart.android.core.vm.fonepayrewardpoint;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsTxnHistory;
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RowRewardsListVm extends BaseVm {

    public MutableLiveData<String> narration = new MutableLiveData<>();
    public MutableLiveData<String> point = new MutableLiveData<>();
    public MutableLiveData<String> txnDate = new MutableLiveData<>();
    public MutableLiveData<String> amount = new MutableLiveData<>();

    public RowRewardsListVm(FonepayRewardsTxnHistory txnHistory) {
        narration.setValue(txnHistory.getNarration());
        point.setValue(txnHistory.getPoint());
        txnDate.setValue(formatDate(txnHistory.getRewardPostedDate()));
        amount.setValue(AmountFormatUtil.formatAmountWithCurrencyCode(txnHistory.getAmount()));
    }

    /**
     * Parses the input with the fixed pattern yyyy-MM-dd HH:mm:ss in the US locale and re-renders
     * it through DateUtils as EEE, d MMM yyyy HH:mm. Any exception, such as text that does not
     * match the pattern, is logged, and the original string is returned unchanged, so the row
     * still shows something. A new SimpleDateFormat is created per call, so no formatter instance
     * is shared between calls.
     */
    private String formatDate(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date date = inputFormat.parse(inputDate);
            return DateUtils.getFormattedDate("EEE, d MMM yyyy HH:mm", date);
        } catch (Exception e) {
            Logger.error(e);
            return inputDate;
        }
    }
}
