/*
 * Builds the more tab from three parts: a child MoreItemsListFragment that lists the menu group, a
 * set of social links rebuilt on each initial data emission, and a logout flow. onViewCreated
 * starts the initial data request, and its result arrives through the observer set in
 * setupObservers. Logout asks for confirmation and tells HomeVm, then after a short delay clears
 * local data and returns to the login screen.
 */
package com.dalbetra.brarilia.android.dashboard.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.SocialNetwork
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentMoreItemWithSocialLinkBinding
import org.koin.android.ext.android.inject

/**
 * The "more" tab of the logged-in home (ACCOUNT_MORE): the menus of [menuGroupType] grouped under
 * their headers, the bank's social network links from the initial data, and log out.
 */
open class HomeMoreItemWithSocialLinkFragment :
    BaseFragment<FragmentMoreItemWithSocialLinkBinding>() {

    private val initialDataVm: InitialDataVm by inject()
    private val homeVm: HomeVm by inject()
    private val clearDataVm: ClearDataVm by inject()

    /** The menu group the list shows. */
    protected open val menuGroupType: String = "ACCOUNT_MORE"

    override fun getLayoutId(): Int = R.layout.fragment_more_item_with_social_link

    override fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) {
        toolbarMainBinding.pageTitle.setText(R.string.dh_bd_more)
    }

    /**
     * Replacing rather than adding means a repeated setupViews still leaves only one list fragment
     * in the container.
     */
    override fun setupViews() {
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.flMoreItems.id,
                MoreItemsListFragment.getInstance().apply {
                    arguments = Bundle().apply {
                        // Subclasses change the list by overriding menuGroupType, and icons are
                        // switched on for every row.
                        putString("MENU_GROUP_TYPE", menuGroupType)
                        putBoolean(MoreItemsListFragment.IS_ICON_ENABLED, true)
                    }
                })
            .commit()
    }

    override fun setupEventListeners() {
        mBinding.rlLogout.setOnClickListener { showLogoutDialog() }
    }

    override fun setupObservers() {
        homeVm.loading.observe(viewLifecycleOwner, getLoadingObs())
        // orEmpty turns a missing network list into no links, which hides the section.
        initialDataVm.initialData.observe(viewLifecycleOwner) { initialData ->
            showSocialNetworks(initialData.socialNetworks.orEmpty())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts each time the view is created, and its result reaches the screen only
        // through the initialData observer.
        initialDataVm.executeInitialData()
    }

    private fun showSocialNetworks(socialNetworks: List<SocialNetwork>) {
        // Cleared first, so a second emission replaces the links instead of adding to them.
        mBinding.llSocialLinks.removeAllViews()
        // A network with an empty URL gets no link. With two networks where one has no URL, one
        // link is shown and the section is visible.
        socialNetworks.filter { it.url.isNotEmpty() }.forEach { socialNetwork ->
            val link = TextView(requireContext())
            // This is 8 dp in whole pixels on every side, for example 16 at density 2.
            val padding = (8 * resources.displayMetrics.density).toInt()
            link.setPadding(padding, padding, padding, padding)
            link.text = socialNetwork.name
            link.setOnClickListener { openLink(socialNetwork.url) }
            mBinding.llSocialLinks.addView(link)
        }
        mBinding.llSocialLinksContainer.visibility =
            if (mBinding.llSocialLinks.childCount > 0) View.VISIBLE else View.GONE
    }

    private fun openLink(url: String) {
        try {
            // A URL that no app can open is logged rather than thrown, so the tap just does
            // nothing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun showLogoutDialog() {
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogBinding.tvTitle.setText(R.string.app_name)
        dialogBinding.tvMessage.setText(R.string.msg_logout)
        // The dialog is not cancelable, so it closes only through yes or no.
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // HomeVm is told first; the local cleanup and navigation follow in performLogOut.
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun performLogOut() {
        homeVm.loading.value = true
        // The activity is kept, not the fragment's context: the block may run after the fragment
        // is detached, and upToClearTask needs an Activity.
        val hostActivity = requireActivity()
        // Resolved now, while the fragment is attached, because getString on a detached fragment
        // throws.
        val logoutMessage = getString(R.string.info_msg_successfully_logout)
        // After 500 ms, the info message shows, data is cleared, the loading flag is reset, and
        // the task is cleared back to the LOGIN activity.
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(
                hostActivity,
                logoutMessage
            )
            clearDataVm.clearData()
            homeVm.loading.value = false
            Router.getInstance(hostActivity)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)
    }
}
