/*
 * A (String, Boolean) callback that passes each checkbox change to the CheckboxFieldView first and
 * then to KycFormActivity.
 */
package com.dalbetra.brarilia.android.kyc

import com.dalbetra.banksmart.android.core.formbuilder.fields.CheckboxFieldView

class KycFormActivityAddCheckbox1(
    private val checkboxView: CheckboxFieldView,
    private val kycFormActivity: KycFormActivity,
) : (String, Boolean) -> Unit {
    override fun invoke(variable: String, value: Boolean) {
        checkboxView.checkChangeCheckListener(variable, value)
        kycFormActivity.checkChangeCheckListener(variable, value)
    }
}
