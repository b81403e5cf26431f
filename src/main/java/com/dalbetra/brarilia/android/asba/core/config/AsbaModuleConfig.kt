/*
 * Presents the ASBA feature to the host app's module system. It supplies the Koin module built
 * from application configuration, along with a lookup table from string keys to the activities
 * that handle them. The host gets an instance through getInstance and then asks it for the modules
 * and the activity map.
 */
package com.dalbetra.brarilia.android.asba.core.config

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.base.BaseModuleConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.asba.asbaModule
import com.dalbetra.brarilia.android.asba.components.dashboard.IPODetailsActivity
import com.dalbetra.brarilia.android.asba.components.dashboard.MyAsbaDashboardActivity
import com.dalbetra.brarilia.android.asba.components.linkaccount.AsbaLinkAccountRequestActivity
import com.dalbetra.brarilia.android.asba.components.linkaccount.AsbaLinkedAccountListActivity
import com.dalbetra.brarilia.android.asba.components.reports.ApplicationReportsDetailActivity
import com.dalbetra.brarilia.android.asba.components.reports.MyApplicationReportsActivity
import com.dalbetra.brarilia.android.asba.components.reports.edit_reapply_report.EditReApplyShareReportContainerActivity
import com.dalbetra.brarilia.android.asba.components.share_apply.ApplyForShareContainerActivity
import com.dalbetra.brarilia.android.asba.components.share_apply.edit_reapply.EditedShareApplyContainerActivity
import com.dalbetra.brarilia.android.asba.components.share_apply.edit_reapply.ReApplyShareContainerActivity
import com.dalbetra.brarilia.android.asba.components.status.StatusContainerActivity
import com.dalbetra.brarilia.android.asba.components.status.register.AsbaRegisterConfirmationActivity
import com.dalbetra.brarilia.android.asba.components.status.register.RegistrationBookingActivity
import com.dalbetra.brarilia.android.asba.components.status.register.crnsuccessfailure.CrnSuccessFailureContainerActivity
import com.dalbetra.brarilia.android.asba.components.status.register.success.AsbaRegisterSuccessActivity
import org.koin.core.module.Module
/**
 * The constructor is private, so instances come only from getInstance in the companion.
 */
class AsbaModuleConfig private constructor() : BaseModuleConfig {
    override fun getModules(application: Application): List<Module> {
        // This is an anonymous ArrayList subclass filled in its init block, and the returned list
        // holds exactly one module.
        return object : ArrayList<Module>() {
            init {
                // The module takes the test-API flag and the banksmart URL as parameters; a null
                // URL becomes an empty string through orEmpty instead of failing here.
                add(asbaModule(ApplicationConfiguration.isTestApi, ApplicationConfiguration.banksmartUrl.orEmpty()))
            }
        }
    }

    override fun getActivityMap(): Map<String, Class<out AppCompatActivity>> {
        // Each call builds a new HashMap from key to activity class. Keys are matched exactly, so
        // a caller's key must use the same spelling and case, and putting an existing key again
        // would replace the earlier entry.
        return object : HashMap<String, Class<out AppCompatActivity>>() {
            init {
                put("SHARE_APPLY", ApplyForShareContainerActivity::class.java)
                put("APPLICABLE_SHARE_LIST", MyAsbaDashboardActivity::class.java)
                put("IPO_DETAILS", IPODetailsActivity::class.java)
                put("APPLIED_SHARE_LIST", MyApplicationReportsActivity::class.java)
                put(
                    "APPLIED_SHARE_DETAILS",
                    ApplicationReportsDetailActivity::class.java
                )
                put(
                    "ASBA_REGISTER_CONFIRMATION",
                    AsbaRegisterConfirmationActivity::class.java
                )
                put(
                    "CRN_SUCCESS_FAILURE",
                    CrnSuccessFailureContainerActivity::class.java
                )
                // EDIT_SHARE_REPORT and RE_APPLY_SHARE_REPORT both resolve to this same activity
                // class.
                put(
                    "EDIT_SHARE_REPORT",
                    EditReApplyShareReportContainerActivity::class.java
                )
                put(
                    "RE_APPLY_SHARE_REPORT",
                    EditReApplyShareReportContainerActivity::class.java
                )
                // This key is separate from RE_APPLY_SHARE_REPORT above and opens a different
                // container activity.
                put(
                    "RE_APPLY_SHARE",
                    ReApplyShareContainerActivity::class.java
                )
                put(
                    "EDITED_APPLY_SHARE",
                    EditedShareApplyContainerActivity::class.java
                )
                put("ASBA_STATUS", StatusContainerActivity::class.java)
                put(
                    "ASBA_REGISTER_BOOK",
                    RegistrationBookingActivity::class.java
                )
                put(
                    "ASBA_REGISTER_SUCCESS",
                    AsbaRegisterSuccessActivity::class.java
                )
                // ASBA_LINKED_ACCOUNTS and ASBA_LINKED_ACCOUNT_REQUEST differ only by a suffix but
                // map to separate activities, so a mistyped key can select the wrong screen.
                put(
                    "ASBA_LINKED_ACCOUNTS",
                    AsbaLinkedAccountListActivity::class.java
                )
                put(
                    "ASBA_LINKED_ACCOUNT_REQUEST",
                    AsbaLinkAccountRequestActivity::class.java
                )
            }
        }
    }

    override fun getFragmentMap(): Map<String, Class<out Fragment>> {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * Returns a new AsbaModuleConfig on every call rather than a shared one, so no instance is
         * kept between callers.
         */
        fun getInstance(): AsbaModuleConfig {
            return AsbaModuleConfig()
        }
    }
}
