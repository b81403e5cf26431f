/*
 * Looks up fixed-deposit tenures from TenureUc and exposes derived values for observation: an
 * interest amount, a label/value list describing one tenure, the matching Tenure itself, and the
 * full tenure information list. The three single-tenure lookups share one pipeline. Each takes the
 * tenure list from the TenureApi and checks with requireTenure that some entry matches by id or by
 * duration. A predicate on the same key then selects the entries that reach the success callback.
 * Those lookups pass true to loading at the start and false on success or error;
 * getTenureInformation never touches loading.
 */
package com.dalbetra.banksmart.android.core.vm.tenure;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;
import com.dalbetra.banksmart.android.core.domain.model.Tenure;
import com.dalbetra.banksmart.android.core.domain.model.TenureApi;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class TenureVm extends BaseVm {

    private final TenureUc mTenureUc;
    public MutableLiveData<List<LabelValue>> tenureInfoData = new MutableLiveData();
    public MutableLiveData<Tenure> tenureData = new MutableLiveData();
    public MutableLiveData<String> interestAmount = new MutableLiveData<>();
    public MutableLiveData<List<Tenure>> tenureInformation = new MutableLiveData<>();
    private final Gson mGson;
    private final ApplicationConfiguration mApplicationConfiguration;

    public TenureVm(TenureUc mTenureUc, Gson mGson, ApplicationConfiguration mApplicationConfiguration) {
        this.mTenureUc = mTenureUc;
        this.mGson = mGson;
        this.mApplicationConfiguration = mApplicationConfiguration;
    }

    /**
     * The interest is amount times the tenure's interestRate divided by 400, with both strings
     * parsed as doubles. For example, amount "10000" with interestRate "8" gives 10000 * 8 / 400 =
     * 200.0. If no tenure id matches durationId, requireTenure throws NoSuchElementException. The
     * error callback publishes "N/A".
     */
    public void getInterestAmount(String durationId, String amount){
        loading.b(true);
        disposables.b(mTenureUc.getTenureApi()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .e(TenureApi::getTenures)
                .e(tenures -> requireTenure(tenures, durationId, true))
                .b(Observable::a)
                .b(duration -> duration.getId()
                        .equalsIgnoreCase(durationId))
                .e(duration -> (Double.parseDouble(amount) * Double.parseDouble(duration.getInterestRate())) / 400)
                .a(interestRate-> {
                    loading.b(false);
                    // String.valueOf keeps the raw double form, so the result is "200.0", not a
                    // formatted amount.
                    interestAmount.b(String.valueOf(interestRate));
                },e->{
                    Logger.error(e);
                    loading.b(false);
                    interestAmount.b("N/A");
                }));
    }

    public void getTenureDetail(String durationId) {
        loading.b(true);
        disposables.b(mTenureUc.getTenureApi()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .e(TenureApi::getTenures)
                .e(tenures -> requireTenure(tenures, durationId, true))
                .b(Observable::a)
                .b(duration -> duration.getId()
                        .equalsIgnoreCase(durationId))
                .a(duration -> {
                    loading.b(false);
                    // The map is built from the tenure with Gson and is used only for its keys. A
                    // configured field passes containsKey only when it matches a key exactly, even
                    // though the branches below compare ignoring case.
                    Map<String, Object> map = mGson.a(new Gson().a(duration), Map.class);

                    List<LabelValue> labels = new ArrayList<>();

                    // Labels follow the order of getTenureInfoFields. A field with no matching
                    // branch, or whose value is null, adds nothing. Both "interest" and
                    // "interestRate" are labelled "Interest Rate", so configuring both can list
                    // two such rows. Only interestRate gets a "%" suffix.
                    for (String field : mApplicationConfiguration.getTenureInfoFields()) {
                        if (map.containsKey(field)) {
                            if (field.equalsIgnoreCase("minAmount") && duration.getMinAmount() != null) {
                                labels.add(new LabelValue("Minimum Amount", AmountFormatUtil.formatAmount(duration.getMinAmount())));
                            }
                            if (field.equalsIgnoreCase("maxAmount") && duration.getMaxAmount() != null) {
                                labels.add(new LabelValue("Maximum Amount", AmountFormatUtil.formatAmount(duration.getMaxAmount())));
                            }
                            if (field.equalsIgnoreCase("interval") && duration.getInterval() != null) {
                                labels.add(new LabelValue("Duration/Tenure in month", duration.getInterval()));
                            }
                            if (field.equalsIgnoreCase("interest") && duration.getInterest() != null) {
                                labels.add(new LabelValue("Interest Rate", duration.getInterest()));
                            }
                            if (field.equalsIgnoreCase("interestRate") && duration.getInterestRate() != null) {
                                labels.add(new LabelValue("Interest Rate", duration.getInterestRate() + "%"));
                            }
                        }
                    }
                    // The matched tenure is passed to tenureData before its labels go to
                    // tenureInfoData. The error callback below passes nothing to either.
                    tenureData.b(duration);
                    tenureInfoData.b(labels);
                }, e -> {
                    Logger.error(e);
                    loading.b(false);
                }));
    }

    /**
     * Same flow as getTenureDetail, but it matches on getDuration instead of getId, so
     * requireTenure is called with byId false. It always builds the same four labels, with no
     * configuration lookup or null checks. The month row shows getDuration.
     */
    public void getTenureDetailWithDurationId(String duration) {
        loading.b(true);
        disposables.b(mTenureUc.getTenureApi()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .e(TenureApi::getTenures)
                .e(tenures -> requireTenure(tenures, duration, false))
                .b(Observable::a)
                .b(data -> data.getDuration()
                        .equalsIgnoreCase(duration))
                .a(data -> {
                    loading.b(false);
                    List<LabelValue> labels = new ArrayList<>();
                    labels.add(new LabelValue("Minimum Amount", AmountFormatUtil.formatAmount(data.getMinAmount())));
                    labels.add(new LabelValue("Maximum Amount", AmountFormatUtil.formatAmount(data.getMaxAmount())));
                    labels.add(new LabelValue("Duration/Tenure in month", data.getDuration()));
                    labels.add(new LabelValue("Interest Rate", data.getInterestRate() + "%"));
                    tenureData.b(data);
                    tenureInfoData.b(labels);
                }, e -> {
                    Logger.error(e);
                    loading.b(false);
                }));
    }

    /**
     * An error yields a new empty list, so observers of tenureInformation receive an empty list
     * rather than nothing.
     */
    public void getTenureInformation() {
        disposables.b(mTenureUc.getTenureInformation()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(list -> tenureInformation.b(list), e -> tenureInformation.b(new ArrayList<>())));
    }

    /**
     * Returns the list unchanged when at least one tenure's id (byId true) or duration (byId
     * false) equals value, ignoring case. Otherwise it throws NoSuchElementException naming value.
     * An empty list always throws.
     */
    private static List<Tenure> requireTenure(List<Tenure> tenures, String value, boolean byId) {
        for (Tenure tenure : tenures) {
            String key = byId ? tenure.getId() : tenure.getDuration();
            if (key.equalsIgnoreCase(value)) {
                return tenures;
            }
        }
        throw new NoSuchElementException("No tenure matches " + value);
    }
}
