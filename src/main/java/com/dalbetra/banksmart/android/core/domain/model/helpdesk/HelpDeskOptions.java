package com.dalbetra.banksmart.android.core.domain.model.helpdesk;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;

import java.util.List;

import jp.j_2;

/**
 * Help desk options on top of the shared ApiModel fields.
 */
public final class HelpDeskOptions extends ApiModel {
    /**
     * Starts from j_2.g(), so getOptions has a value before any data is bound.
     */
    private final List<LabelValue> options = j_2.g();

    public final List<LabelValue> getOptions() {
        return this.options;
    }
}
