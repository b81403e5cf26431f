/*
 * A bottom sheet lists countries with flag, name and dial code, narrows the list as the user types
 * in a search field, and passes the tapped country to a listener after closing. getLayoutView
 * inflates the binding and tints the search icon. setupViews then connects the recycler adapter,
 * the filter and the edit text expansion, so the binding must already exist when it runs. Typed
 * text is lowercased and sent through CountryCodeSearchWatcher into ListItemFilter. The filter's
 * callback refreshes the adapter and shows or hides the empty view.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.databinding.CountryCodeWithBottomsheetBinding
import com.dalbetra.banksmart.android.core.databinding.RowCountryCodeItemBinding
import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.view.common.ListItemFilter

class CountryCodeBottomSheet(
  private val branches: ArrayList<CountryCodeWithImage>,
  private val listener: CountryCodeSelectListener
) : BaseBottomSheet() {

  /**
   * Null until getLayoutView inflates it, and every later access uses !!, so getLayoutView must
   * run before any other member.
   */
  private var binding: CountryCodeWithBottomsheetBinding? = null
  /**
   * Assigned in setupViews, and the filter callback dereferences it with !!, so results published
   * before then would throw.
   */
  private var adapter: GenericRecyclerAdapter<CountryCodeWithImage, RowCountryCodeItemBinding>? =
    null

  override fun getLayoutView(): View {
    binding =
      CountryCodeWithBottomsheetBinding.inflate(LayoutInflater.from(requireContext()), null, false)
    // Programmatically Apply Tint
    val drawable: Drawable = ResourcesCompat.getDrawable(
      resources,
      R.drawable.ic_search_24dp,
      binding!!.ltBhStBsRoot.context.theme
    )!!.also {
      // Tints the search icon with the medium-emphasis on-surface color, resolved against the root
      // view's theme.
      DrawableCompat.setTint(
        it,
        ResourcesCompat.getColor(
          resources,
          R.color.material_on_surface_emphasis_medium,
          binding!!.ltBhStBsRoot.context.theme
        )
      )
    }

    binding!!.ltBhStBsSearch.let {
      // Places the tinted icon at the start only, at its intrinsic size.
      it.setCompoundDrawablesWithIntrinsicBounds(
        drawable, null, null, null
      )
    }

    return binding?.root!!
  }

  override fun getTitleRes(): String {
    return getString(R.string.label_choose_a_country)
  }


  override fun setupViews() {
    binding!!.ltBhStBsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    // The adapter starts with the full country list, and bindRow fills each row.
    adapter = GenericRecyclerAdapter(branches, R.layout.row_country_code_item, ::bindRow)
    binding!!.ltBhStBsRecyclerView.adapter = adapter
    setupFilter()
    setupEditTextExpansion(binding!!.ltBhStBsSearch)
  }

  private fun handleEmptyList(list: List<CountryCodeWithImage>) {
    // For example, typing "zz" with no matching names leaves an empty list, so the empty view
    // appears.
    binding!!.ltBHStBsEmptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
  }

  private fun setupFilter() {
    val filter = ListItemFilter(
      branches,
      object : ListItemFilter.FilterCallback<CountryCodeWithImage> {
        override fun publishResults(items: List<CountryCodeWithImage>) {
          adapter!!.refreshData(items)
          handleEmptyList(items)
        }

        override fun getPredicate(item: CountryCodeWithImage, pattern: String): Boolean {
          // The pattern arrives already lowercased, so the match is a case-insensitive substring
          // test. For example, "Ind" becomes "ind" and matches both India and Indonesia. A null
          // name throws here.
          return item.name!!.lowercase()
            .contains(pattern)
        }
      }
    )
    binding!!.ltBhStBsSearch.addTextChangedListener(CountryCodeSearchWatcher(filter))
  }

  class CountryCodeSearchWatcher(
    private val filter: ListItemFilter<CountryCodeWithImage>
  ) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      // Runs the filter on every text change.
      filter.filter(s.toString().lowercase())
    }

    override fun afterTextChanged(s: Editable) {

    }
  }

  private fun bindRow(binding:RowCountryCodeItemBinding, item: CountryCodeWithImage, list: List<CountryCodeWithImage>?) {
    binding.rvCountryCodeImageView.text = item.flag
    binding.rvCountryName.text = item.name
    binding.rvCountryCode.text = item.dial_code
    // Each bound row's listener holds that row's own item.
    binding.rlCountryCodeItem.setOnClickListener {
      onRowClicked(item)
    }
  }

  private fun onRowClicked(item: CountryCodeWithImage) {
    // The sheet is closed first, then the listener receives the selection.
    dismiss()
    listener.onItemSelected(item)
  }

  /**
   * Declared as a fun interface so callers can pass a lambda.
   */
  fun interface CountryCodeSelectListener {
    fun onItemSelected(item: CountryCodeWithImage)
  }

}
