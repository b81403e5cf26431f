/*
 * Shows the card user's profile screen: a header bound to CustomerInfoVm, a fixed three-row option
 * list from BaseMenuConfig, a tappable profile image and logout. On creation it requests customer
 * info and user data, and each time the customer name arrives the profile image is redrawn through
 * ProfileImageManager. Tapping the image opens a picker with camera under request code 678; a
 * successful result is copied into the profile image file, compressed and uploaded through
 * UploadDocumentVm, whose success redraws the image again. Logout, reached from the toolbar button
 * or the LOGOUT row, asks for confirmation, then after a half-second delay clears data and routes
 * to the login screen with the task cleared.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_dashboard

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.banksmart.android.core.vm.userdata.UserDataVm
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.databinding.ActivityNbCardUserProfileBinding
import com.dalbetra.brarilia.android.nb_card.databinding.NbCardDashboardRowProfileOptionsBinding
import org.koin.android.ext.android.inject
import java.io.FileNotFoundException

/**
 * Kept open so subclasses can override onMenuClicked and change how option rows are handled.
 */
open class NbCardUserProfileActivity : BaseActivity<ActivityNbCardUserProfileBinding>() {
    /**
     * Koin resolves each dependency lazily on first use; homeVm, uploadDocumentVm and userDataVm
     * all feed the shared loadingObs, so any of them can toggle the loading indicator.
     */
    private val homeVm by inject<HomeVm>()
    private val clearDataVm by inject<ClearDataVm>()
    private val profileImageManager by inject<ProfileImageManager>()
    private val customerInfoVm by inject<CustomerInfoVm>()
    private val uploadDocumentVm by inject<UploadDocumentVm>()
    private val userDataVm by inject<UserDataVm>()
    private val baseMenuConfig by inject<BaseMenuConfig>()

    override fun getLayoutId(): Int {
        return R.layout.activity_nb_card_user_profile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets LiveData expressions in the layout refresh as
        // customerInfoVm publishes values.
        mBinding.lifecycleOwner = this
        mBinding.vm = customerInfoVm
        // The view model is registered as a lifecycle observer before the fetches start, so it
        // follows this activity's lifecycle.
        lifecycle.addObserver(customerInfoVm)
        customerInfoVm.fetchCustomerInfo()
        customerInfoVm.getUserData()
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.setText(R.string.nb_title_my_profile)
        mBinding.rvNbCardBasicMenus.setHasFixedSize(true)
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
        // The toolbar logout button shows only when the application configuration enables it; the
        // LOGOUT row below offers logout either way.
        mBinding.toolbar.toolbarButtonLogout.visibility =
            if (ApplicationConfiguration.enableLogoutBtnInToolbar)
                View.VISIBLE
            else
                View.GONE
        // Rows appear in the order added, so the LOGOUT entry is always last.
        val menus = mutableListOf<Menu>().apply {
            add(baseMenuConfig.getMenu("CP"))
            add(baseMenuConfig.getMenu("FPSL"))
            add(baseMenuConfig.getMenu("LOGOUT"))
        }
        setupMenus(menus)
    }

