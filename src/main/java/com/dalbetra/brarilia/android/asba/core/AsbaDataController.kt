/*
 * Clears cached ASBA state in one call by forwarding clearData to the applicable-share provider,
 * then the applications-report provider, then the status use case.
 */
package com.dalbetra.brarilia.android.asba.core

import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaApplicableShareDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaApplicationsReportDataProvider
import com.dalbetra.brarilia.android.asba.core.domain.uc.AsbaStatusUc

class AsbaDataController(
    private val asbaApplicableShareDataProvider: AsbaApplicableShareDataProvider,
    private val asbaApplicationsReportDataProvider: AsbaApplicationsReportDataProvider,
    private val asbaStatusUc: AsbaStatusUc
) {
    /**
     * Holds no state of its own and only delegates to the three injected collaborators.
     */
    fun clearData() {
        asbaApplicableShareDataProvider.clearData()
        asbaApplicationsReportDataProvider.clearData()
        asbaStatusUc.clearData()
    }
}
