/*
 * Shows the user's appointments as tabbed pages and offers a button for booking a new one.
 * onCreate asks the injected view model to load appointment details, and the results reach the
 * screen only through the appointmentDetailList observer. The first non-empty list builds the
 * pager adapter and links the tabs to it. Later non-empty lists keep that adapter and push each
 * entry's appointments into the fragment already at that position.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments

import android.os.Bundle
import android.util.Pair
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.extensions.setShadow
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.TabLayoutUtils
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.ActivityMyAppointmentsContainerBinding
import org.koin.android.ext.android.inject

class MyAppointmentsActivity : BaseActivity<ActivityMyAppointmentsContainerBinding>() {

    /**
     * Resolved lazily by Koin on first use; its loading and appointmentDetailList live data drive
     * the observers below.
     */
    private val appointmentVm by inject<AppointmentVm>()
    /**
     * Set only when the first non-empty list arrives; the isInitialized check below tells that
     * first delivery apart from later refreshes.
     */
    private lateinit var appointmentsAdapter: MyAppointmentsAdapter

    override fun getLayoutId() = R.layout.activity_my_appointments_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appointmentVm.getAppointmentDetails()
    }

    override fun getViewEffectedByCurvedToolbar() = mBinding.viewPagerTabLayout.tabWrap

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding.rlScheduleAppointment.setOnClickListener {
            // The booking screen is looked up from configuration by code rather than named as a
            // class, then handed to Router.
            val destinationActivity = ApplicationConfiguration.getActivityFromCode(
                "MAKE_APPOINTMENT"
            )
            Router.getInstance(this).upTo(destinationActivity)
        }
    }

    override fun setupObservers() {
        appointmentVm.loading.observe(this, loadingObs)
        appointmentVm.appointmentDetailList.observe(this) {
            // An empty list is ignored, so no adapter is built until data exists and an existing
            // pager keeps what it last showed.
            if (it.isNotEmpty()) {
                if (!::appointmentsAdapter.isInitialized) {
                    appointmentsAdapter = MyAppointmentsAdapter(supportFragmentManager, it)
                    mBinding.viewPagerTabLayout.viewPager.adapter = appointmentsAdapter
                    mBinding.viewPagerTabLayout.tabLayout.setupWithViewPager(
                        mBinding.viewPagerTabLayout.viewPager
                    )
                    TabLayoutUtils.setTabBG(
                        mBinding.viewPagerTabLayout.tabLayout, R.drawable.tab_generic_tab_left,
                        R.drawable.tab_generic_tab_right
                    )
                } else {
                    // Refresh path: the adapter is not replaced, so each entry's fragment is
                    // fetched by position and given the new appointments; getFragment must return
                    // a MyAppointmentFragment for the cast to hold.
                    for (position in 0 until it.size) {
                        val fragment = appointmentsAdapter
                            .getFragment(it[position], position)
                        (fragment as MyAppointmentFragment).setupList(it[position].appointments)
                    }
                    // Tab backgrounds are applied again after a refresh, just as on first setup.
                    TabLayoutUtils.setTabBG(
                        mBinding.viewPagerTabLayout.tabLayout, R.drawable.tab_generic_tab_left,
                        R.drawable.tab_generic_tab_right
                    )
                }
            }
        }
    }

    /**
     * Gives the curved toolbar background's height and the tab wrapper's y position, which is
     * truncated from Float to Int.
     */
    override fun getCurveToolbarParams() = Pair(
        mBinding.dbAvtAptCurvedToolbarBg.root.height,
        mBinding.viewPagerTabLayout.root.y.toInt()
    )

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.title_my_appointments)
        handleCurvedToolBar(mBinding.dbAvtAptCurvedToolbarBg, mBinding.toolbar)
        AndroidUtils.updateViewMargin(mBinding.viewPagerTabLayout.tabWrap, 4, -1, 4, -1)
        // A gravity of 48 equals Android's Gravity.TOP.
        mBinding.rlScheduleAppointmentContainer.setShadow(gravity = 48)
    }
}
