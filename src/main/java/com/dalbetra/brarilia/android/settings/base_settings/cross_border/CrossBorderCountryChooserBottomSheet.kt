/*
 * Shows a searchable list of countries in a bottom sheet and hands the tapped country to a
 * listener. getLayoutView creates the binding and puts a tinted search icon in the search field.
 * setupViews then sizes the sheet, fills the list from countryList and wires up the filter.
 * setupViews, handleEmptyList and the filter callbacks all dereference binding with !!, so
 * getLayoutView must run before any of them. setupFilter also uses adapter, so it must run after
 * the adapter is created.
 */
package com.dalbetra.brarilia.android.settings.base_settings.cross_border

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.databinding.CountryCodeWithBottomsheetBinding
import com.dalbetra.banksmart.android.core.databinding.RowCountryCodeItemBinding
import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.view.common.ListItemFilter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.res.ResourcesCompat

/**
 * countryList is the adapter's starting data and the source the filter searches; listener receives
 * the chosen country.
 */
class CrossBorderCountryChooserBottomSheet(
            private val countryList: ArrayList<CountryCodeWithImage>,
    private val listener: SelectionListener
) : BaseBottomSheet() {

    /**
     * Stays null until getLayoutView runs; every later access asserts non-null, so an earlier
     * access throws.
     */
    private var binding: CountryCodeWithBottomsheetBinding? = null
    private var adapter: GenericRecyclerAdapter<CountryCodeWithImage, RowCountryCodeItemBinding>? =
        null

    /**
     * The empty view shows only when nothing matches, for example after typing text that appears
     * in no country name.
     */
    private fun handleEmptyList(list: List<CountryCodeWithImage>) {
        binding!!.ltBHStBsEmptyView.isVisible = list.isEmpty()
    }

    private fun setupFilter() {
        val filter = ListItemFilter(countryList, object : ListItemFilter.FilterCallback<CountryCodeWithImage> {
            // Pushes the matching items into the adapter and updates the empty view; this needs
            // the adapter that setupViews creates before calling setupFilter.
            override fun publishResults(items: List<CountryCodeWithImage>) {
                adapter!!.refreshData(items)
                handleEmptyList(items)
            }

            override fun getPredicate(item: CountryCodeWithImage, pattern: String): Boolean {
                // The pattern arrives already lowercased, so lowercasing the name makes the match
                // case-insensitive: "ger" matches "Germany". A country with a null name throws
                // here.
                return item.name!!.lowercase().contains(pattern)
            }
        })
        binding!!.ltBhStBsSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(str: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(str: CharSequence, start: Int, before: Int, count: Int) {
                // Re-filters on every text change using the whole field text, so deleting
                // characters widens the results again.
                filter.filter(str.toString().lowercase())
            }

            override fun afterTextChanged(str: Editable) {}
        })
    }

    override fun getLayoutView(): View {
        binding = CountryCodeWithBottomsheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        val searchIcon = ResourcesCompat.getDrawable(resources,
            R.drawable.ic_search_24dp,
            binding!!.ltBhStBsRoot.context.theme
        )!!
        DrawableCompat.setTint(
            searchIcon,
            ResourcesCompat.getColor(resources,
                R.color.material_on_surface_emphasis_medium,
                binding!!.ltBhStBsRoot.context.theme)
        )
        // Places the icon at the start of the search field at its intrinsic size.
        binding!!.ltBhStBsSearch.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null)
        return binding!!.root
    }

    override fun setupViews() {
        // The sheet view is looked up only once the dialog is shown; if it is not found, the sheet
        // keeps its default size and state.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                bottomSheet ?: return@setOnShowListener
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Sheet takes 80% of the screen height and opens fully expanded
                val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
                bottomSheet.layoutParams?.height = height
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding!!.ltBhStBsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter =
            GenericRecyclerAdapter(
                countryList,
                R.layout.row_country_code_item
            ) { rowBinding, item, _ ->

                Glide.with(requireContext())
                    .load(item.icon)
                    .into(rowBinding.icon)

                rowBinding.rvCountryName.text = item.name
                // Hides the code text and image, so each row shows only the flag and the name.
                rowBinding.rvCountryCode.isVisible = false
                rowBinding.rvCountryCodeImageView.isVisible = false
                rowBinding.rlCountryCodeItem.setOnClickListener {
                    // The keyboard is hidden using the sheet's window token before dismiss() runs;
                    // the listener is called last.
                    val inputMethodManager: InputMethodManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
                    dismiss()
                    listener.onItemSelected(item)
                }
            }

        binding!!.ltBhStBsRecyclerView.adapter = adapter

        setupFilter()
        setupEditTextExpansion(binding!!.ltBhStBsSearch)
    }

    override fun getTitleRes(): String {
        return getString(R.string.label_choose_a_country)
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface SelectionListener {
        fun onItemSelected(item: CountryCodeWithImage)
    }
}
