/*
 * Keeps two lists: [contacts], the full list that is never changed, and the ArrayAdapter's own
 * copy made in the constructor, which the dropdown draws. The filter always searches the full
 * list, and publishResults puts the matches into the copy. convertResultToString makes the picked
 * contact's number the field's text.
 */
package com.dalbetra.banksmart.android.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.dalbetra.banksmart.android.core.databinding.ContactSuggestionListItemBinding
import com.dalbetra.banksmart.android.core.domain.model.Contact

/**
 * Suggests contacts in a phone number field: a contact matches when its name or number contains
 * the typed text, and picking it puts its number in the field.
 */
class ContactSuggestionAdapter(
    context: Context,
    private val resource: Int,
    private val contacts: List<Contact>
) : ArrayAdapter<Contact>(context, resource, ArrayList(contacts)) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused row carries its binding in its tag, so it is read back from there instead of
        // being inflated again; a new row stores its own binding in the tag.
        val binding = convertView?.tag as? ContactSuggestionListItemBinding
            ?: ContactSuggestionListItemBinding.inflate(LayoutInflater.from(context), parent, false).also {
                it.root.tag = it
            }
        val contact = getItem(position)
        binding.tvName.text = contact?.name
        binding.tvPhone.text = contact?.number
        return binding.root
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim().orEmpty()
            // Names match ignoring case, and numbers are compared with all spaces removed on both
            // sides. Example: " 98 41 " trims to "98 41", becomes "9841" and matches "9841 234
            // 567".
            val matches = if (query.isEmpty()) contacts else contacts.filter {
                it.name.contains(query, true) || it.number.replace(" ", "").contains(query.replace(" ", ""))
            }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Only the ArrayAdapter copy is cleared and refilled; [contacts] stays whole for the
            // next search.
            clear()
            addAll((results?.values as? List<Contact>).orEmpty())
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? Contact)?.number ?: ""
    }
}
