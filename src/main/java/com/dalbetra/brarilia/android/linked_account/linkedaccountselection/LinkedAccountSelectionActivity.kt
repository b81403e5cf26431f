/*
 * Shows the user's linked accounts in a list and hands the tapped one back to the calling screen
 * as its result. On create, the list view is set up and loading starts. On API 33 and up it starts
 * at once; on older versions it starts from the permission callback after storage permission is
 * requested. Loading passes the optional "linkedAccountSelectionType" extra to the view model,
 * whose LiveData drive the screen: a progress flag, a no-accounts flag that shows an error and
 * closes, and the account list, which gets avatar URIs from local image files before it is bound
 * to rows.
 */
package com.dalbetra.brarilia.android.linked_account.linkedaccountselection

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.ActivityLinkedAccountSelectionBinding
import com.dalbetra.brarilia.android.linked_account.databinding.RowLinkedAccountSelectionBinding
import com.dalbetra.brarilia.android.linked_account.linkaccount.RowLinkedAccountVm
import org.koin.android.ext.android.inject

class LinkedAccountSelectionActivity : BaseActivity<ActivityLinkedAccountSelectionBinding>() {

    /**
     * Injected through Koin; it is also added as a lifecycle observer in onCreate.
     */
    private val linkedAccountSelectionVm by inject<LinkedAccountSelectionVm>()

    /**
     * Every emission builds a new adapter, so the whole list is replaced rather than updated in
     * place.
     */
    private val listLinkedAccountObs = Observer<List<LinkedAccount>> { list: List<LinkedAccount> ->
        mBinding.tvLoading.visibility = View.GONE
        // Sets imageURl on the list's own items before the adapter is built, so each row model
        // sees the avatar value when it binds.
        addLinkedAccountAvatar(list)
        // Keep no recycled views for item type 0
        mBinding.rvLinkedAccount.recycledViewPool.setMaxRecycledViews(0, 0)
        mBinding.rvLinkedAccount.adapter = GenericRecyclerAdapter(
            list,
            R.layout.row_linked_account_selection,
            { itemView: RowLinkedAccountSelectionBinding, linkedAccount: LinkedAccount, _: List<LinkedAccount> ->
                itemView.vm = RowLinkedAccountVm(linkedAccount)
                // Tapping any part of the row returns that account and closes the screen.
                itemView.root.setOnClickListener { selectedAccount(linkedAccount) }
            })
    }

    /**
     * A false value does nothing; only true shows the error and finishes.
     */
    private val noLinkedAccountsObs = Observer<Boolean> {
        if (it) {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_no_accounts_found))
            finish()
        }
    }

    override fun setupObservers() {
        linkedAccountSelectionVm.showProgress.observe(this, showProgressObs)
        linkedAccountSelectionVm.noLinkedAccounts.observe(this, noLinkedAccountsObs)
        linkedAccountSelectionVm.listLinkedAccounts.observe(this, listLinkedAccountObs)
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { view: View? -> onBackPressed() }
    }

    private fun addLinkedAccountAvatar(list: List<LinkedAccount>) {
        for (linkedAccount in list) {
            // The image file is looked up by account number, so accounts with the same number
            // share one avatar file.
            val imageFile = ImageUtils.getLinkedAccountImageFile(this, linkedAccount.accountNumber)
            linkedAccount.imageURl =
                if (imageFile.exists()) "file://" + imageFile.absolutePath else "tokenRetrieved"
        }
    }

    private fun onStoragePermissionGranted() {
        // A missing extra and a null extra both end up as the empty string, which sends the view
        // model to its catch-all branch.
        if (intent.hasExtra("linkedAccountSelectionType")) {
            linkedAccountSelectionVm.getLinkedAccounts(
                intent.getStringExtra("linkedAccountSelectionType") ?: ""
            )
        } else {
            linkedAccountSelectionVm.getLinkedAccounts("")
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_linked_account_selection

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text =
            getString(R.string.title_linked_account_selection)
        makeActionProgressBar(mBinding.toolbar.progressBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(linkedAccountSelectionVm)
        mBinding.rvLinkedAccount.setHasFixedSize(true)
        mBinding.rvLinkedAccount.layoutManager = LinearLayoutManager(this)
        // Storage permission is only requested below API 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onStoragePermissionGranted()
        } else {
            PermissionUtils.requestExternalStoragePermission(this)
        }
    }

    private fun selectedAccount(account: LinkedAccount) {
        val returnIntent = Intent()
        // Callers read the chosen account from the "linkedAccount" extra once RESULT_OK comes
        // back.
        returnIntent.putExtra("linkedAccount", account)
        setResult(RESULT_OK, returnIntent)
        finish()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any callback with request code 3 starts loading, whatever the grant results contain.
        if (requestCode == 3) {
            onStoragePermissionGranted()
        }
    }

}
