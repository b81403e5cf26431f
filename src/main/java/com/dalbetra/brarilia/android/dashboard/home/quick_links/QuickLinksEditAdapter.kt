/*
 * Shows each quick link's icon and name. As the drag contract, it edits the caller's list in
 * place, so the list handed in already holds the new order when editing ends.
 */
package com.dalbetra.brarilia.android.dashboard.home.quick_links

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.brarilia.android.dashboard.databinding.ItemQuickLinksEditGridBinding

/**
 * The quick links being edited; a drag reorders [quickMenus] itself, which is what is saved.
 */
class QuickLinksEditAdapter(
    private val quickMenus: MutableList<Menu>
) : RecyclerView.Adapter<QuickLinksEditAdapter.QuickLinkViewHolder>(),
    ItemMoveCallback.ItemTouchHelperContract {

    class QuickLinkViewHolder(val binding: ItemQuickLinksEditGridBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickLinkViewHolder =
        QuickLinkViewHolder(
            ItemQuickLinksEditGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: QuickLinkViewHolder, position: Int) {
        val menu = quickMenus[position]
        holder.binding.dhBdItmQkLksIcon.loadMenu(menu)
        holder.binding.dhBdItmQkLksName.text = menu.name
    }

    override fun getItemCount(): Int = quickMenus.size

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Removing then inserting matches notifyItemMoved. For example, moving 0 to 2 in [A, B, C,
        // D] takes out A, leaving [B, C, D], then inserts it at 2, giving [B, C, A, D].
        quickMenus.add(toPosition, quickMenus.removeAt(fromPosition))
        // Notifies the single move rather than rebinding the whole list.
        notifyItemMoved(fromPosition, toPosition)
    }
}
