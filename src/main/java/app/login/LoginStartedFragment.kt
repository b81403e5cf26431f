/*
 * Shows one public menu group on the login start screen as a two-level list. Each top-level menu
 * becomes a titled row that holds a nested list of its submenus. onCreate starts the menu request,
 * and setupObservers attaches the grouped result to the recycler once it arrives. Only submenus of
 * type WV respond to taps, opening their link in a web view.
 */
package app.login

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import brarilia.databinding.MenuItemBindingBase
import brarilia.databinding.RecyclerBinding
import brarilia.databinding.TitledListBindingBase
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.manjushreefinance.R
import org.koin.android.ext.android.inject

class LoginStartedFragment : BaseFragment<RecyclerBinding>() {

  private val menuVm: MenuVm by inject()

  override fun setupEventListeners() {
  }

  override fun setupViews() {
    mBinding.recyclerView.apply {
      setHasFixedSize(true)
      layoutManager =
        LinearLayoutManager(requireContext())
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The fetch starts before the view exists. PublicMenuObserver later reads the result under
    // this same group name.
    menuVm.getPublicMenuByGroupName("LOGIN_START_YOUR_JOURNEY_WITH_US")
  }

  override fun setupObservers() {
    // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
    // re-created view subscribes afresh.
    menuVm.publicGroupedMenus.observe(viewLifecycleOwner, PublicMenuObserver())

  }

  override fun getLayoutId(): Int = R.layout.fragment_login_started_fragment

  private inner class PublicMenuObserver : (Map<String, List<Menu>>) -> Unit {
    override fun invoke(groupedMenu: Map<String, List<Menu>>) {
      with(groupedMenu) {
        val menus = get("LOGIN_START_YOUR_JOURNEY_WITH_US")
        // A missing or empty group sets no adapter, so nothing from that result is shown.
        if (!menus.isNullOrEmpty()) {
          mBinding.recyclerView.adapter = GenericRecyclerAdapter(
            menus, R.layout.item_login_get_started
          ) { parentBinding: TitledListBindingBase, parentMenu: Menu, _: MutableList<Menu>? ->

            parentBinding.apply {
              titleText.text = parentMenu.name

              recyclerList.apply {
                setHasFixedSize(true)
                layoutManager =
                  LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                // The nested list uses parentMenu.submenus with the child item layout, and each
                // child card carries its own click handling.
                adapter = GenericRecyclerAdapter(
                  parentMenu.submenus,
                  R.layout.item_login_get_started_child
                ) { childBinding: MenuItemBindingBase, childMenu: Menu, _: MutableList<Menu>? ->
                  childBinding.apply {
                    tvMenuName.text = childMenu.name
                    tvDescription.text = childMenu.description
                    ivMenu.loadMenu(childMenu)
                    ivMenu.tintMenuCompat(childMenu)
                    cardMenuItem.setOnClickListener {
                      // Taps on any other menu type do nothing. For WV, navLink and the menu name
                      // are passed to the router's web view.
                      if (childMenu.menuType == "WV") {
                        Router.getInstance(requireContext())
                          .openInWebView(
                            childMenu.navLink,
                            childMenu.name
                          )
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
