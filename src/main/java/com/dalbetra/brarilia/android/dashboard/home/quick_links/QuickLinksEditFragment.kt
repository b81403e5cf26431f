/*
 * Lets the user reorder the editable quick links in a grid and save them. The observer calls
 * notifyDataSetChanged on the lateinit adapter, so setupViews must have created that adapter
 * before the view model emits. setupObservers then requests the editable links, which replace the
 * contents of the quickMenus list the adapter reads. Drag gestures go through an ItemMoveCallback
 * bound to the adapter. The save button passes the list to the view model and then goes back.
 */
package com.dalbetra.brarilia.android.dashboard.home.quick_links

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.QuickLinksVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickLinksEditBinding
import org.koin.android.ext.android.inject

class QuickLinksEditFragment : BaseFragment<FragmentQuickLinksEditBinding>() {

  private val quickLinksVm: QuickLinksVm by inject()

  /**
   * The adapter holds this list by reference, so it is cleared and refilled in place rather than
   * reassigned.
   */
  private val quickMenus = arrayListOf<Menu>()

  private lateinit var adapter: QuickLinksEditAdapter

  override fun getLayoutId(): Int = R.layout.fragment_quick_links_edit

  override fun setupObservers() {
    quickLinksVm.apply {
      quickLinksMenusEdit.observe(viewLifecycleOwner) {
        quickMenus.clear()
        quickMenus.addAll(it)
        adapter.notifyDataSetChanged()
      }

      getEditableQuickLinks()
    }
  }

  override fun setupViews() {
    adapter = QuickLinksEditAdapter(quickMenus)

    mBinding.dhBdFgQkLkEdRecyclerView.apply {
      layoutManager = GridLayoutManager(requireContext(), ApplicationConfiguration.gridMenuSpanCount)
      adapter = this@QuickLinksEditFragment.adapter
    }

    val callback = ItemMoveCallback(adapter, 1.0f)
    ItemTouchHelper(callback).attachToRecyclerView(mBinding.dhBdFgQkLkEdRecyclerView)
  }

  override fun getViewEffectedByCurvedToolbar(): View {
    return mBinding.dhBdFgQkLkEdRecyclerView
  }

  override fun setupEventListeners() {
    mBinding.dhBdFgQkLkEdSaveButton.setOnClickListener {
      // The list is copied, so later changes to quickMenus do not reach the saved list.
      quickLinksVm.saveQuickMenus(ArrayList(quickMenus))
      onBackPressed(requireActivity())
    }
  }

  companion object {
    val instance: QuickLinksEditFragment
      get() = QuickLinksEditFragment()
  }
}
