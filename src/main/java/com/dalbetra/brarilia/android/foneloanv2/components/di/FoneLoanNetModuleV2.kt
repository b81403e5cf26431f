package com.dalbetra.brarilia.android.foneloanv2.components.di

import com.dalbetra.brarilia.android.foneloanv2.core.api.FoneLoanEndpointV2
import com.dalbetra.brarilia.android.foneloanv2.core.api.FoneLoanEndpointV2Tester
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * testApi is read once when the module is built, so switching endpoints needs the module rebuilt.
 */
fun foneLoanNetModuleV2(testApi: Boolean) = module {
	// The Retrofit branch requires a Retrofit single registered in another loaded module.
	single<FoneLoanEndpointV2> {
		// The tester endpoint replaces the Retrofit-backed one when testApi is set
		if (testApi) FoneLoanEndpointV2Tester()
		else get<Retrofit>().create(FoneLoanEndpointV2::class.java)
	}
}
