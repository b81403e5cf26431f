/*
 * Extends ApiModel with a mutable list of label-value options that stays empty until assigned.
 */
package com.dalbetra.banksmart.android.core.domain.model.kyc

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LabelValue

/**
 * Declared open, so subclasses inherit the options list.
 */
open class KycFormOptions : ApiModel() {
    var options: List<LabelValue> = listOf()
}
