/*
 * Registers with Koin the view models of the info screens, each built from dependencies that get()
 * resolves from the container.
 */
package com.dalbetra.brarilia.android.info

import com.dalbetra.brarilia.android.info.calculateemi.CalculateEmiVm
import com.dalbetra.brarilia.android.info.customercare.CustomerCareVm
import com.dalbetra.brarilia.android.info.forex.ForexVm
import com.dalbetra.brarilia.android.info.stock.StockVm
import com.dalbetra.brarilia.android.info.video_tutorial.VideoTutorialVm

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Returns a new module on each call; CustomerCareVm is the only one here that takes two
 * dependencies.
 */
fun infoModule() = module {
    viewModel { CalculateEmiVm(get()) }
    viewModel { CustomerCareVm(get(), get()) }
    viewModel { ForexVm(get()) }
    viewModel { StockVm(get()) }
    viewModel { VideoTutorialVm(get()) }
}
