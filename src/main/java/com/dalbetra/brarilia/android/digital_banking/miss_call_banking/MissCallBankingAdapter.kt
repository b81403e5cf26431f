/*
 * Binds a single row layout for every missed-call entry and switches its look by isHeaderType. A
 * header row shows only its name, in bold, and ignores taps. A number row shows its name and
 * number, and a tap reports its position. The holder looks up both text views once, and each bind
 * sets every property it touches.
 */
package com.dalbetra.brarilia.android.digital_banking.miss_call_banking

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.model.MissCallDetail
import com.dalbetra.brarilia.android.digital_banking.R

/**
 * The missed-call banking numbers, a header row (headerType 1) naming each group; a tap on a
 * number row hands its position to [onSelected].
 */
class MissCallBankingAdapter(
    private val items: List<MissCallDetail>,
    private val onSelected: (Int) -> Unit
) : RecyclerView.Adapter<MissCallBankingAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if row_miss_call_banking lacks either view.
         */
        val name: TextView = view.findViewById(R.id.tv_miss_call_name)!!
        val number: TextView = view.findViewById(R.id.tv_miss_call_number)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_miss_call_banking, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Only the value 1 marks a header; any other value is treated as a number row.
        val header = item.isHeaderType == 1
        holder.name.text = item.name
        // Typeface and visibility are set for both kinds of row because holders are recycled
        // between headers and numbers. Setting only one case would leave the other's style behind.
        holder.name.setTypeface(null, if (header) Typeface.BOLD else Typeface.NORMAL)
        holder.number.text = item.number
        holder.number.visibility = if (header) View.GONE else View.VISIBLE
        // A null listener clears any listener a recycled holder kept from a number row.
        // adapterPosition is read at tap time, not bind time.
        holder.itemView.setOnClickListener(if (header) null else View.OnClickListener { onSelected(holder.adapterPosition) })
    }

    override fun getItemCount(): Int = items.size
}
