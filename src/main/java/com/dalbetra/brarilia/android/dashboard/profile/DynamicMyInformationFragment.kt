/*
 * Shows a customer's profile details that arrive as a ProfileDetailApi parcel under the "data"
 * argument. onCreate starts a customer info fetch and reads the parcel. onViewCreated fills the
 * name and username header and builds a grouped section as nested RecyclerViews. Each value
 * emitted by customerInfoVm.customerName reloads the profile image through ProfileImageManager.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.helper.formatTagToLabel
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicMyInformationBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowMyInformationChildBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowMyInformationParentBinding
import org.koin.android.ext.android.inject

class DynamicMyInformationFragment : BaseFragment<FragmentDynamicMyInformationBinding>(){

    private val customerInfoVm: CustomerInfoVm by inject()
    private val profileImageManager: ProfileImageManager by inject()

    /**
     * Default instance, replaced in onCreate when arguments exist; onViewCreated reads whichever
     * instance is held.
     */
    private var profileDetailApi = ProfileDetailApi()


    override fun getLayoutId(): Int = R.layout.fragment_dynamic_my_information

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerInfoVm.fetchCustomerInfo()
        arguments?.let {
            // When arguments are present but hold no "data" parcel, the !! throws here.
            profileDetailApi = it.getParcelable("data")!!
        }
    }


    override fun setupViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileDetailApi.let {
            // An empty field leaves the layout's own text in place rather than blanking it.
            if (it.name.isNotEmpty()) {
                mBinding.feDaUsername.text = profileDetailApi.name
            }
            if (it.username.isNotEmpty()) {
                mBinding.feDaMobileNumber.text = it.username
            }
            // With an empty infoData map no adapter is attached, so the list stays empty.
            if (it.infoData.isNotEmpty()) {
                renderDynamicSection(profileDetailApi)
            }
        }
    }

    override fun setupObservers() {
        customerInfoVm.customerName.observe(this, Observer {
            loadImage()
        })
    }

    override fun setupEventListeners() {

    }

    private fun loadImage() {
        val userProfileImageView = mBinding.feDaProfileImage
        profileImageManager.setProfileImage(userProfileImageView)
    }

    /**
     * The outer list has one row per infoData key, in the map's key order, and each row holds an
     * inner list of that key's LabelValue entries sorted by label. For example, keys [a, b] give
     * two group rows, and the separator is hidden on the b row.
     */
    private fun renderDynamicSection(profileDetailApi: ProfileDetailApi) {
        mBinding.myInfoParentRv.adapter = GenericRecyclerAdapter(
            profileDetailApi.infoData.keys.toList(),
            R.layout.row_my_information_parent
        ) { parentBinding: RowMyInformationParentBinding, title: String, keyList: List<String> ->
            parentBinding.myInfoTitle.text = title.formatTagToLabel()
            // The separator is hidden only on the row whose title equals the last element of
            // keyList.
            if(keyList.last() == title) parentBinding.viewSeparator.isVisible = false
            // A key with no entry in infoData falls back to an empty child list instead of
            // failing.
            parentBinding.myInfoChildRv.adapter = GenericRecyclerAdapter(
                profileDetailApi.infoData[title]?.toList()?.sortedBy { it.label } ?: listOf(),
                R.layout.row_my_information_child
            ) { childBinding: RowMyInformationChildBinding, info: LabelValue, _ ->
                childBinding.rowChildLabel.text = info.label.formatTagToLabel()
                childBinding.rowChildValue.text = info.value
            }
        }
    }

}
