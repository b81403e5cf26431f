/*
 * Base screen that lists local bank accounts from the shared view model and lets the user add,
 * edit or delete them. Subclasses supply how accounts are loaded, added, edited and deleted, while
 * this class wires up the list, the dialogs and the result handling. The list is reloaded on every
 * resume and after a successful delete, and each new list emission replaces the RecyclerView
 * adapter. Tapping a row opens an edit/delete chooser, and delete runs the subclass hook only
 * after a confirmation dialog.
 */
package com.dalbetra.brarilia.android.sms.account.details

import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.sms.R
import com.dalbetra.brarilia.android.sms.RowLocalBankAccountVm
import com.dalbetra.brarilia.android.sms.SMSBankAccountVm
import com.dalbetra.brarilia.android.sms.databinding.ActivitySmsAccountBinding
import com.dalbetra.brarilia.android.sms.databinding.RowLocalBankAccountBinding
import org.koin.android.ext.android.inject

abstract class SMSAccountDetailsActivity : BaseActivity<ActivitySmsAccountBinding>() {

    protected val smsBankAccountVm by inject<SMSBankAccountVm>()

    @LayoutRes
    override fun getLayoutId() = R.layout.activity_sms_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.vm = smsBankAccountVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(smsBankAccountVm)
    }

    /**
     * Reloading on every resume keeps the list current after returning from screens opened from
     * here, such as the add screen.
     */
    override fun onResume() {
        super.onResume()
        loadBankAccounts()
    }

    protected abstract fun loadBankAccounts()

    override fun setupViews() {
        mBinding.rvLocalBankAccounts.setHasFixedSize(true)
        mBinding.rvLocalBankAccounts.layoutManager = LinearLayoutManager(this)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }

        mBinding.btnAdd.setOnClickListener {
            addAccount()
        }
    }

    protected abstract fun addAccount()

    override fun setupObservers() {
        smsBankAccountVm.accountList.observe(this) {
            // Each emission builds a new adapter, so the whole list is rebound rather than diffed.
            mBinding.rvLocalBankAccounts.adapter = GenericRecyclerAdapter<LocalBankAccount, RowLocalBankAccountBinding>(
                it, R.layout.row_local_bank_account
            ) { binding, item, _ ->
                binding.vm = RowLocalBankAccountVm(item)

                // Each row's click listener captures that row's account, so the action dialog acts
                // on the tapped item.
                binding.itemLocalBankAccount.setOnClickListener {
                    deleteOrEditBankAccount(item)
                }
            }
        }

        smsBankAccountVm.deleteAccount.observe(this) {
            // A positive count means the delete succeeded, so the list is reloaded to drop the
            // removed account; zero or less only shows an error.
            if (it > 0) {
                NotificationUtils.showInfo(this, getString(R.string.info_account_deleted))
                loadBankAccounts()


            } else
                NotificationUtils.showErrorInfo(this, getString(R.string.info_account_not_deleted))
        }
    }

    private fun deleteOrEditBankAccount(localBankAccount: LocalBankAccount) {
        val items = arrayOf(getString(R.string.label_edit), getString(R.string.label_delete))

        val headerViewBinding = AlertDialogUtils.getDialogHeaderViewBinding(this)
        headerViewBinding.tvTitle.setText(R.string.title_action)
        AlertDialog.Builder(this)
            .setCustomTitle(headerViewBinding.root)
            .setItems(items) { dialog: DialogInterface?, which: Int ->
                when (which) {
                    0 -> editAccount(localBankAccount)

                    1 -> {
                        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(this)
                        dialogViewBinding.tvTitle.setText(R.string.title_delete_account)
                        dialogViewBinding.tvMessage.setText(R.string.msg_confirm_delete)
                        // The confirmation cannot be dismissed by tapping outside it, so the user
                        // must pick yes or no.
                        AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setView(dialogViewBinding.root)
                            .setPositiveButton(R.string.action_yes) { dialog, which ->
                                deleteAccount(localBankAccount)
                            }
                            .setNegativeButton(R.string.action_no) { dialog, which ->
                                dialog.dismiss()
                            }
                            .show()

                    }
                }
            }
            .show()
    }

    protected abstract fun editAccount(account: LocalBankAccount)

    protected abstract fun deleteAccount(account: LocalBankAccount)

}
