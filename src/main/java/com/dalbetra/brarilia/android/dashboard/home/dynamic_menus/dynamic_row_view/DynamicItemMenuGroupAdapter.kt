/*
 * Binds a fixed menu list into one of three row layouts. The layout is chosen from rowType alone,
 * so every row of one adapter looks the same and the view type is never used. onCreateViewHolder
 * inflates the layout and packs its views into one shared holder type, with a description view
 * only where the layout has one. onBindViewHolder then fills those views and sends taps to the
 * callback.
 */
package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_row_view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.brarilia.android.dashboard.databinding.DynamicItemRowGridBinding
import com.dalbetra.brarilia.android.dashboard.databinding.DynamicItemRowGridWithoutCardBinding
import com.dalbetra.brarilia.android.dashboard.databinding.DynamicItemRowLinearDescriptiveBinding

/**
 * The menus of one dynamic menu group, drawn as [rowType] GRID, GRID_WITHOUT_CARD or (any other
 * value) a descriptive LINEAR row; a tap goes to [navigator].
 */
class DynamicItemMenuGroupAdapter(
    private val dataList: List<Menu>,
    private val rowType: String,
    private val navigator: DynamicItemCallback
) : RecyclerView.Adapter<DynamicItemMenuGroupAdapter.DynamicItemViewHolder>() {

    /**
     * One holder type serves all three layouts. description is null for the two grid layouts, and
     * tint is a per-layout function fixed when the holder is created.
     */
    class DynamicItemViewHolder(
        val root: View,
        val icon: ImageView,
        val name: TextView,
        val description: TextView?,
        val tint: (Menu) -> ((ImageView) -> Unit)
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * rowType is compared exactly, so any other string falls through to the descriptive
         * layout, including a differently cased "grid".
         */
        return when (rowType) {
            "GRID" -> DynamicItemRowGridBinding.inflate(inflater, parent, false).let {
                DynamicItemViewHolder(it.root, it.dhbDynamicItemIcon, it.dhbDynamicItemName, null) { item ->
                    DynamicItemRowGridViewHolderBind1(item)
                }
            }
            "GRID_WITHOUT_CARD" -> DynamicItemRowGridWithoutCardBinding.inflate(inflater, parent, false).let {
                DynamicItemViewHolder(it.root, it.dhbDynamicItemIcon, it.dhbDynamicItemName, null) { item ->
                    DynamicItemRowGridWithoutCardViewHolderBind1(item)
                }
            }
            else -> DynamicItemRowLinearDescriptiveBinding.inflate(inflater, parent, false).let {
                DynamicItemViewHolder(
                    it.root, it.dhbDynamicItemIcon, it.dhbDynamicItemName, it.dhbDynamicItemDescription
                ) { item -> DynamicItemRowLinearDescriptiveViewHolderBind1(item) }
            }
        }
    }

    override fun onBindViewHolder(holder: DynamicItemViewHolder, position: Int) {
        val item = dataList[position]
        holder.icon.loadMenu(item)
        // holder.tint(item) yields this layout's own tint step for the menu, which is passed to
        // tintMenuCompat after the icon is loaded.
        holder.icon.tintMenuCompat(item, holder.tint(item))
        holder.name.text = item.name
        // Grid rows skip this step because their holder has no description view.
        holder.description?.text = item.description
        holder.root.setOnClickListener { navigator.onCategoryClicked(item) }
    }

    override fun getItemCount(): Int = dataList.size
}
