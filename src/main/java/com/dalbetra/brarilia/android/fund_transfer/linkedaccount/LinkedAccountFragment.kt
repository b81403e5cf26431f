/*
 * Lists the user's linked accounts, loaded through the injected LinkedAccountVm, and lets the user
 * replace an account's avatar image. Each emission of the view model's list is copied into a local
 * list, and each entry gets its image URL from a per-account file on disk if that file exists.
 * Tapping an avatar records that account's number in accountNumber and opens the image picker with
 * request code 678. When that request comes back, onActivityResult passes it to processImage,
 * which writes the cropped image to the account's file and recreates the activity so the list
 * reloads. accountNumber is saved and restored through the instance state so the result can still
 * be matched to its account after the fragment is rebuilt.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.FABAnimationUtils
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentLinkedAccountBinding
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkedAccountBinding
import com.dalbetra.brarilia.android.linked_account.linkaccount.RowLinkedAccountVm
import com.yalantis.ucrop.UCrop
import org.koin.android.ext.android.inject

class LinkedAccountFragment : BaseFragment<FragmentLinkedAccountBinding>() {

    /**
     * Injected by Koin. It is also registered as a lifecycle observer in onCreateView.
     */
    val linkedAccountVm: LinkedAccountVm by inject()
    /**
     * Backing list handed to the row adapter. It is cleared and refilled on every list emission.
     */
    private val linkedAccountList = mutableListOf<LinkedAccount>()
    /**
     * Account whose avatar is being replaced. It stays null until an avatar is tapped.
     */
    private var accountNumber: String? = null

    private fun addLinkedAccountAvatar(list: List<LinkedAccount>): List<LinkedAccount> {
        return list.map {
            val file = ImageUtils.getLinkedAccountImageFile(requireContext(), it.accountNumber)
            // Use the locally stored image when present, otherwise the placeholder value
            it.copy(imageUrl = if (file.exists()) "file://${file.absolutePath}" else "tokenRetrieved")
        }
    }

    private fun onAddLinkedAccount() {
        // Starts the screen registered under "SAVE_RECIPIENT_MENU" with request code 11.
        // onActivityResult only acts on 678, so this result isn't processed here.
        startActivityForResult(Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("SAVE_RECIPIENT_MENU")), 11)
    }

    private fun processImage(data: Intent) {
        // A missing "intent_result" extra counts as failure and leads to the error dialog.
        if (data.getBooleanExtra("intent_result", false)) {
            // This relies on the account number stored by processImageChange before the picker
            // opened, which is kept in the saved instance state if the fragment is rebuilt.
            ImageUtils.saveFile(
                    requireContext(),
                    UCrop.getOutput(data)!!,
                    ImageUtils.getLinkedAccountImageFile(requireContext(), accountNumber!!)
            )
            linkedAccountList.addAll(addLinkedAccountAvatar(linkedAccountList))
            // Recreating the activity rebuilds this screen, so the rows reload and pick up the
            // newly saved file.
            requireActivity().recreate()
        } else {
            NotificationUtils.errorDialog(requireContext(), data.getStringExtra("intent_message"))
        }
    }

    private fun processImageChange(accountNumber: String) {
        // Must be stored before the picker opens, because processImage has only this field to tell
        // which account's file to write.
        this.accountNumber = accountNumber
        showImageChooserWithCamera()
    }

    private fun showConfirmationDialog(accountNumber: String, index: Int) {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.apply {
            tvTitle.setText(R.string.title_delete_linked_account)
            tvMessage.text = getString(R.string.msg_delete_linked_account, accountNumber)
        }

        AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(binding.root)
                .setPositiveButton(R.string.action_yes) { dialog, _ ->
                    removeLinkedAccount(index)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.action_no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    private fun showImageChooserWithCamera() {
        // 678 is the request code that onActivityResult checks for.
        Router.getInstance(requireContext()).openImagePickerWithCamera(this, 678)
    }

    override fun getLayoutId(): Int = R.layout.fragment_linked_account

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, a null Intent, or any other request code is ignored. A failed crop
        // still reaches processImage only when RESULT_OK is returned.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 678) {
            processImage(data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Restores the pending account number before any picker result can arrive. A null Bundle,
        // for example on first creation, leaves it null.
        savedInstanceState?.getString("linked_account_number")?.let { accountNumber = it }
        mBinding.vm = linkedAccountVm
        mBinding.lifecycleOwner = this
        // Lets the view model follow this fragment's lifecycle events.
        lifecycle.addObserver(linkedAccountVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the list each time the view is created, including after the recreate in
        // processImage.
        linkedAccountVm.getLinkedAccounts()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the number even when it is null. The restore in onCreateView then skips it.
        outState.putString("linked_account_number", accountNumber)
    }

    override fun setupEventListeners() {
        mBinding.btnAdd.setOnClickListener { onAddLinkedAccount() }
    }

    override fun setupObservers() {
        linkedAccountVm.showProgress.observe(this, showProgressObs)
        linkedAccountVm.loading.observe(this, loadingObs)
        linkedAccountVm.failure.observe(this, failureObs)
        linkedAccountVm.error.observe(this, errorObs)
        linkedAccountVm.linkedAccountList.observe(this, {
            // Every emission hides both the container and the add button, whether the list is
            // empty or not.
            mBinding.clContainer.visibility = View.GONE
            mBinding.btnAdd.visibility = View.GONE
            linkedAccountList.clear()
            if (it.isNotEmpty()) {
                linkedAccountList.addAll(addLinkedAccountAvatar(it))
                // Keeps no recycled views for view type 0, so rows of that type are inflated fresh
                // instead of being reused from the pool.
                mBinding.rvLinkedAccount.recycledViewPool.setMaxRecycledViews(0, 0)
                // The adapter is replaced only when the new list is non-empty.
                mBinding.rvLinkedAccount.adapter =
                        GenericRecyclerAdapter(linkedAccountList, R.layout.row_linked_account) { itemBinding: RowLinkedAccountBinding, item: LinkedAccount, _ ->
                            itemBinding.vm = RowLinkedAccountVm(item)

                            // Captures this row's account number, so each avatar click opens the
                            // picker for its own account.
                            itemBinding.ivLinkedAccount.setOnClickListener {
                                processImageChange(item.accountNumber)
                            }
                        }
            }
        })

        linkedAccountVm.removeDataResponse.observe(this, { response: ApiModel ->
            NotificationUtils.showInfo(requireContext(), response.message)
        })
    }

    override fun setupViews() {
        with(mBinding) {
            // Tells the RecyclerView that changes to the adapter contents don't change its own
            // size.
            rvLinkedAccount.setHasFixedSize(true)
            rvLinkedAccount.layoutManager = LinearLayoutManager(requireContext())
            val scaleUpAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_up)
            val scaleDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_down)
            btnAdd.setShowAnimation(scaleUpAnimation)
            btnAdd.setHideAnimation(scaleDownAnimation)
            FABAnimationUtils.setShowAnimation(requireContext(), btnAdd)
            FABAnimationUtils.setHideAnimation(requireContext(), btnAdd)

            // dy < 0, scrolling toward the top, shows the add button. dy > 0 hides it. dy == 0
            // leaves it as it is.
            rvLinkedAccount.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    when {
                        dy < 0 -> mBinding.btnAdd.show(true)
                        dy > 0 -> mBinding.btnAdd.hide(true)
                    }
                }
            })
        }
    }

    private fun onScroll(): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> mBinding.btnAdd.hide(true)
                else -> mBinding.btnAdd.show(true)
            }
        }
    }

    private fun removeLinkedAccount(index: Int) {
        linkedAccountVm.removeLinkedAccount(index.toString())
    }

    companion object {
        /**
         * Returns a new instance on every call, with no arguments set.
         */
        fun getInstance() = LinkedAccountFragment()
    }
}
