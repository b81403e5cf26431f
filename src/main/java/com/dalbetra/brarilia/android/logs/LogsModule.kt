package com.dalbetra.brarilia.android.logs

import com.dalbetra.brarilia.android.logs.activitylog.ActivityLogVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A DI module specifically for logs
 */
fun logsModule() = module {
    // Each ViewModel request resolves the activity log use case from the graph through get().
    viewModel { ActivityLogVm(mActivityLogUc = get()) }
}
