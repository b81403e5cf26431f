/*
 * Shows branches and ATMs as two pager pages, but only once a device location is known. onCreate
 * reads the "mapType" extra into type and asks for fine and coarse location permission. On grant,
 * the view model checks for a stored location and reports the outcome on locationRetrieved. If
 * none is stored, the activity reads the last passive location and saves it through the view
 * model. In both cases it then builds the pager. Denial or a failed read shows a toast and closes
 * the screen.
 */
package com.dalbetra.brarilia.android.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.TabLayoutUtils
import com.dalbetra.brarilia.android.location.databinding.ActivityBranchesMainBinding
import com.dalbetra.brarilia.android.location.fragment.atm.AtmFragment
import com.dalbetra.brarilia.android.location.fragment.branches.BranchesFragment
import org.koin.android.ext.android.inject

class BranchesAtmContainerActivity : BaseActivity<ActivityBranchesMainBinding>() {

    val branchesAtmContainerVm: BranchesAtmContainerVm by inject()

    /**
     * Holds the "mapType" extra; only "typeAtm" selects the ATM page, and any other value,
     * including the empty default, selects branches.
     */
    private var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.vm = branchesAtmContainerVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(branchesAtmContainerVm)
        if (this.intent.extras != null) {
            val bundle = intent.extras
            type = bundle!!.getString("mapType", "")
        }
        // The permission request starts the whole flow; the pager stays without an adapter until
        // the location step resolves.
        checkPermissionAndProceed()
    }

    override fun setupObservers() {
        // True means a stored location exists, so pages load at once; false leads to a fresh
        // device location read, which loads pages itself on success.
        branchesAtmContainerVm.locationRetrieved.observe(this) {
            if (it)
                loadAtmBranches()
            else retrieveLocationAndProceed()
        }
    }

    override fun setupEventListeners() {
        mBinding.viewPagerTabLayout.viewPager
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // onPageScrolled passes the leftmost visible page, so while dragging from
                    // branches toward ATM, position stays 0 until page 1 fully arrives, and the
                    // title changes only then.
                    if (position == 0) {
                        mBinding.toolbarMain.pageTitle.text = getString(R.string.label_branches_small)
                    } else {
                        mBinding.toolbarMain.pageTitle.text = getString(R.string.label_atm)
                    }
                }

                override fun onPageSelected(position: Int) {}
            })

        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupViews() {
        handleCurvedToolBar(
            mBinding.locAvtBchCurvedToolbarBg,
            mBinding.toolbarMain
        )
        // The page index is set again in loadAtmBranches, because the adapter is attached only
        // there.
        if (type == "typeAtm") {
            mBinding.toolbarMain.pageTitle.text = getString(R.string.label_atm)
            mBinding.viewPagerTabLayout.viewPager.currentItem = 1
        } else {
            mBinding.toolbarMain.pageTitle.text = getString(R.string.label_branches_small)
            mBinding.viewPagerTabLayout.viewPager.currentItem = 0
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_branches_main

    /**
     * Passes the curved background height and the tab layout's vertical offset, both in pixels, to
     * the base class.
     */
    override fun getCurveToolbarParams(): Pair<Int, Int> = Pair(
        mBinding.locAvtBchCurvedToolbarBg.root.height,
        mBinding.viewPagerTabLayout.root.y.toInt()
    )

    override fun getViewEffectedByCurvedToolbar(): View? = mBinding.viewPagerTabLayout.tabWrap

    private fun checkPermissionAndProceed() {
        val permissionList = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Request code 5 must match the check in onRequestPermissionsResult, or the result is
        // ignored.
        ActivityCompat.requestPermissions(
            this,
            permissionList,
            5
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 5) {
            // Both grants are required; index 1 is coarse location, following the order of
            // permissionList. Any denial shows a toast and finishes.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                checkSavedLocationAndProceed()
            } else {
                Toast.makeText(this, R.string.msg_permission_denied, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    //Check if location is already stored
    private fun checkSavedLocationAndProceed() {
        // The answer arrives asynchronously through locationRetrieved, which setupObservers
        // handles.
        branchesAtmContainerVm.checkLocationData()
    }

    private fun loadAtmBranches() {
        // Page order is fixed: index 0 is branches and index 1 is ATM, matching the title logic
        // and the currentItem checks.
        val fragmentList = ArrayList<TitleFragment>()
        fragmentList.add(
            TitleFragment(
                "Branches",
                BranchesFragment.getInstance())
        )
        fragmentList.add(TitleFragment("ATM", AtmFragment.getInstance()))
        mBinding.viewPagerTabLayout.viewPager.adapter = GenericViewPagerAdapter(
            supportFragmentManager, fragmentList
        )
        // The tab layout creates its tabs from the adapter's page titles here.
        mBinding.viewPagerTabLayout.tabWrap.setupWithViewPager(mBinding.viewPagerTabLayout.viewPager)
        if (type == "typeAtm") {
            mBinding.viewPagerTabLayout.viewPager.currentItem = 1
        }
        // Tab backgrounds are applied after setupWithViewPager, because the tabs exist only from
        // that point.
        TabLayoutUtils.setTabBG(
            mBinding.viewPagerTabLayout.tabWrap,
            R.drawable.tab_generic_tab_left,
            R.drawable.tab_generic_tab_right
        )
    }



    private fun retrieveLocationAndProceed() {
        try {
            val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The passive provider can return null when no fix is cached; the !! then throws into
            // the catch below, which toasts and closes the screen.
            val location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            branchesAtmContainerVm.saveLocation(location!!.latitude, location.longitude)
            loadAtmBranches()
        } catch (e: Exception) {
            Logger.error(e)
            Toast.makeText(
                this, getString(R.string.error_current_location_not_retrieved),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }
}
