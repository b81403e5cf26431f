/*
 * Builds a Koin module that registers six view models; each factory fills its constructor by
 * resolving arguments with get() from the loaded Koin definitions.
 */
package com.dalbetra.brarilia.android.login

import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.onboarding.OnBoardingVm
import com.dalbetra.brarilia.android.login.login.FirstLoginVm
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.logintermsandcondition.LoginTermsAndConditionVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.login.splash.SplashVm

import org.koin.androidx.viewmodel.dsl.viewModel

import org.koin.dsl.module

fun loginModule() = module {
    viewModel { FirstLoginVm(get()) }
    // Each get() resolves by parameter type, so every needed type must be defined in a loaded
    // module, or creating this view model fails at runtime.
    viewModel { LoginVm(get(), get(), get()) }
    viewModel { ResetDeviceVm(get()) }
    viewModel { LoginTermsAndConditionVm(get()) }
    viewModel { SplashVm(get(), get(), get()) }
    viewModel { OnBoardingVm(get()) }

}
