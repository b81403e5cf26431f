/*
 * Hosts the ASBA dashboard screen. It places MyAsbaDashboardFragment in the list container, titles
 * the toolbar and turns its btnLogout button into a more-options trigger. Tapping that button
 * builds two Menu entries, with codes APPLIED_SHARE_LIST and ASBA_LINKED_ACCOUNTS, and shows them
 * in a BottomSheetMenuListFragment. The toolbar navigation icon and the system back press both
 * call Router.upToClearTask with the activity that ApplicationConfiguration returns for
 * HOME_ACTIVITY, instead of just finishing.
 */
package com.dalbetra.brarilia.android.asba.components.dashboard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.common.BottomSheetMenuListFragment
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.databinding.ActivityMyAsbaDashboardBinding

/**
 * getLayoutId supplies the layout that the ActivityMyAsbaDashboardBinding type argument binds to,
 * and mBinding is used throughout to reach its views.
 */
class MyAsbaDashboardActivity : BaseActivity<ActivityMyAsbaDashboardBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_asba_dashboard
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // replace rather than add leaves the container with one dashboard fragment. commit is
        // asynchronous, so the fragment is not yet attached when onCreate returns.
        supportFragmentManager.beginTransaction().apply {
            replace(mBinding.myAsbaListContainer.id, MyAsbaDashboardFragment.getInstance())
            commit()
        }
    }

    /**
     * Silences the lint warning about loading the drawable below with Activity.getDrawable rather
     * than a compat loader.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_my_asba)

        mBinding.toolbar.btnLogout.visibility = View.VISIBLE
        // The button keeps its btnLogout id but shows the ic_more_login icon, and its click
        // handler below opens the more-options sheet.
        mBinding.toolbar.btnLogout.setImageDrawable(
            getDrawable(R.drawable.ic_more_login)
        )
    }

    /**
     * Nothing to observe here, because all data loading happens in the hosted fragment.
     */
    override fun setupObservers() {}

    override fun setupEventListeners() {
        // Leaves the dashboard for the configured home activity instead of popping back.
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            Router.getInstance(this@MyAsbaDashboardActivity)
                .upToClearTask(
                    ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")
                )
        }

        mBinding.toolbar.btnLogout.setOnClickListener {
            // The list is rebuilt on every tap, so the sheet always shows exactly these two
            // entries in this order.
            val moreOptionsMenu = arrayListOf<Menu>()

            // Each Menu carries English text, a unicodeName and a locale map keyed first by "name"
            // or "description" and then by "en" or "np". Its code string is what identifies the
            // entry.
            moreOptionsMenu.add(
                Menu(
                    name = "My Reports",
                    description = "My Reports",
                    iconId = com.dalbetra.banksmart.android.core.R.drawable.cr_ic_report,
                    code = "APPLIED_SHARE_LIST",
                    menuName = "My Reports",
                    unicodeName = "\u092e\u0947\u0930\u093e \u0930\u093f\u092a\u094b\u0930\u094d\u091f\u0939\u0930\u0942",
                    locale = mapOf(
                        "name" to mapOf(
                            "en" to "My Reports",
                            "np" to "\u092e\u0947\u0930\u093e \u0930\u093f\u092a\u094b\u0930\u094d\u091f\u0939\u0930\u0942"
                        ),
                        "description" to mapOf(
                            "en" to "My Reports",
                            "np" to "\u092e\u0947\u0930\u093e \u0930\u093f\u092a\u094b\u0930\u094d\u091f\u0939\u0930\u0942"
                        )
                    )
                )
            )

            // Same shape as the first entry, with its own code and linked-account icon.
            moreOptionsMenu.add(
                Menu(
                    name = "Linked Accounts",
                    description = "Linked Accounts",
                    code = "ASBA_LINKED_ACCOUNTS",
                    iconId = com.dalbetra.banksmart.android.core.R.drawable.cr_ic_linked_account,
                    menuName = "Linked Accounts",
                    unicodeName = "\u0932\u093f\u0919\u094d\u0915 \u0917\u0930\u093f\u090f\u0915\u093e \u0916\u093e\u0924\u093e\u0939\u0930\u0942",
                    locale = mapOf(
                        "name" to mapOf(
                            "en" to "Linked Accounts",
                            "np" to "\u0932\u093f\u0919\u094d\u0915 \u0917\u0930\u093f\u090f\u0915\u093e \u0916\u093e\u0924\u093e\u0939\u0930\u0942"
                        ),
                        "description" to mapOf(
                            "en" to "Linked Accounts",
                            "np" to "\u0932\u093f\u0919\u094d\u0915 \u0917\u0930\u093f\u090f\u0915\u093e \u0916\u093e\u0924\u093e\u0939\u0930\u0942"
                        )
                    )
                )
            )

            // Show bottom sheet
            BottomSheetMenuListFragment(
                menus = moreOptionsMenu,
                title = getString(R.string.asba_label_more_options)
            ).showNow(supportFragmentManager, "CHANGE_PASSWORD")
        }
    }

    /**
     * super is not called, so the default finish never runs, and back does what the toolbar
     * navigation icon does.
     */
    override fun onBackPressed() {
        Router.getInstance(this)
            .upToClearTask(
                ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")
            )
    }
}
