/*
 * Main menu screen. It binds MenuVm to the layout, registers MenuVm as a lifecycle observer and
 * asks it for menus once the view exists. The main-menu observer fills a three-column grid. A tap
 * on MYACC or SCAN2PAY is handed to the host through HomeContract. Any other code is first saved
 * through QuickMenuVm and then sent to Router. Side menus are only kept in a local LiveData.
 */
package com.dalbetra.brarilia.android.menu

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.banksmart.android.core.vm.menu.RowMenuVm
import com.dalbetra.banksmart.android.core.vm.quickmenu.QuickMenuVm
import com.dalbetra.brarilia.android.menu.databinding.FragmentMenuBinding
import com.dalbetra.brarilia.android.menu.databinding.RowMenuItemBinding
import org.koin.android.ext.android.inject

class MenuFragment: BaseFragment<FragmentMenuBinding>() {

    /**
     * Set in onCreateView by casting the context, so the host must implement HomeContract or the
     * cast throws ClassCastException.
     */
    private lateinit var mHomeContract: HomeContract

    private val menuVm: MenuVm by inject()
    private val quickMenuVm: QuickMenuVm by inject()

    private val listSideMenu = MutableLiveData<List<Menu>>()
    /**
     * Set to true on every tap, before the tap is dispatched.
     */
    private val isMenuItemClicked = MutableLiveData<Boolean>()


    override fun getLayoutId() = R.layout.fragment_menu

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = menuVm
        // Lets the binding's LiveData expressions update while this fragment is alive.
        mBinding.lifecycleOwner = this
        // MenuVm receives this fragment's lifecycle events from here on.
        lifecycle.addObserver(menuVm)

        mHomeContract = requireContext() as HomeContract

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading. Results arrive through listMainMenus and listSideMenus, which
        // setupObservers watches.
        menuVm.getMenus()
    }

    override fun setupObservers() {

        menuVm.listMainMenus.observe(this, listMainMenuObs)
        menuVm.listSideMenus.observe(this, listSideMenuObs)
    }

    override fun setupEventListeners() {

    }

    override fun setupViews() {
        mBinding.rvMenus.run {
            setHasFixedSize(true)
            // Three columns, so seven menus take three rows.
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
    }

    private val listMainMenuObs = Observer<List<Menu>> {
        // An empty list keeps whatever adapter is already set.
        if (it.isNotEmpty()) {
            mBinding.rvMenus.adapter = GenericRecyclerAdapter<Menu, RowMenuItemBinding>(
                layoutId = R.layout.row_menu_item,
                items = it,
                callback = { itemBinding, menuItem, _ ->
                    itemBinding.vm = RowMenuVm(menuItem)
                    itemBinding.ivMenu.loadMenu(menuItem)
                    itemBinding.ivMenu.tintMenuCompat(menuItem) {
                        // Inside the tint callback, codes EC and ESEWA (any case) get a
                        // translucent green filter on top.
                        if ("EC".equals(
                                menuItem.code,
                                ignoreCase = true
                            ) || "ESEWA".equals(menuItem.code, ignoreCase = true)
                        ) {
                            itemBinding.ivMenu.setColorFilter(Color.argb(100, 65, 161, 36))
                        }
                    }
                    itemBinding.menu.setOnClickListener {

                        isMenuItemClicked.value = true
                        // MYACC is checked before SCAN2PAY, and everything else falls through to
                        // the generic route.
                        if("MYACC".equals(menuItem.code, ignoreCase = true))
                            mHomeContract.openMyAccount()
                        else if("SCAN2PAY".equals(menuItem.code, ignoreCase = true))
                            mHomeContract.openScan2Pay()
                        else{
                            // Saved before routing, so the quick menu records the item even though
                            // the screen is left.
                            quickMenuVm.saveMenu(menuItem)
                            Router.getInstance(requireContext())
                                .route(menuItem)
                        }
                    }
                }
            )
        }
    }

    private val listSideMenuObs = Observer<List<Menu>> {
        // An empty side list is ignored and keeps the previous value.
        if (it.isNotEmpty()) {
            listSideMenu.value = it
        }
    }

    companion object {
        fun getInstance(): MenuFragment = MenuFragment()
    }

}
