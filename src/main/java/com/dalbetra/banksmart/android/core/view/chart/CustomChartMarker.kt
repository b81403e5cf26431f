package com.dalbetra.banksmart.android.core.view.chart

import android.content.Context
import com.dalbetra.banksmart.android.core.domain.interactor.localization.LocalizationUc

/**
 * The chart marker the app module keeps as one shared instance (AppModule: CustomChartMarker(application, get())):
 * the same tooltip as NepaliChartMarker, the touched point's amount, in Nepali digits while the app is in Nepali.
 */
class CustomChartMarker(context: Context, localizationUc: LocalizationUc) : NepaliChartMarker(context, localizationUc)
