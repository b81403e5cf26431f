package com.dalbetra.banksmart.android.core.domain.model.helpdesk;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Help desk options on top of the shared ApiModel fields.
 */
public final class HelpDeskOptions extends ApiModel {
    /**
     * Starts from CollectionsKt.emptyList(), so getOptions has a value before any data is bound.
     */
    private final List<LabelValue> options = CollectionsKt.emptyList();

    public final List<LabelValue> getOptions() {
        return this.options;
    }
}
