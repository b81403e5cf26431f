/*
 * Lists the user's linked accounts and gives subclasses shared actions for adding an account,
 * changing an account's avatar image and deleting one. The injected LinkedAccountVm is bound to
 * the layout, and it is asked for the accounts once the view exists. The add button launches the
 * activity configured under "SAVE_RECIPIENT_MENU". An avatar change stores the chosen account
 * number and opens the image picker with request code 678. The returned image is then saved to
 * that account's file, and the activity is recreated. Avatars are resolved by checking each
 * account's local image file.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentLinkedAccountBinding
import org.koin.android.ext.android.inject

abstract class BaseLinkedAccountFragment : BaseFragment<FragmentLinkedAccountBinding>() {

    /**
     * Shared with subclasses, and also set as the layout's vm binding variable in onCreateView.
     */
    protected val linkedAccountVm by inject<LinkedAccountVm>()
    /**
     * Subclasses fill this list, and processImage rebuilds it through addLinkedAccountAvatar after
     * an image is saved.
     */
    protected var linkedAccountList: List<LinkedAccount> = listOf()

    /**
     * Set by processImageChange before the picker opens and read when its result arrives. If it is
     * still null then, processImage throws.
     */
    private var accountNumber: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_linked_account

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = linkedAccountVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(linkedAccountVm)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requests the account list each time the view is created, including after the recreate in
        // processImage.
        linkedAccountVm.getLinkedAccounts()
    }

    /**
     * Extends the add button while the user drags the list. Any other scroll state, such as idle
     * or settling, shrinks it.
     */
    private fun onScroll(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    mBinding.btnAdd.extend(true)
                else
                    mBinding.btnAdd.shrink(true)
            }
        }
    }

    override fun setupEventListeners() {
        mBinding.btnAdd.setOnClickListener { onAddLinkedAccount() }
    }

    private fun onAddLinkedAccount() {
        // The target activity class is looked up by its configuration code instead of being
        // referenced directly.
        startActivityForResult(
            Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("SAVE_RECIPIENT_MENU")),
            11
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an Intent are dropped before the request code is
        // checked.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == 678) {
            processImage(data)
        }
    }

    private fun processImage(data: Intent) {
        // The picker reports success through the intent_result flag. When the flag is false, its
        // intent_message is shown as an error instead.
        if (data.getBooleanExtra("intent_result", false)) {
            // Copies the picked image's URI into the per-account file that addLinkedAccountAvatar
            // checks for. Both data.data and accountNumber must be non-null here.
            ImageUtils.saveFile(
                requireContext(),
                data.data!!,
                ImageUtils.getLinkedAccountImageFile(requireContext(), accountNumber!!)
            )
            // The list is refreshed first, and then the whole activity is recreated so it redraws
            // with the new image.
            linkedAccountList = addLinkedAccountAvatar(linkedAccountList)
            (requireContext() as AppCompatActivity).recreate()
        } else {
            NotificationUtils.errorDialog(
                requireContext(),
                data.getStringExtra("intent_message")
            )
        }
    }

    protected fun addLinkedAccountAvatar(linkedAccountList: List<LinkedAccount>): List<LinkedAccount> {
        return linkedAccountList.map {
            val file = ImageUtils.getLinkedAccountImageFile(requireContext(), it.accountNumber)
            it.copy(imageUrl = if (file.exists()) "file://${file.absolutePath}" else "tokenRetrieved")
        }
    }

    private fun processImageChange(accountNumber: String) {
        this.accountNumber = accountNumber
        showImageChooserWithCamera()
    }

    private fun showImageChooserWithCamera() {
        Router.getInstance(requireContext()).openImagePickerWithCamera(this, 678)
    }

    /**
     * Asks before deleting. The account name fills the message, and position is passed to
     * removeLinkedAccount only when the user chooses Yes.
     */
    private fun showConfirmationDialog(accountName: String?, position: Int) {
        val dialogVewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogVewBinding.tvTitle.setText(R.string.title_delete_linked_account)
        dialogVewBinding.tvMessage.text =
            getString(R.string.msg_delete_linked_account, accountName)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogVewBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                removeLinkedAccount(position)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun removeLinkedAccount(position: Int) {
        // The list position is sent to the view model as a string.
        linkedAccountVm.removeLinkedAccount(position.toString())
    }

}
