/*
 * Shows the "more" screen of the home menu: a child fragment with the menu entries, the account
 * holder's name, the profile picture and a logout action. Fetching customer info in onViewCreated
 * makes customerName emit, and the observer then fills the name and reloads the picture. Tapping
 * the picture opens a picker, whose result returns through onActivityResult and is saved as the
 * profile image file for the current customer name. Logout goes through a confirmation dialog,
 * then homeVm.logOut, then performLogOut's delayed cleanup and routing to the login screen.
 */
package com.dalbetra.brarilia.android.menu.moreitems

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.ContainerFragment
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.brarilia.android.menu.HomeMenuMoreItemsFragment
import com.dalbetra.brarilia.android.menu.R
import com.dalbetra.brarilia.android.menu.databinding.FragmentHomeMoreItemsBinding
import org.koin.android.ext.android.inject

/**
 * Open so that a subclass can override getMoreItems and getUserAccountData, though getInstance
 * always builds this base class.
 */
open class HomeMoreItemsFragment : BaseFragment<FragmentHomeMoreItemsBinding>() {

    private val homeVm: HomeVm by inject()
    private val clearDataVm: ClearDataVm by inject()
    private val profileImageManager by inject<ProfileImageManager>()

    private val customerInfoVm: CustomerInfoVm by inject()

    private val accountBalanceVm: AccountBalanceVm by inject()


    companion object {
        // Passed to the picker and matched in onActivityResult, so it only has to be distinct from
        // other request codes this fragment handles.
        private const val TAG_REQUEST_GALLERY = 678
        fun getInstance(): HomeMoreItemsFragment {
            return HomeMoreItemsFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_more_items

    override fun setupEventListeners() {
        mBinding.ivUserImage.setOnClickListener { onUserImageClick() }
        mBinding.rlLogout.setOnClickListener { showLogoutDialog() }
    }

    override fun setupObservers() {
        homeVm.run {
            loading.observe(this@HomeMoreItemsFragment, getLoadingObs())
        }
        // The image is reloaded on every name change because processImage names the saved profile
        // image file after the customer name.
        customerInfoVm.customerName.observe(this, {
            mBinding.tvAccountHolderName.text = it
            loadImage()
        })
    }

    override fun setupViews() {
        // Replace rather than add, so that running this again leaves one child in flMoreItems
        // instead of stacking copies.
        childFragmentManager.beginTransaction()
            .replace(mBinding.flMoreItems.id, getMoreItems())
            .commit()
        // The cast throws when the parent is null or not a ContainerFragment, and the catch
        // ignores it so the screen still works under other parents; onResume repeats the call so
        // the toolbar size is set again when the user returns.
        try {
            (parentFragment as ContainerFragment).setCurvedToolBarSize(56)
        } catch (ex: Exception) {
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding.lifecycleOwner = this
        mBinding.vm = accountBalanceVm
        // Registering accountBalanceVm as a lifecycle observer lets it receive this fragment's
        // lifecycle events, alongside being the binding's vm.
        lifecycle.addObserver(accountBalanceVm)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            (parentFragment as ContainerFragment).setCurvedToolBarSize(56)
        } catch (ex: Exception) {
        }
    }

    private fun loadImage() {
        profileImageManager.setProfileImage(mBinding.ivUserImage)
    }

    private fun onUserImageClick() {
        Router.getInstance(requireContext())
            .openImagePickerWithCamera(this, TAG_REQUEST_GALLERY)
    }

    private fun performLogOut() {
        homeVm.loading.value = true
        // The 500 ms delay runs after homeVm.logOut() has been started, and it lets the loading
        // state show before local data is cleared and the task is reset to the login screen; the
        // callback is not tied to the fragment lifecycle, so it falls back to the host activity
        // kept here if the fragment has been detached within that delay.
        val hostActivity = requireActivity()
        // Resolved before the delay because getString needs the fragment to be attached, which may
        // no longer hold when the callback runs.
        val logoutMessage = getString(R.string.info_msg_successfully_logout)
        Handler(Looper.getMainLooper()).postDelayed({
            val ctx = activity ?: hostActivity
            NotificationUtils.showInfo(
                ctx,
                logoutMessage
            )
            // Local data is cleared and loading is reset before the task is cleared and the login
            // activity opened.
            clearDataVm.clearData()
            homeVm.loading.value = false
            Router.getInstance(ctx)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)
    }

    private fun showLogoutDialog() {
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogBinding.tvTitle.apply {
            isAllCaps = false
            setText(R.string.app_name)
        }
        dialogBinding.tvMessage.setText(R.string.msg_logout)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // The progress dialog is shown first, then logout starts, then the delayed cleanup
                // is scheduled.
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a null intent is ignored, so the current picture stays.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                TAG_REQUEST_GALLERY -> {
                    processImage(data)
                }
            }
        }
    }

    private fun processImage(intent: Intent) {
        // A missing "intent_result" extra counts as failure, and the error dialog then shows
        // "intent_message", which may be null.
        if (intent.getBooleanExtra("intent_result", false)) {
            ImageUtils.saveFile(
                requireContext(),
                intent.data!!,
                ImageUtils.getProfileImageFile(requireContext(), customerInfoVm.customerName.value!!)
            )
            NotificationUtils.showInfo(requireContext(), getString(R.string.msg_image_changed))
            loadImage()
        } else {
            NotificationUtils.errorDialog(
                requireContext(),
                intent.getStringExtra("intent_message")
            )
        }
    }

    /**
     * Hook for subclasses to supply another fragment for setupViews to place in flMoreItems.
     */
    open fun getMoreItems(): Fragment {
        return HomeMenuMoreItemsFragment.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customerInfoVm.fetchCustomerInfo()
        // Runs after the customer info fetch has been started, and subclasses can override it to
        // load other account data.
        getUserAccountData();
    }

    open fun getUserAccountData(){
        accountBalanceVm.getAccountBalance()
    }


}
