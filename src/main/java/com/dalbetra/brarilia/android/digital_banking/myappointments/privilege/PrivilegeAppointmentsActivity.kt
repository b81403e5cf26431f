/*
 * Hosts the privilege appointments screen: a tabbed ViewPager with one page per appointment group,
 * and a button that routes to booking a bank or home visit. Loading starts in onCreate through the
 * injected AppointmentVm. The first non-empty appointmentDetailList creates the pager adapter, and
 * each later emission pushes every group's appointments into its existing
 * PrivilegeAppointmentFragment. typeOfVisit is shared by the page listener and the button click,
 * and it decides the visit type passed to the router.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments.privilege

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.ActivityPrivilegeAppointmentsContainerBinding
import com.dalbetra.brarilia.android.digital_banking.myappointments.AppointmentVm
import org.koin.android.ext.android.inject

class PrivilegeAppointmentsActivity :
    BaseActivity<ActivityPrivilegeAppointmentsContainerBinding>() {

    private var appointmentsAdapter: PrivilegeAppointmentsAdapter? = null

    private val appointmentVm: AppointmentVm by inject()

    private var typeOfVisit: String = ""

    override fun getCurveToolbarParams(): Pair<Int, Int> =
        Pair(mBinding.dbAvtAptCurvedToolbarBg.root.height, mBinding.root.y.toInt())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appointmentVm.getPrivilegeAppointmentDetails()
    }

    override fun getLayoutId(): Int = R.layout.activity_privilege_appointments_container

    override fun getViewEffectedByCurvedToolbar(): View = mBinding.tabWrap

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.fe_di_ba_title_appointments)
        handleCurvedToolBar(mBinding.dbAvtAptCurvedToolbarBg, mBinding.toolbar)
        // These values match page 0 because the page listener does not fire for the page shown at
        // start.
        typeOfVisit = "BANK"
        mBinding.bookAppointmentBtn.text = getString(R.string.fe_di_ba_book_a_bank_appointment)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only pages 0 and 1 are mapped; any other page keeps the previous visit type and
            // button text.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    typeOfVisit = "BANK"
                    mBinding.bookAppointmentBtn.text =
                        getString(R.string.fe_di_ba_book_a_bank_appointment)
                }
                if (position == 1) {
                    typeOfVisit = "HOME"
                    mBinding.bookAppointmentBtn.text =
                        getString(R.string.fe_di_ba_send_a_home_visit_request)
                }
            }
        })
    }

    override fun setupObservers() {
        appointmentVm.loading.observe(this, getLoadingObs())
        appointmentVm.appointmentDetailList.observe(this, { list ->
            list?.let { aptList ->
                if (aptList.isEmpty()) return@observe
                if (appointmentsAdapter == null) {
                    appointmentsAdapter = PrivilegeAppointmentsAdapter(
                        supportFragmentManager, aptList
                    )
                    mBinding.viewPager.adapter = appointmentsAdapter
                    mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
                } else {
                    // Group i and its index go to getFragment, and the result's rows are replaced
                    // through setupList, which also stops that page's refresh spinner. This relies
                    // on the list order matching the page order from the first emission.
                    for (i in aptList.indices) {
                        (appointmentsAdapter!!.getFragment(aptList[i], i) as PrivilegeAppointmentFragment)
                            .setupList(
                                aptList[i].appointments
                            )
                    }
                }
            }
        })
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mBinding.bookAppointmentBtn.setOnClickListener {
            // The visit type is wrapped in a HashMap under "typeOfVisit" and stored in the bundle
            // as the serializable "data" extra for the PRIVILEGE_BOOK_APPOINTMENT route.
            val param: HashMap<String, String> = HashMap()
            param["typeOfVisit"] = typeOfVisit
            val bundle = Bundle().apply {
                putSerializable("data", param)
            }
            val router = Router.getInstance(this, bundle)
            router.route("PRIVILEGE_BOOK_APPOINTMENT")
        }
    }
}
