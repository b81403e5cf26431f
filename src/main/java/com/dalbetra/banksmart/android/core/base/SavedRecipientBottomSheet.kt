/*
 * Shows a bottom sheet that lists saved recipients and has a search box that narrows the list as
 * the user types. getLayoutView inflates the binding and tints the search icon. setupViews then
 * puts the full list into a RecyclerView adapter, attaches the text-driven filter and sets the
 * empty-view state. setupViews reads binding, which only getLayoutView sets. Filter results
 * replace the adapter's list and toggle the empty view, and tapping a row hands the account to the
 * caller's listener and closes the sheet.
 */
package com.dalbetra.banksmart.android.core.base

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import imageview.avatar.com.avatarimageview.Avatar
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.LayoutSavedRecipientListBottomSheetBinding
import com.dalbetra.banksmart.android.core.databinding.RowFormFieldSavedRecipientListBinding
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.common.ListItemFilter
import java.util.Locale

open class SavedRecipientBottomSheet(
    private val linkedAccounts: List<LinkedAccount>,
    private val clickListener: ItemClickListener
) : BaseBottomSheet() {
    interface ItemClickListener {
        fun onItemClick(item: LinkedAccount)
    }

    /**
     * Holds the inflated layout from getLayoutView until onDestroyView and is null outside that
     * span.
     */
    private var _binding: LayoutSavedRecipientListBottomSheetBinding? = null

    /**
     * The !! throws a NullPointerException if this is read before getLayoutView or after
     * onDestroyView.
     */
    protected val binding: LayoutSavedRecipientListBottomSheetBinding
        get() = _binding!!

    /**
     * Assigned in setupViews before setupFilter runs, because the filter callback writes to it and
     * would throw UninitializedPropertyAccessException if it were still unset.
     */
    private lateinit var adapter: Adapter

    private fun handleEmptyList(list: List<LinkedAccount>) {
        // The empty view shows only for a list with no items, such as a search that matches
        // nothing.
        binding.ltSdRpLtBsEmptyView.isVisible = list.isEmpty()
    }

    private fun setupFilter() {
        val filter = ListItemFilter(linkedAccounts,
            object : ListItemFilter.FilterCallback<LinkedAccount> {
                override fun getPredicate(item: LinkedAccount, pattern: String): Boolean {
                    // A recipient stays if any one of the four lowercased fields contains the
                    // pattern. For example, the pattern "98" keeps an account whose mobile number
                    // contains 98 even when its name and bank do not match. Matching ignores case
                    // only if the pattern arrives lowercased.
                    return item.accountHolderName.lowercase(Locale.ROOT).contains(pattern) ||
                            item.mobileNumber.lowercase(Locale.ROOT).contains(pattern) ||
                            item.accountNumber.lowercase(Locale.ROOT).contains(pattern) ||
                            item.bankName.lowercase(Locale.ROOT).contains(pattern)
                }

                override fun publishResults(items: List<LinkedAccount>) {
                    // The matches replace the adapter's list, and the same list decides whether
                    // the empty view shows.
                    this@SavedRecipientBottomSheet.adapter.setLinkedAccounts(items)
                    this@SavedRecipientBottomSheet.handleEmptyList(items)
                }

            })
        // Re-run the filter whenever the search text changes
        binding.ltSdRpLtBsSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every text change sends the whole current text to the filter, so deleting
                    // characters widens the results again.
                    filter.filter(s)
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )
    }

    override fun getLayoutView(): View {
        // Inflated without a parent because the root is returned for the base sheet to place.
        _binding =
            LayoutSavedRecipientListBottomSheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        val searchDrawable =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_search_24dp,
                binding.ltSdRpLtBsRoot.context.theme
            )!!
        DrawableCompat.setTint(
            searchDrawable, ResourcesCompat.getColor(
                resources,
                R.color.material_on_surface_emphasis_medium,
                binding.ltSdRpLtBsRoot.context.theme
            )
        )
        // The tinted search icon goes in the left slot, and the other three slots are cleared.
        binding.ltSdRpLtBsSearch.setCompoundDrawablesWithIntrinsicBounds(
            searchDrawable,
            null,
            null,
            null
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super releases references to the destroyed views.
        _binding = null

    }

    override fun setupViews() {
        binding.ltSdRpLtBsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with the full, unfiltered list, so every recipient shows before any
        // search.
        adapter = Adapter(linkedAccounts, clickListener)
        binding.ltSdRpLtBsRecyclerView.adapter = adapter
        binding.ltSdRpLtBsRecyclerView.addItemDecoration(
            ListItemDecorator(
                requireContext()
            )
        )
        setupFilter()
        handleEmptyList(linkedAccounts)
        searchVisibility()
        // setupEditTextExpansion is not defined in this class.
        binding.ltSdRpLtBsSearch.setupEditTextExpansion()
    }

    override fun getTitleRes(): String = getString(R.string.label_saved_receipients)

    /**
     * Hook with an empty default that subclasses override to change the search field during setup.
     */
    protected open fun searchVisibility() {

    }

    private inner class Adapter(
        private var linkedAccounts: List<LinkedAccount>,
        private val listener: ItemClickListener
    ) : RecyclerView.Adapter<ItemViewHolder>() {
        fun setLinkedAccounts(linkedAccounts: List<LinkedAccount>) {
            this.linkedAccounts = linkedAccounts
            // Swaps the whole list and redraws every row without diffing.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(linkedAccounts[position], listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                RowFormFieldSavedRecipientListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return linkedAccounts.size
        }
    }

    private inner class ItemViewHolder(private val binding: RowFormFieldSavedRecipientListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LinkedAccount, clickListener: ItemClickListener) {
            binding.rwFfSdRpLtImage.setAvatar(Avatar(item.imageUrl, item.accountHolderName))
            binding.rwFfSdRpLtName.text = item.accountHolderName
            // FONEPAY_DIRECT rows use the mobile number as the identifier. CONNECT_IPS rows and
            // rows with any other code use the account number and differ only in the type label.
            when (item.serviceCode) {
                "FONEPAY_DIRECT" -> {
                    binding.rwFfSdRpLtServiceType.text = getString(R.string.cr_fonepay_direct)
                    binding.rwFfSdRpLtServiceIdentifier.text = item.mobileNumber
                }
                "CONNECT_IPS" -> {
                    binding.rwFfSdRpLtServiceType.text = getString(R.string.cr_connect_ips)
                    binding.rwFfSdRpLtServiceIdentifier.text = item.accountNumber
                }
                else -> {
                    binding.rwFfSdRpLtServiceType.text = getString(R.string.cr_account_transfer)
                    binding.rwFfSdRpLtServiceIdentifier.text = item.accountNumber
                }
            }
            binding.rwFfSdRpLtServiceProvider.text = item.bankName
            // The listener is reset on each bind, so a recycled row reports the item it now shows,
            // and the sheet closes right after the caller is told.
            binding.root.setOnClickListener {
                clickListener.onItemClick(item)
                dismiss()
            }
        }
    }
}
