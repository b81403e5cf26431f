/*
 * Shows the user's linked recipient accounts in a list and lets them open a row, delete an account
 * or set a picture for it, and can also filter the list by search text. LinkedAccountVm supplies
 * the accounts through LiveData observed in setupObservers. Each emission is copied into
 * linkedAccountList with an image URL that points to a locally saved file when one exists, and
 * then the adapter is refreshed. Tapping a row's image remembers that account number and opens a
 * picker under request code 678; the returned UCrop output is saved to that account's file before
 * the host activity is recreated. The search constructor filters linkedAccountList and pushes the
 * matches straight into the adapter.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.FABAnimationUtils
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.view.common.ListItemFilter
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentLinkedAccountBinding
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkedAccountBinding
import com.dalbetra.brarilia.android.linked_account.linkaccount.RowLinkedAccountVm
import com.yalantis.ucrop.UCrop
import org.koin.android.ext.android.inject

open class LinkedRecipientListFragment() : BaseFragment<FragmentLinkedAccountBinding>() {

    val linkedAccountVm by inject<LinkedAccountVm>()
    protected lateinit var adapter: GenericRecyclerAdapter<LinkedAccount, out ViewDataBinding>
    /**
     * Account whose picture is being changed, kept across the picker round trip; it is written to
     * the saved state so processImage can still read it after the fragment is recreated.
     */
    private var accountNumber: String? = null
    /**
     * Shared backing list for the adapter and the search filter; it is changed in place so both
     * keep seeing the same instance.
     */
    protected val linkedAccountList = mutableListOf<LinkedAccount>()
    /**
     * Emits true when the list scrolls toward its top and false when it scrolls down.
     */
    var showFABButton = SingleLiveEvent<Event<Boolean>>()

    override fun setupViews() {

        emptyViewVisibility()

        mBinding.rvLinkedAccount.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }

        val showAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_up)
        val hideAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_down)
        mBinding.btnAdd.setShowAnimation(showAnim)
        mBinding.btnAdd.setHideAnimation(hideAnim)

        FABAnimationUtils.setShowAnimation(requireContext(), mBinding.btnAdd)
        FABAnimationUtils.setHideAnimation(requireContext(), mBinding.btnAdd)
        mBinding.rvLinkedAccount.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when {
                    // A negative dy means the content moved toward the top; dy == 0 leaves the
                    // last value unchanged.
                    dy < 0 -> {
                        showFABButton.value = Event(true)
                    }
                    dy > 0 -> {
                        showFABButton.value = Event(false)
                    }
                }
            }
        })

        setupRecyclerView()
    }

    protected open fun setupRecyclerView() {
        // Keeps no recycled views for view type 0, so row views of that type are discarded rather
        // than reused from the pool.
        mBinding.rvLinkedAccount.recycledViewPool.setMaxRecycledViews(0, 0)
        // Each bound row gets a fresh RowLinkedAccountVm plus three listeners: the image starts a
        // picture change, the card routes to the account and the menu offers deletion.
        adapter = GenericRecyclerAdapter(
            linkedAccountList,
            R.layout.row_linked_account
        ) { mBinding: RowLinkedAccountBinding, item: LinkedAccount, _ ->
            mBinding.vm = RowLinkedAccountVm(item)
            mBinding.ivLinkedAccount.setOnClickListener {
                processImageChange(item.accountNumber)
            }

            mBinding.cvLinkedAccount.setOnClickListener {
                Router.getInstance(requireContext()).route(item)
            }

            mBinding.menu.setOnClickListener {
                val menu = PopupMenu(requireContext(), it)
                menu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        // Only the delete entry is handled, but the listener returns true for
                        // every item, so all menu clicks count as consumed.
                        R.id.delete -> {
                            showConfirmationDialog(item.accountHolderName, item.linkedAccountId)
                        }
                    }
                    true
                }
                menu.inflate(R.menu.menu_linked_account)
                menu.show()
            }


        }
        mBinding.rvLinkedAccount.adapter = adapter
    }

    /**
     * The number must be stored before the picker opens, because onActivityResult only receives
     * the picker's result and not the account it belongs to.
     */
    protected fun processImageChange(accountNumber: String) {
        this.accountNumber = accountNumber
        showImageChooserWithCamera()
    }

    override fun setupObservers() {

        linkedAccountVm.loading.observe(this, getLoadingObs())
        linkedAccountVm.failure.observe(this, getFailureObs())
        linkedAccountVm.error.observe(this, getErrorObs())
        linkedAccountVm.linkedAccountList.observe(this) {

            // Every emission, including an empty one, replaces the previous list and adapter
            // contents.
            linkedAccountList.clear()

            linkedAccountList.addAll(addLinkedAccountAvatar(it))

            adapter.notifyDataSetChanged()
        }

        linkedAccountVm.removeDataResponse.observe(this) {
            NotificationUtils.showInfo(requireContext(), it.message)
        }
    }

    private fun addLinkedAccountAvatar(list: List<LinkedAccount>) = list.map {
        val file = ImageUtils.getLinkedAccountImageFile(requireContext(), it.accountNumber)
        it.copy(imageUrl = if (file.exists()) "file://${file.absolutePath}" else "tokenRetrieved")
    }

    /**
     * The add button and both empty-state views all start the same add-recipient flow.
     */
    override fun setupEventListeners() {

        mBinding.btnAdd.setOnClickListener {
            onAddLinkedAccount()
        }

        mBinding.tvEmpty.setOnClickListener {
            onAddLinkedAccount()
        }


        mBinding.tvEmptyView.setOnClickListener {
            onAddLinkedAccount()
        }
    }

    /**
     * Opens the activity that the configuration maps to the "SAVE_RECIPIENT_MENU" code, under
     * request code 11.
     */
    private fun onAddLinkedAccount() {
        startActivityForResult(
            Intent(
                requireContext(), ApplicationConfiguration.getActivityFromCode(
                    "SAVE_RECIPIENT_MENU"
                )
            ), 11
        )
    }

    protected open fun emptyViewVisibility() {
        mBinding.tvEmptyView.visibility = View.GONE
    }

    companion object {
        fun getInstance(): LinkedRecipientListFragment {
            return LinkedRecipientListFragment()
        }

        fun getInstance(searchText: LiveData<String>): LinkedRecipientListFragment {
            return LinkedRecipientListFragment(searchText)
        }
    }

    /**
     * The filter is built over linkedAccountList, so it searches whatever the last emission put
     * there, and it writes the matches directly into the adapter. hasData is updated from the
     * match count.
     */
    constructor(searchText: LiveData<String>) : this() {
        val searchTextListener: ListItemFilter<LinkedAccount> =
            ListItemFilter<LinkedAccount>(linkedAccountList, object : ListItemFilter.FilterCallback<LinkedAccount> {
                override fun publishResults(items: List<LinkedAccount>) {
                    adapter.refreshData(items)
                    linkedAccountVm.hasData.value = !items.isEmpty()
                }

                // Each field is lowercased before the contains check, and underscores are removed
                // from serviceCode, so "MOBILE_WALLET" becomes "mobilewallet". A constraint of
                // "lewa" therefore matches through that field, but "mobile_" does not.
                override fun getPredicate(item: LinkedAccount, constraint: String): Boolean {
                    return (item.accountHolderName.lowercase()
                        .contains(constraint)
                            || item.bankName.lowercase()
                        .contains(constraint)
                            || item.accountNumber.lowercase()
                        .contains(constraint)
                            || item.mobileNumber.lowercase()
                        .contains(constraint)
                            || item.serviceCode.replace("_", "")
                        .lowercase()
                        .contains(constraint))

                }
            })

        // Observed with the fragment as lifecycle owner, so filtering runs only while the fragment
        // is at least started.
        searchText.observe(this) {
            searchTextListener.filter(it)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_linked_account
    }

    /**
     * After super sets up mBinding, the layout is bound to the view model with this fragment as
     * lifecycle owner, so LiveData-bound views update, and the view model is registered to receive
     * lifecycle callbacks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = linkedAccountVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(linkedAccountVm)
        return mBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onViewCreated so a pending picture change survives recreation.
        outState.putString("linked_account_number", accountNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-null saved value overwrites the field.
        savedInstanceState?.getString("linked_account_number")?.let { accountNumber = it }
        // The accounts are fetched again every time the view is created.
        linkedAccountVm.getLinkedAccounts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and results without data are dropped without feedback.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                678 -> {
                    processImage(data)
                }
            }
        }
    }

    private fun processImage(data: Intent) {
        // The picker reports success through the "intent_result" flag; on failure its
        // "intent_message" is shown instead.
        if (data.getBooleanExtra("intent_result", false)) {
            // Both non-null assertions throw if the crop output or the stored account number is
            // missing.
            ImageUtils.saveFile(
                requireContext(),
                UCrop.getOutput(data)!!,
                ImageUtils.getLinkedAccountImageFile(requireContext(), accountNumber!!)
            )
            // The new list is built before clearing, because addLinkedAccountAvatar reads
            // linkedAccountList and clearing it first would map an empty list.
            val tempList = addLinkedAccountAvatar(linkedAccountList).toMutableList()
            linkedAccountList.clear()
            linkedAccountList.addAll(tempList)
            (requireContext() as AppCompatActivity).recreate()
        } else {
            NotificationUtils.errorDialog(requireContext(), data.getStringExtra("intent_message"))
        }
    }

    private fun showImageChooserWithCamera() {
        // Uses request code 678, which is the only code onActivityResult acts on.
        Router.getInstance(requireContext()).openImagePickerWithCamera(this, 678)
    }

    private fun removeLinkedAccount(itemId: Int) {
        // The view model takes the id as a string; its reply is shown by the removeDataResponse
        // observer.
        linkedAccountVm.removeLinkedAccount(itemId.toString())
    }

    protected fun showConfirmationDialog(accountHolderName: String, itemId: Int) {

        val dialog = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialog.tvTitle.setText(R.string.title_delete_linked_account)
        dialog.tvMessage.text = getString(R.string.msg_delete_linked_account, accountHolderName)
        // The dialog cannot be cancelled by tapping outside it, so the user has to choose yes or
        // no; only yes removes the account.
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialog.root)
            .setPositiveButton(R.string.action_yes) { dialogInterface, _ ->
                removeLinkedAccount(itemId)
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.action_no) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.show()
    }
}
