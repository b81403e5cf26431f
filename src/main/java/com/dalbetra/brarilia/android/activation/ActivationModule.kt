/*
 * Registers a Koin module with two view-model factories: ForgotPasswordVm gets two dependencies
 * and SecurityQuestionsVm one, each resolved from the container by get().
 */
package com.dalbetra.brarilia.android.activation

import com.dalbetra.brarilia.android.activation.password.ForgotPasswordVm
import com.dalbetra.brarilia.android.activation.securityquestions.SecurityQuestionsVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun activationModule() = module {
    viewModel {
        ForgotPasswordVm(
            get(),
            get()
        )
    }
    viewModel {
        SecurityQuestionsVm(
            get()
        )
    }
}
