package com.dalbetra.banksmart.android.core.adapter

import android.content.Context
import com.dalbetra.banksmart.android.core.domain.model.LabelValue

/**
 * Merchant offer categories, each shown by its label.
 */
class CategorySpinnerAdapter(context: Context, categories: List<LabelValue>) :
    TextSpinnerAdapter<LabelValue>(context, categories, { it.label })
