/*
 * Shows a vertical list of menu rows from the launching intent's "data" bundle, each bound through
 * RowListWithImageVm and given a tinted icon. Tapping a row builds a fresh route bundle that holds
 * the account number, then routes the item straight away: by the item itself when it has a menu
 * type, by its code otherwise. All setup happens in onCreate; no observers are registered, and a
 * missing extra closes the screen.
 */
package com.dalbetra.banksmart.android.appcore.components.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenuWithTint
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.list.RowListWithImageVm
import app.databinding.MainScreenBaseBinding
import app.databinding.RowListWithImageBaseBinding
import menu.AppMenuConfig
import org.koin.android.ext.android.inject
import com.dalbetra.manjushreefinance.R

class ListWithImageActivity : BaseActivity<MainScreenBaseBinding>() {

        /**
         * Used only to look up the toolbar title when the bundle names a menu "code".
         */
        private val menuRepository: AppMenuConfig by inject()

        /**
         * Stays empty unless the bundle supplies "accountNumber"; every row click passes its
         * current value to the router.
         */
        private var accountNumber = ""
        private var menuCode: String = ""

        override fun getLayoutId(): Int = R.layout.activity_list_with_image

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                with(mBinding) {
                        recyclerView.setHasFixedSize(true)
                        recyclerView.layoutManager = LinearLayoutManager(this@ListWithImageActivity)
                }

                if (intent.hasExtra("data")) {
                        val bundle = intent.getBundleExtra("data")
                        // pageTitle wins over code: a bundle holding both shows the given title
                        // and never queries menuRepository.
                        when {
                                bundle!!.containsKey("pageTitle") -> mBinding.toolbarBinding.pageTitle.text =
                                        bundle.getString("pageTitle")
                                bundle.containsKey("code") -> {
                                        menuCode = bundle.getString("code", "")
                                        mBinding.toolbarBinding.pageTitle.text =
                                                menuRepository.getMenu(bundle.getString("code", ""))
                                                        .name
                                }
                        }

                        // A missing "menuList" becomes an empty list, so the screen opens with no
                        // rows instead of failing.
                        val menuList = bundle.getParcelableArrayList<Menu>("menuList").orEmpty()

                        if (bundle.containsKey("accountNumber")) {
                                accountNumber = bundle.getString("accountNumber", "")
                        }
                        mBinding.recyclerView.adapter =
                                GenericRecyclerAdapter(
                                    menuList,
                                    R.layout.row_list_with_image
                                ) { b: RowListWithImageBaseBinding, item: Menu, _ ->
                                        with(b) {
                                                setVm(RowListWithImageVm(item))
                                                iconView.loadMenuWithTint(item)
                                                // Rows whose menuName is empty collapse the name
                                                // view, so it takes no space in the row.
                                                menuNameView.visibility =
                                                        if (item.menuName.isNotEmpty()) View.VISIBLE else View.GONE
                                                container.setOnClickListener {
                                                        val mapP: HashMap<String, Any> =
                                                                HashMap()
                                                        mapP["accountNumber"] = accountNumber
                                                        // Built fresh on every click, so each route receives
                                                        // only this screen's account number under "data".
                                                        val routeBundle =
                                                                Bundle()
                                                        routeBundle.putSerializable(
                                                            "data",
                                                            mapP
                                                        )

                                                        // A menu with a non-empty type is handed to the
                                                        // router as a whole object; one with an empty type
                                                        // is routed by its code string.
                                                        if (item.menuType.isNotEmpty()) {
                                                                Router.getInstance(this@ListWithImageActivity, routeBundle)
                                                                        .route(item)
                                                        } else {
                                                                Router.getInstance(this@ListWithImageActivity, routeBundle)
                                                                        .route(item.code)
                                                        }
                                                }
                                        }
                                }
                } else {
                        // Without a "data" extra the activity finishes before showing anything.
                        finish()
                }
        }

        override fun setupEventListeners() {
                // The navigation arrow reuses onBackPressed, which this class does not override,
                // so it behaves like the system back action.
                mBinding.toolbarBinding.myToolbar.setNavigationOnClickListener {
                        onBackPressed()
                }
        }

        override fun setupViews() {}

        override fun setupObservers() {}

}
