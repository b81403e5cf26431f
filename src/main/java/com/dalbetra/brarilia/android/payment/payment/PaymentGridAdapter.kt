/*
 * Shows a RecyclerView list that mixes header rows and tappable grid rows, both built from
 * PaymentGridItem. The item's Type ordinal serves as the view type. HEADER inflates the header
 * layout, and every other type inflates the item row. Headers are bound from merchantGroup and the
 * other rows from merchant. A tap passes the raw Merchant or FonepayCategory to the listener as
 * Any.
 */
package com.dalbetra.brarilia.android.payment.payment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.brarilia.android.payment.databinding.PmtRowPaymentHeaderBinding
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentItemBinding

class PaymentGridAdapter(
    private var items: List<PaymentGridItem>,
    private val listener: PaymentItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any ordinal other than HEADER falls through to the item row, so new Type values are
            // drawn as items.
            PaymentGridItem.Type.HEADER.ordinal -> {
                val binding = PmtRowPaymentHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PaymentGridHeaderViewHolder(binding)
            }
            else -> {
                val binding = RowPaymentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PaymentGridItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentGridHeaderViewHolder -> {
                // Header items must carry merchantGroup and other items must carry merchant, or
                // the !! throws during binding.
                holder.bind(items[position].merchantGroup!!)
            }
            is PaymentGridItemViewHolder -> {
                holder.bind(items[position].merchant!!, listener)
            }
        }
    }

    /**
     * Swaps in the new list and redraws every row, since nothing is diffed.
     */
    fun refreshData(items: List<PaymentGridItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Has to stay in step with the HEADER check in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    inner class PaymentGridHeaderViewHolder(private val binding: PmtRowPaymentHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.pmtRwPmtHdrTitle.text = item
        }
    }

    inner class PaymentGridItemViewHolder(private val binding: RowPaymentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only Merchant and FonepayCategory are handled; for any other type the recycled row keeps
         * whatever it showed before.
         */
        fun bind(item: Any, listener: PaymentItemClickListener) {
            when (item) {
                is Merchant -> {
                    binding.ivMenu.loadUrl(item.icon)
                    binding.ivMenu.tintMenuCompat(item.hasTint) {
                        it.tintMenu(item.code)
                    }
                    binding.tvMenuName.text = item.name
                    binding.cvMenu.setOnClickListener { listener.onClick(item) }
                }
                is FonepayCategory -> {
                    // A non-empty pngIcon wins and is always tinted. Otherwise imageUrl is used
                    // and tinted only if it contains "tint_"; for example "icons/tint_water.png"
                    // is tinted while "icons/water.png" has its filter cleared. Clearing matters
                    // because a recycled view may still carry a tint from an earlier row.
                    if (item.pngIcon.isNotEmpty()) {
                        binding.ivMenu.loadUrl(item.pngIcon)
                        binding.ivMenu.tintWithActionColor()
                    } else {
                        binding.ivMenu.loadUrl(item.imageUrl)
                        if (item.imageUrl.contains("tint_"))
                            binding.ivMenu.tintWithActionColor()
                        else
                            binding.ivMenu.colorFilter = null
                    }
                    binding.tvMenuName.text = item.getName()
                    binding.cvMenu.setOnClickListener { listener.onClick(item) }
                }
            }
        }
    }

    /**
     * Implementers receive Any and must check whether it is a Merchant or a FonepayCategory.
     */
    interface PaymentItemClickListener {
        fun onClick(item: Any)
    }
}
