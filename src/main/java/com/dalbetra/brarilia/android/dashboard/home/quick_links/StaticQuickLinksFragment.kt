/*
 * Shows at most four quick links in a four-column grid, each with an icon and a name, and opens
 * the link's target when it is tapped. The observer needs the adapter that setupViews builds over
 * quickMenus. setupObservers then requests the static links and refreshes that list in place on
 * each emission. A tap goes through the host activity when it implements
 * FragmentNavigatorInterface. Otherwise it goes through Router. Both paths pass the menu code.
 */
package com.dalbetra.brarilia.android.dashboard.home.quick_links

import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.QuickLinksVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickLinksBinding
import com.dalbetra.brarilia.android.dashboard.databinding.ItemStaticQuickLinksGridBinding
import org.koin.android.ext.android.inject

class StaticQuickLinksFragment : BaseFragment<FragmentQuickLinksBinding>() {
  private val quickLinksVm: QuickLinksVm by inject()

  private val quickMenus = arrayListOf<Menu>()

  private lateinit var adapter: GenericRecyclerAdapter<Menu, ItemStaticQuickLinksGridBinding>

  override fun getLayoutId(): Int = R.layout.fragment_quick_links

  override fun setupObservers() {
    quickLinksVm.apply {
      quickLinksMenus.observe(viewLifecycleOwner) {
        // With six links, only items 0 to 3 are kept. With three links, all of them are copied.
        quickMenus.clear()
        // Show at most four quick links in the grid.
        quickMenus.addAll(if (it.size > 4) it.subList(0, 4) else ArrayList(it))
        adapter.notifyDataSetChanged()
      }

      getStaticQuickLinksMenus()
    }
  }

  override fun setupViews() {

    // If the icon fails to load, Glide shows the ic_report_an_error drawable instead.
    adapter = GenericRecyclerAdapter(quickMenus, R.layout.item_static_quick_links_grid) { binding, menu, _ ->
      Glide.with(binding.dhBdItmQkLksIcon).load(menu.iconId)
          .error(R.drawable.ic_report_an_error).into(binding.dhBdItmQkLksIcon)
      binding.dhBdItmQkLksName.text = menu.name
      binding.dhBdItmQkLksCard.setOnClickListener {
        // The activity is checked when the item is tapped, not when the item is bound.
        if (activity is FragmentNavigatorInterface) {
          (activity as FragmentNavigatorInterface?)!!.navigateWith(menu.code)
        } else {
          Router.getInstance(requireContext()).route(menu.code)
        }
      }
    }

    val manager = GridLayoutManager(requireContext(), 4)

    mBinding.dhBdQkLksRecyclerView.apply {
      adapter = this@StaticQuickLinksFragment.adapter
      layoutManager = manager
    }
  }

  override fun setupEventListeners() {
  }

  companion object {
    val instance: StaticQuickLinksFragment
      get() = StaticQuickLinksFragment()
  }
}
