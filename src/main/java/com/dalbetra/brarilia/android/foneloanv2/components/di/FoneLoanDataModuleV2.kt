/*
 * Builds a Koin module that declares one FoneLoanCacheV2 and one FoneLoanDataControllerV2, with
 * each constructor argument resolved by type from the Koin graph.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.di

import android.app.Application
import com.dalbetra.brarilia.android.foneloanv2.components.controller.FoneLoanDataControllerV2
import com.dalbetra.brarilia.android.foneloanv2.core.data.cache.FoneLoanCacheV2
import org.koin.dsl.module

fun foneLoanDataModuleV2(application: Application) = module {
	single {
		FoneLoanCacheV2(
			get(),
			get()
		)
	}

	// Because this is a single, every injection gets the same controller instance.
	single {
		FoneLoanDataControllerV2(
			get(),
			get(),
			get(),
			get(),
			get()
		)
	}
}
