package com.dalbetra.banksmart.android.core.adapter

import android.content.Context
import com.dalbetra.banksmart.android.core.domain.model.location.District

/**
 * Districts, each shown by its name.
 */
class DistrictSpinnerAdapter(context: Context, districts: List<District>) :
    TextSpinnerAdapter<District>(context, districts, { it.districtName })
