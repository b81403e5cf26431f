/*
 * RecyclerView adapter that shows one Glide-loaded image per SecurityQuestionsKeyValue, using its
 * question field as the image source, with a checkbox on each row. Tapping the image or the
 * checkbox toggles the selection, but once itemSelectionCount items are selected, both paths only
 * allow unchecking. The checked-change listener keeps selectedItems in selection order and
 * republishes the list through selectedItemsMutableLiveData, which the fragment reads on Continue,
 * and it dims checked images.
 */
package com.dalbetra.brarilia.android.activation.securityimageselection.setimages

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionsKeyValue
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.RowSetSecurityImageBinding

class SetSecurityImageAdapter(private val listSecurityQuestions: List<SecurityQuestionsKeyValue>,
                              private val itemSelectionCount: Int) : RecyclerView.Adapter<SetSecurityImageAdapter.BindingHolder>() {

    /**
     * Assigned in onCreateViewHolder, which runs before any bind of that holder, so Glide has a
     * context.
     */
    private lateinit var context: Context
    /**
     * Null until the first checkbox change, and after that it holds the same selectedItems list
     * instance each time.
     */
    var selectedItemsMutableLiveData: MutableLiveData<List<SecurityQuestionsKeyValue>> = MutableLiveData()
    private val selectedItems: MutableList<SecurityQuestionsKeyValue> = ArrayList()


    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val securityQuestionsKeyValue = listSecurityQuestions[holder.adapterPosition]
        Glide.with(context).load(securityQuestionsKeyValue.question).into(holder.rowSetSecurityImageBinding!!.ivSecurityImage)

        holder.rowSetSecurityImageBinding!!.ivSecurityImage.setOnClickListener {
            // The same as size >= itemSelectionCount; with a count of 3 and 3 selected, a tap on a
            // checked image unchecks it and a tap on an unchecked one does nothing.
            if (selectedItems.size > itemSelectionCount - 1) {
                if (holder.rowSetSecurityImageBinding!!.cvSecurityImage.isChecked) {
                    holder.rowSetSecurityImageBinding!!.cvSecurityImage.isChecked = !holder.rowSetSecurityImageBinding!!.cvSecurityImage.isChecked
                }
            } else {
                holder.rowSetSecurityImageBinding!!.cvSecurityImage.isChecked = !holder.rowSetSecurityImageBinding!!.cvSecurityImage.isChecked
            }
        }

        // Once the selection limit is reached, swallow touches that would check another box
        holder.rowSetSecurityImageBinding!!.cvSecurityImage.setOnTouchListener { view, event ->
            val checkBox = view as AppCompatCheckBox
            if (selectedItems.size > itemSelectionCount - 1) {
                // Returning true consumes the touch on an unchecked box at the limit, while a
                // checked box gets false so it can still be unchecked.
                !checkBox.isChecked
            } else {
                false
            }
        }

        holder.rowSetSecurityImageBinding!!.cvSecurityImage.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedItems.add(securityQuestionsKeyValue)
                selectedItemsMutableLiveData.value = selectedItems
                // The dimmed image marks the row as selected, and unchecking restores full
                // opacity.
                holder.rowSetSecurityImageBinding!!.ivSecurityImage.alpha = 0.3f
            } else {
                selectedItems.remove(securityQuestionsKeyValue)
                selectedItemsMutableLiveData.value = selectedItems
                holder.rowSetSecurityImageBinding!!.ivSecurityImage.alpha = 1.0f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        this.context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_set_security_image, parent, false)
        return BindingHolder(view)
    }

    override fun getItemCount(): Int {
        return try {
            listSecurityQuestions.size
        } catch (e: Exception) {
            0
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position is its own view type, so RecyclerView only reuses a holder for the same
        // position, and a row's checkbox state stays with its item.
        return position
    }

    class BindingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rowSetSecurityImageBinding: RowSetSecurityImageBinding? = null

        init {
            rowSetSecurityImageBinding = DataBindingUtil.bind(itemView)
        }
    }

}
