/*
 * Lists recipients in a RecyclerView whose first row is an add-recipient entry. Each remaining row
 * stands for one group of LinkedAccount entries. Adapter positions are shifted by one against
 * groupedLinkedAccountList to make room for that header. The add row routes to
 * "SAVE_RECIPIENT_MENU". A group row routes straight to its only account, or opens a
 * LinkedAccountBottomSheet when the group holds several.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import imageview.avatar.com.avatarimageview.Avatar
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowAddFavAccountBinding
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowLinkedRecipientBinding
import com.dalbetra.brarilia.android.linked_account.linkaccount.RowLinkedAccountVm

class LinkedRecipientAdapter(private val groupedLinkedAccountList: List<List<LinkedAccount>>, private val manager: FragmentManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type of the header row; every other row uses 1.
     */
    private var HEADER = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddViewHolder) {
            holder.bind()
        } else if (holder is ItemViewHolder) {
            // Subtract one to skip the header: with three groups there are four rows, and position
            // 2 binds the group at index 1.
            holder.bind(groupedLinkedAccountList[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER) {
            val binding = RowAddFavAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AddViewHolder(binding)
        } else {
            val binding = RowLinkedRecipientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        }
    }

    // One extra row for the "add recipient" header at position 0
    override fun getItemCount(): Int {
        return groupedLinkedAccountList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEADER else 1
    }

    inner class AddViewHolder(var binding: RowAddFavAccountBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {

            binding.clAddFavAcc.setOnClickListener {
                val router = Router.getInstance(itemView.context)
                router.route("SAVE_RECIPIENT_MENU")
            }
        }
    }

    inner class ItemViewHolder(var binding: RowLinkedRecipientBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: List<LinkedAccount>) {
            // Each group must hold at least one account, because its first entry supplies both the
            // avatar name and the row's view model.
            binding.ivUserAvatar.setAvatar(Avatar("", item[0].accountHolderName))
            binding.vm = RowLinkedAccountVm(item[0])
            binding.cvMenu.setOnClickListener {
                // A group with several accounts opens a sheet holding the whole group on the
                // adapter's FragmentManager; a single account is routed to directly.
                if (item.size > 1) {
                    val sheet = LinkedAccountBottomSheet(item)
                    sheet.show(manager, "Payment")
                } else {
                    val router = Router.getInstance(itemView.context)
                    router.route(item[0])
                }

            }

        }
    }
}
