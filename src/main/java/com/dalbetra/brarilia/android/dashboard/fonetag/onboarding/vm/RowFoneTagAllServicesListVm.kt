/*
 * Wraps the service's code and description in LiveData for a row's binding; both values are read
 * once, when the row is built.
 */
package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServices

/**
 * One FoneTag service of the all-services list.
 */
class RowFoneTagAllServicesListVm(item: FoneTagAllServices) {

    val code = MutableLiveData(item.code)
    val description = MutableLiveData(item.description)
}
