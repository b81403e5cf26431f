/*
 * Shows a bottom sheet that lists one person's linked accounts and routes the chosen account
 * onward. The list is passed through the secondary constructor, stored in the fragment arguments,
 * and read back from them each time it is needed. getLayoutView must run before setupViews,
 * because setupViews uses the binding it creates. setupViews fills a header from the first account
 * and builds one row per account, choosing the label, detail text and icon from the account's
 * service code. Tapping a row hands that account to the Router and closes the sheet.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import imageview.avatar.com.avatarimageview.Avatar
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.LinkedAccountBottomSheetBinding
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkedAccountBottomSheetBinding

class LinkedAccountBottomSheet() : BaseBottomSheet() {

    /**
     * Puts the list in the arguments Bundle instead of a field, so the list survives when the
     * system re-creates the fragment through the no-argument primary constructor.
     */
    constructor(linkedAccountList: List<LinkedAccount>) : this() {
        arguments = Bundle().apply { putParcelableArrayList("linkedAccountList", ArrayList(linkedAccountList)) }
    }

    /**
     * Reads the Bundle again on every access. orEmpty turns a missing key into an empty list
     * instead of null.
     */
    private val linkedAccountList: List<LinkedAccount>
        get() = requireArguments().getParcelableArrayList<LinkedAccount>("linkedAccountList").orEmpty()

    /**
     * lateinit, so reading it before getLayoutView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var linkedAccountBottomSheetBinding: LinkedAccountBottomSheetBinding

    override fun getLayoutView(): View {
        // Inflated with no parent and not attached, because the base class receives the root view
        // and decides where it goes.
        linkedAccountBottomSheetBinding = LinkedAccountBottomSheetBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
        )
        return linkedAccountBottomSheetBinding.root
    }

    override fun setupViews() {
        linkedAccountBottomSheetBinding.feLiRvLinkedAccount.layoutManager = LinearLayoutManager(requireContext())
        // The header name and avatar come from element 0, so the list must hold at least one
        // account. An empty list makes this index throw.
        linkedAccountBottomSheetBinding.feLiTvName.text = linkedAccountList[0].accountHolderName
        linkedAccountBottomSheetBinding.feLiProfileImage.setAvatar(Avatar(linkedAccountList[0].imageUrl, linkedAccountList[0].accountHolderName))

        linkedAccountBottomSheetBinding.feLiRvLinkedAccount.adapter =
                GenericRecyclerAdapter(linkedAccountList, R.layout.row_linked_account_bottom_sheet) { itemBinding: RowLinkedAccountBottomSheetBinding, item: LinkedAccount, _ ->
                    itemBinding.feLiTvBankName.text = item.bankName
                    itemBinding.feLiTvFundTransferType.text = item.accountAlias

                    // Three cases. "FONEPAY_DIRECT" shows the mobile number, "CONNECT_IPS" shows
                    // the account number with the Connect IPS title, and any other code, including
                    // null, falls back to the generic account-transfer label with the account
                    // number.
                    if (item.serviceCode == "FONEPAY_DIRECT") {
                        itemBinding.feLiTvFundTransferType.text = getString(R.string.label_fonepay_direct)
                        itemBinding.feLiTvAccountDetail.text = item.mobileNumber
                        // The drawable is resolved against the current theme when a context is
                        // attached. Otherwise it is resolved with a null theme.
                        itemBinding.feLiIvLinkedAccount.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_fonepay_direct, context?.theme))
                    } else if (item.serviceCode == "CONNECT_IPS") {
                        itemBinding.feLiTvFundTransferType.text = getString(R.string.title_connect_ips_payment)
                        itemBinding.feLiTvAccountDetail.text = item.accountNumber
                        itemBinding.feLiIvLinkedAccount.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_connect_ips, context?.theme))
                    } else {
                        itemBinding.feLiTvFundTransferType.text = getString(R.string.li_account_transfer)
                        itemBinding.feLiTvAccountDetail.text = item.accountNumber
                        itemBinding.feLiIvLinkedAccount.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_bank_transfer, context?.theme))
                    }
                    // The click listener is on the whole row container. The sheet is dismissed
                    // only after route has returned.
                    itemBinding.feLiCcLinkedAccount.setOnClickListener {
                        Router.getInstance(requireContext()).route(item)
                        dismiss()
                    }
                }
    }

    /**
     * The title is resolved from resources each time the base class asks for it.
     */
    override fun getTitleRes(): String = getString(R.string.ft_choose_payment_mode)
}
