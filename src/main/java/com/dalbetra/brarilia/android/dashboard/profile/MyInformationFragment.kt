/*
 * Shows the signed-in customer's details through data binding to CustomerInfoVm. setupViews sets
 * up the binding and asks the view model for user data, profile data and phone number, and
 * setupObservers hands the view model to the layout. The layout's own expressions then read the
 * results.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentMyInformationBinding
import org.koin.android.ext.android.inject

class MyInformationFragment : BaseFragment<FragmentMyInformationBinding>() {

    private val customerInfoVm: CustomerInfoVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_information
    }

    override fun setupViews() {
        // With a lifecycle owner set, LiveData used in layout expressions refreshes the views when
        // it changes.
        mBinding.lifecycleOwner = this
        customerInfoVm.getUserData()
        customerInfoVm.getProfileData()
        // the layout's mobile number (vm.phoneNumber) is fed only from here, as on the other screens that show it
        customerInfoVm.requestPhoneNumber()
    }

    override fun setupEventListeners() {}

    override fun setupObservers() {
        mBinding.vm = customerInfoVm
    }

}
