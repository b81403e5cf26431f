/*
 * Shows one bank account's card: its balance, the profile image and an overflow menu of actions on
 * that account. The account arrives as a Parcelable argument set by getInstance, and the base
 * class reads it in onViewCreated. onCreateView wires the binding to the balance and hide/show
 * view models and registers both as lifecycle observers. Tapping the balance row toggles
 * visibility, which reaches the balance view model through the observer in the base class. A menu
 * pick either opens a share dialog, routes to another screen with the account number, or asks the
 * primary-account view model to switch the primary account.
 */
package com.dalbetra.brarilia.android.accounts.bankaccountlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentBankAccountListBinding
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.PopupMenuUtils

class BankAccountListFragment : BaseBankAccountFragment<FragmentBankAccountListBinding>() {
    override fun getLayoutId(): Int
        = R.layout.fragment_bank_account_list

    companion object {
        /**
         * This is the only shown way to supply the account. The base class reads BANK_ACCOUNT in
         * onViewCreated, and its lateinit field stays unset without it, so create instances
         * through this factory.
         */
        fun getInstance(information: BankAccountInformation): BankAccountListFragment {
            val fragment = BankAccountListFragment()
            val bundle = Bundle()
            bundle.putParcelable(BANK_ACCOUNT, information)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Called first so the binding is ready. The fields below are set on it before its root is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = accountBalanceVm
        mBinding.hideShowBalance = hideShowBalanceVm

        // Data binding needs a lifecycle owner to observe LiveData used in the layout. Without
        // one, the bound views would not update.
        mBinding.lifecycleOwner = this
        // Both view models are passed to addObserver, so they are LifecycleObservers and receive
        // this fragment's lifecycle events.
        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun setupViews() {}

    override fun setupEventListeners() {
        // This only flips the stored status. The showBalance observer in the base class then shows
        // or hides the balance.
        mBinding.llBalance.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
        mBinding.menu.setOnClickListener { view ->
            val popupMenu = PopupMenu(requireContext(), view)
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.share ->
                        shareAccountInfo(
                            bankAccountInformation.accountNumber,
                            bankAccountInformation.accountHolderName
                        )
                    R.id.cheque -> {
                        // HashMap is Serializable, which putSerializable requires. The same
                        // one-key map is rebuilt on each tap for every routed item.
                        val map = HashMap<String, Any>()
                        map["accountNumber"] = bankAccountInformation.accountNumber

                        val bundle = Bundle().apply {
                            putSerializable("data", map)
                        }

                        // The route code picks the destination screen, and the bundle carries the
                        // account number under the key data.
                        Router.getInstance(requireContext(), bundle)
                            .route("CR")
                    }
                    R.id.fd -> {
                        val map = HashMap<String, Any>()
                        map["accountNumber"] = bankAccountInformation.accountNumber
                        val bundle = Bundle().apply {
                            putSerializable("data", map)
                        }

                        Router.getInstance(requireContext(), bundle)
                            .route("FDT")
                    }
                    R.id.recurring_deposit -> {
                        val map = HashMap<String, Any>()
                        map["accountNumber"] = bankAccountInformation.accountNumber
                        val bundle = Bundle().apply {
                            putSerializable("data", map)
                        }

                        Router.getInstance(requireContext(), bundle)
                            .route("RCAO")
                    }
                    R.id.primary -> {
                        val map = HashMap<String, Any>()
                        map["accountNumber"] = bankAccountInformation.accountNumber
                        // Nothing navigates here. Loading state and results come back through the
                        // view model's LiveData, observed in the base class.
                        changePrimaryBankAccountVm.changePrimaryBankAccount(
                            map,
                            bankAccountInformation.accountHolderName,
                            bankAccountInformation.accountType
                        )
                    }
                }
                // Returning true for every id, including unmatched ones, marks the click as
                // handled.
                return@setOnMenuItemClickListener true
            }
            popupMenu.inflate(R.menu.menu_bank_account)
            // This is a case-insensitive comparison with a string resource. On a match the
            // make-primary item is removed, otherwise the fixed-deposit item is removed.
            if (bankAccountInformation.primary.equals(getString(R.string.cr_y), true)) {
                popupMenu.menu.removeItem(R.id.primary)
            } else {
                popupMenu.menu.removeItem(R.id.fd)
            }
            // Accounts with transactions disabled lose the make-primary item whatever the check
            // above decided.
            if (!bankAccountInformation.isTxnEnabled) {
                popupMenu.menu.removeItem(R.id.primary)
            }
            popupMenu.menu.removeItem(R.id.primary)
            PopupMenuUtils.setForceShowIcon(popupMenu)
            popupMenu.show()
        }
    }

    private fun shareAccountInfo(accNum: String?, name: String?) {
        // Trace of the text: trimIndent drops the raw string's blank first and last lines and its
        // 12-space indent, leaving "label: accNum" plus a newline. The result has three lines:
        // holder name, account number and bank name. A null name or number renders as the text
        // null, and bankName is whatever the base class holds when the user taps.
        val shareBodyText =
            "${requireContext().getString(R.string.label_account_holder_name)} ${name}\n" +
                    """
            ${requireContext().getString(R.string.label_account_number)}: $accNum
            
            """.trimIndent() +
                    "${requireContext().getString(R.string.label_bank_name)}: ${bankName}"
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
            .apply {
                this.tvTitle.setText(R.string.label_share_information)
                this.tvMessage.text = shareBodyText
            }
        // The dialog is not cancelable, so only its two buttons close it. The positive button
        // shares exactly the text shown in the message.
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.label_share) { _, _ ->
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    requireContext().getString(R.string.label_account_information)
                )
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    shareBodyText
                )
                // Wrapping the intent in a chooser makes the user pick the receiving app each
                // time.
                requireContext().startActivity(
                    Intent.createChooser(
                        shareIntent,
                        requireContext().resources.getString(R.string.label_share_account_number)
                    )
                )
            }
            .setNegativeButton(R.string.label_cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    override fun loadImage() {
        // The base class calls this from onViewCreated, after the account has been read.
        profileImageManager.setProfileImage(avatarImageView = mBinding.ivUserImage)
    }

}
