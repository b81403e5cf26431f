/*
 * Shows a bottom sheet that lists the phone numbers of the given contacts and reports the tapped
 * entry to a listener. getLayoutView inflates the view binding, and setupViews then reads it, so
 * setupViews fails unless getLayoutView has run first. The header shows the first contact's avatar
 * and name, and the list shows one row for each contact. Tapping a row passes that contact to the
 * listener and then closes the sheet.
 */
package com.dalbetra.banksmart.android.core.base

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import imageview.avatar.com.avatarimageview.Avatar
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.databinding.LayoutMultiNumberBottomSheetBinding
import com.dalbetra.banksmart.android.core.databinding.RowMultiNumberPickerListBinding
import com.dalbetra.banksmart.android.core.domain.model.Contact

class MultiContactBottomSheet(
    private val contacts: List<Contact>,
    private val clickListener: ItemClickListener
) : BaseBottomSheet() {
    /**
     * Throws if read before getLayoutView has set _binding.
     */
    private val binding get() = _binding!!
    private var _binding: LayoutMultiNumberBottomSheetBinding? = null
    override fun getTitleRes() = getString(R.string.title_bottomsheet_choose_phone_number)


    override fun getLayoutView(): View {
        _binding = LayoutMultiNumberBottomSheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding.root
    }

    override fun setupViews() {
        // Reads contacts[0], so an empty list throws here, and the header reflects only the first
        // entry.
        binding.ltMtNbBsContactLayout.rwCtPkLtImage.setAvatar(Avatar("", contacts[0].name))
        binding.ltMtNbBsContactLayout.rwCtPkLtName.text = contacts[0].name
        binding.ltMtNbBsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Inside this lambda, binding is the row's binding, which shadows the sheet's own binding
        // property.
        binding.ltMtNbBsRecyclerView.adapter = GenericRecyclerAdapter<Contact, RowMultiNumberPickerListBinding>(
            contacts,
            R.layout.row_multi_number_picker_list
        ) { binding, contact, _ ->
            binding.rwMtNbPkPhone.text = contact.number
            // The tapped row's contact is never null here, even though the listener's parameter
            // allows null.
            binding.root.setOnClickListener {
                clickListener.onItemClick(contact)
                // The sheet is dismissed only after the listener has returned.
                dismiss()
            }
        }
    }

    /**
     * Callers implement this to receive the contact whose row was tapped.
     */
    interface ItemClickListener {
        fun onItemClick(contact: Contact?)
    }
}
