/*
 * Base activity that builds a bottom navigation bar from a list of menus, loads each icon with
 * Glide and sends each selection to a fragment, a web view or the router. Subclasses supply the
 * bar through setBottomNavigationView, which setupViews calls. The bar must be set before
 * inflateMenu or setupEventListeners touch the lateinit field. A subclass that assigns fab before
 * inflateMenu, with a menu count equal to bottomNavigationSize, has the menu at fabButtonPosition
 * drawn on the FAB. Each selection is recorded in backStack, and the active icon is swapped onto
 * the selected item.
 */
package com.dalbetra.banksmart.android.core.view.base

import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.android.ext.android.inject
import java.io.File

abstract class BaseBottomNavigationActivity<B : ViewDataBinding> : BaseActivity<B>() {

    protected var initiallySelectedItemPosition = 0
    protected val menuConfig: BaseMenuConfig by inject()

    private lateinit var bottomNavigationView: BottomNavigationView
    protected var fab: FloatingActionButton? = null

    companion object {
        /**
         * Strips the extension from the last path segment only; "img/home.png" becomes "img/home",
         * while "img/.hidden" and directories are returned unchanged because the dot must come
         * after the first character of the name.
         */
        fun removeExtention(filePath: String): String {
            val f = File(filePath)
            if (f.isDirectory)
                return filePath
            val name = f.name
            val lastDotPos = name.lastIndexOf('.')
            if (lastDotPos > 0) {
                return filePath.substring(0, filePath.lastIndexOf('.'))
            }
            return filePath
        }
    }

    /**
     * Holds each menu id at most once, with the most recently selected id last.
     */
    protected var backStack = mutableListOf<Int>()

    protected var menus: List<Menu> = mutableListOf()

    /**
     * Checks the first menu whose code matches ignoring case, without running the selection
     * listener.
     */
    override fun onMenuSelected(menuCode: String) {
        for (menu: Menu in menus) {
            if (menu.code.equals(menuCode, true)) {
                bottomNavigationView.menu.findItem(menu.menuId).isChecked =
                    true
                break
            }
        }
    }

    override fun setupEventListeners() {
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            onNavigationItemSelected(item)
        }

    }

    /**
     * Removing the id before adding it moves a revisited id to the end; for example, [1, 2, 3]
     * with 2 pushed becomes [1, 3, 2].
     */
    protected fun pushToBackStack(menuId: Int) {
        backStack.remove(menuId)
        backStack.add(menuId)
    }

    private fun isFabMenu(menuId: Int): Boolean {
        // The menu at fabButtonPosition is drawn by the FAB, not the bar, only when the FAB is
        // enabled.
        return isFabEnabled() && menus.getOrNull(fabButtonPosition())?.menuId == menuId
    }

    override fun setupViews() {
        setBottomNavigationView()
    }

    override fun loadFragment(menu: Menu) {
        loadFragment(menu.code)
    }

    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Reselecting the item already at the top leaves the stack unchanged.
        if (backStack.isEmpty().not() && backStack[backStack.size - 1] != item.itemId) {
            pushToBackStack(item.itemId)
        } else if (backStack.isEmpty()) {
            pushToBackStack(item.itemId)
        }

        // Menus are matched to the tapped item by name against the item title, ignoring case; the
        // selected menu gets its active icon and every other menu gets its normal icon back.
        for (menu: Menu in menus) {
            if (menu.name.equals(item.title.toString(), true)) {
                if (!isFabMenu(menu.menuId)) {
                    try {
                        // The active icon path is the normal one with "_active.png" in place of
                        // the extension, so "img/home.png" loads "img/home_active.png".
                        println("ACTIVE::: ${removeExtention(menu.icon)}_active.png")
                        Glide.with(this)
                            .load("${removeExtention(menu.icon)}_active.png")
                            .into(object : CustomTarget<Drawable?>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable?>?
                                ) {
                                    bottomNavigationView.menu.findItem(menu.menuId).icon =
                                        resource
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    } catch (ignored: Exception) {

                    }
                }
                // Returning false here tells the bar not to mark the item as selected, because web
                // views and routed screens are shown outside this activity's fragment area.
                if (menu.menuType.equals("WV", true)) {
                    loadWebView(menu)
                    return false
                } else if (ApplicationConfiguration.getFragmentFromCode(menu.code) == null) {
                    Router.getInstance(this).route(menu.code)
                    return false
                } else {
                    loadFragment(menu)
                }
            } else {
                if (!isFabMenu(menu.menuId)) {
                    Glide.with(this)
                        .load(menu.icon)
                        .into(object : CustomTarget<Drawable?>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable?>?
                            ) {
                                bottomNavigationView.menu.findItem(menu.menuId).icon = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
            }
        }
        // True for fragment menus and for titles that match no menu, so the bar marks the item as
        // selected.
        return true
    }

    /**
     * Index in menus whose entry the FAB shows when the FAB is enabled.
     */
    protected open fun fabButtonPosition(): Int {

        return 2
    }

    /**
     * Menu count at which the FAB takes over one entry.
     */
    protected open fun bottomNavigationSize(): Int {
        return 5
    }

    /**
     * Each menu is added as a bar item in list order, and icons arrive asynchronously. The FAB
     * menu is still added to the bar so that its id can be selected, but its icon goes to the FAB.
     */
    protected fun inflateMenu(menus: List<Menu>) {
        getBottomNavigationView().invalidate()
        this.menus = menus
        for (menu in menus) {
            getBottomNavigationView().menu.add(0, menu.menuId, 0, menu.name)
            if (!isFabMenu(menu.menuId)) {
                Glide.with(this)
                    .load(menu.icon)
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            this@BaseBottomNavigationActivity.getBottomNavigationView().menu.findItem(
                                menu.menuId
                            )
                                .icon = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } else {
                // isFabMenu is true only when fab is set, so this branch runs only when a FAB
                // exists.
                Glide.with(this)
                    .load(menu.icon)
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            fab!!.setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }

        // Selects the initial item after all items are added; an empty menus list or an
        // out-of-range initiallySelectedItemPosition throws here.
        loadBottomNavigationItem()
        if (isFabEnabled())
            fab!!.setOnClickListener {
                fabMenuClicked()
            }
    }


    /**
     * With the defaults, five menus and an assigned FAB enable it, and index 2 moves to the FAB;
     * four menus keep every icon on the bar.
     */
    fun isFabEnabled(): Boolean {

        return fab != null && menus.size == bottomNavigationSize()
    }

    protected fun getBottomNavigationView(): BottomNavigationView {
        return bottomNavigationView
    }

    /**
     * Selecting the FAB menu's id goes through the bar's selection listener, so the FAB follows
     * the same back stack and routing steps as a bar tap.
     */
    protected open fun fabMenuClicked() {
        getBottomNavigationView().setSelectedItemId(menus[fabButtonPosition()].menuId)

    }

    /**
     * setSelectedItemId runs the selection listener if it is already set, so the first menu's
     * screen loads through onNavigationItemSelected.
     */
    protected open fun loadBottomNavigationItem() {
        getBottomNavigationView().setSelectedItemId(menus[initiallySelectedItemPosition].menuId)
    }

    abstract fun setBottomNavigationView()

    protected fun setBottomNavigationView(bottomNavigationView: BottomNavigationView) {
        this.bottomNavigationView = bottomNavigationView
    }
}