    override fun setupObservers() {
        homeVm.loading.observe(this, loadingObs)
        // The name value itself is unused; its arrival is only the signal that customer data is
        // ready for the image.
        customerInfoVm.customerName.observe(this) {
            loadImage()
        }
        uploadDocumentVm.loading.observe(this, loadingObs)
        uploadDocumentVm.uploadDocumentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        // After a successful upload the image is reloaded so the new picture replaces the old one.
        uploadDocumentVm.uploadDocumentSuccess.observe(this) {
            NotificationUtils.successDialog(this, it.message)
            loadImage()
        }
        userDataVm.loading.observe(this, loadingObs)
        userDataVm.error.observe(this) {
            error(it!!)
        }
        userDataVm.success.observe(this, successObs)
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mBinding.ivNbCardProfileImage.setOnClickListener {
            onUserImageClick()
        }
        mBinding.toolbar.toolbarButtonLogout.setOnClickListener {
            showLogoutDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or results without data are ignored silently.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // Result of the profile image picker started in onUserImageClick
                678 -> processImage(data)
            }
        }
    }

    /**
     * Each row shows the menu's icon, name and description, and a tap on the whole row is passed
     * to onMenuClicked.
     */
    private fun setupMenus(menus: List<Menu>) {
        mBinding.rvNbCardBasicMenus.adapter =
            GenericRecyclerAdapter(menus, R.layout.nb_card_dashboard_row_profile_options) { itemView: NbCardDashboardRowProfileOptionsBinding, data: Menu, _: List<Menu> ->
                itemView.apply {
                    ivOptionIcon.setImageResource(data.iconId)
                    tvOptionTitle.text = data.name
                    tvOptionDesc.text = data.description
                    root.setOnClickListener {
                        onMenuClicked(data)
                    }
                }
            }
    }

    protected open fun onMenuClicked(menu: Menu) {
        when {
            // The LOGOUT test runs first and ignores case, so a code such as "app_logout" opens
            // the dialog even when the menu has a menuType.
            menu.code.endsWith("LOGOUT", true) -> showLogoutDialog()
            // A non-empty menuType routes with the whole Menu object; otherwise only the code
            // string is routed.
            menu.menuType.isNotEmpty() -> route(menu)
            else -> route(menu.code)
        }
    }

    private fun loadImage() {
        profileImageManager.setProfileImage(mBinding.ivNbCardProfileImage)
    }

    private fun onUserImageClick() {
        Router.getInstance(this).openImagePickerWithCamera(
            this, 678
        )
    }

    private fun showLogoutDialog() {
        val alertViewBinding = AlertDialogUtils.getDialogViewBinding(this).also {
            it.tvTitle.setText(R.string.app_name)
            it.tvMessage.setText(R.string.msg_logout)
        }
        // The dialog is not cancelable, so only Yes or No closes it.
        AlertDialog.Builder(this).setCancelable(false).setView(alertViewBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // A non-cancelable progress dialog is shown before the logout call so the user
                // cannot act during the delay.
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }.setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    private fun performLogOut() {
        homeVm.loading.value = true
        // The 500 ms delay runs on the main looper; afterwards data is cleared, loading is reset
        // and the login activity opens with the back stack cleared.
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(this, getString(R.string.info_msg_successfully_logout))
            clearDataVm.clearData()
            homeVm.loading.value = false
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)
    }

    private fun processImage(intent: Intent) {
        // The picker reports success through the "intent_result" extra; when false, its
        // "intent_message" extra is shown as an error.
        val intentResult = intent.getBooleanExtra("intent_result", false)
        if (intentResult) {
            try {
                val imageFile = ImageUtils.getProfileImageFile(this)
                val imageUri = intent.data!!
                // The picked content is copied into the profile image file, and the attachment
                // stream is then opened from that file's URI, not from the picked one.
                ImageUtils.saveFile(this, imageUri, imageFile)
                val uri = Uri.fromFile(imageFile)
                val documentAttachment = Attachment(
                    imageFile!!.name, contentResolver.openInputStream(uri)!!, uri
                )
                // Only one attachment is passed in, so the upload takes the first compressed
                // result.
                compressAttachmentAndProceed(listOf(documentAttachment)) { compressedAttachments ->
                    uploadDocumentVm.uploadProfilePicture(compressedAttachments[0] as Attachment)
                }
            } catch (e: FileNotFoundException) {
                // Only a FileNotFoundException is handled here; it is logged and a general error
                // dialog is shown.
                Logger.error(e)
                NotificationUtils.errorDialog(this, getString(R.string.error_general))
            }
        } else NotificationUtils.errorDialog(this, intent.getStringExtra("intent_message"))
    }
}
