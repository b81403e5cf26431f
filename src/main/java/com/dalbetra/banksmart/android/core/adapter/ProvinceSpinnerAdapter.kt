package com.dalbetra.banksmart.android.core.adapter

import android.content.Context
import com.dalbetra.banksmart.android.core.domain.model.location.Province

/**
 * Provinces, each shown by its name.
 */
class ProvinceSpinnerAdapter(context: Context, provinces: List<Province>) :
    TextSpinnerAdapter<Province>(context, provinces, { it.provinceName })
