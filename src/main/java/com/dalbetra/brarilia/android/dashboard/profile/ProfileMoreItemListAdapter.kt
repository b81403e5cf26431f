/*
 * Lays out the profile's menu entries as RecyclerView rows of two kinds. Each entry's type ordinal
 * serves as its view type, and onCreateViewHolder uses it to inflate either a header or a menu
 * row. onBindViewHolder then fills that holder from the entry at the same position. Both kinds of
 * row take their title from the entry's menu name, and only menu rows get an icon and a click
 * listener.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.brarilia.android.dashboard.databinding.ItemProfileMoreHeaderBinding
import com.dalbetra.brarilia.android.dashboard.databinding.ItemProfileMoreItemBinding

/**
 * The rows of the profile's "more" list: a header for each menu group and a row for each of its menus. A
 * click on a menu row reports its position in [items].
 */
class ProfileMoreItemListAdapter(
    private val items: List<ProfileMoreItemsListFragment.Item>,
    private val clickListener: ClickListener,
    private val isIconEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called only from menu rows, with the holder's current adapter position at the moment of the
     * tap.
     */
    interface ClickListener {
        fun onClick(position: Int)
    }

    private class HeaderHolder(val binding: ItemProfileMoreHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class ItemHolder(val binding: ItemProfileMoreItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The entry type's ordinal doubles as the RecyclerView view type, so holders are reused only
     * between rows of the same type.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only HEADER is singled out; every other type inflates a menu row.
        return if (viewType == ProfileMoreItemsListFragment.Item.Type.HEADER.ordinal) {
            HeaderHolder(ItemProfileMoreHeaderBinding.inflate(inflater, parent, false))
        } else {
            ItemHolder(ItemProfileMoreItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The entry is looked up by position again here, and which of its views are set depends on the
     * holder class made for its type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menu = items[position].menu
        when (holder) {
            is HeaderHolder -> holder.binding.dhBdItmHmMrHdrTitle.text = menu.name
            is ItemHolder -> {
                holder.binding.dhBdItmHmMrItmTitle.text = menu.name
                // With icons off, the icon view is set to GONE on every bind. isIconEnabled cannot
                // change after construction, so recycled rows need no reset.
                if (isIconEnabled) {
                    holder.binding.dhBdItmHmMrItmIcon.loadMenu(menu)
                } else {
                    holder.binding.dhBdItmHmMrItmIcon.visibility = View.GONE
                }
                // A fresh listener is set on each bind. It reads the position at tap time, so rows
                // that have moved report their current index.
                holder.binding.root.setOnClickListener {
                    clickListener.onClick(holder.bindingAdapterPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
