/*
 * Shows the user's quick-link menus in a grid that toggles between a short preview and the full
 * list, and dispatches each tapped menu by its type and code. The view model's menu list is copied
 * into allQuickMenus, and quickMenus, the adapter's own list, holds either a prefix of it or all
 * of it. Expanding and collapsing animate the RecyclerView height and rotate the toggle button,
 * reusing heights measured on the first toggle. Menus of type "MG" start a merchant search whose
 * results arrive through the FilterMerchantVm observers, and Fonepay categories request a user
 * token through PaymentVm before a web view opens.
 */
package com.dalbetra.brarilia.android.dashboard.home.quick_links

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.QuickLinksVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickLinksBinding
import com.dalbetra.brarilia.android.dashboard.databinding.ItemQuickLinksGridBinding
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import org.koin.android.ext.android.inject

open class QuickLinksFragment: BaseFragment<FragmentQuickLinksBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_quick_links

    /**
     * Expanded grid height in pixels; zero means it has not been captured yet, which makes
     * expandQuickLinks measure it.
     */
    private var targetGridHeight = 0
    /**
     * Collapsed grid height in pixels; zero means it has not been captured yet, which makes
     * collapseQuickLinks compute it.
     */
    private var originalGridHeight = 0

    private val quickLinksVm: QuickLinksVm by inject()

    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter sees the same instance throughout.
     */
    private val quickMenus = mutableListOf<Menu>()
    private lateinit var adapter: GenericRecyclerAdapter<Menu, ItemQuickLinksGridBinding>
    /**
     * Full, latest menu list from the view model; the toggle compares the adapter count against
     * its size to decide which way to animate.
     */
    private val allQuickMenus = mutableListOf<Menu>()

    /**
     * Keys that link the PropertyValuesHolders built in collapseLayout and expandLayout to the
     * getAnimatedValue lookups in getAnimator.
     */
    private val HEIGHT_PROPERTY = "HEIGHT_PROPERTY"
    private val ANGLE_PROPERTY = "ANGLE_PROPERTY"

    private val filterMerchantVm: FilterMerchantVm by inject()
    private val menuConfig by inject<BaseMenuConfig>()
    /**
     * Set only when an "MG" menu is tapped, and read by routeMenu when the merchant search finds
     * nothing, so routeMenu needs such a tap to have happened first.
     */
    private lateinit var openedMenu: Menu

    private val paymentVm: PaymentVm by inject()

    override fun setupViews() {
        adapter =
            GenericRecyclerAdapter(quickMenus, R.layout.item_quick_links_grid) { binding, item, _ ->
                binding.dhBdItmQkLksIcon.loadMenu(item)
                if (ApplicationConfiguration.enableIconTint) {
                    binding.dhBdItmQkLksIcon.tintMenuCompat(item) { binding.dhBdItmQkLksIcon.tintMenu(item, R.attr.menuIconColor) }
                } else binding.dhBdItmQkLksIcon.tintMenuCompat(false)
                binding.dhBdItmQkLksName.text = item.name

                binding.dhBdItmQkLksCard.setOnClickListener {
                    // The checks run in order and the first match wins: Fonepay categories, the
                    // special exclusion list, feature merchants, "WV" types, "MG" groups, then a
                    // fallback that depends on the host activity.
                    if (item.menuType == "FP" || item.menuType == "TWV") {
                        onCategoryClicked(item)
                        return@setOnClickListener
                    }
                    if (ApplicationConfiguration.specialMerchantExclusionList.contains(item.code)) {
                        // Only code, name and icon are copied into the parcelled Menu here,
                        // whereas the feature-merchant branch below parcels the whole item.
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "menuData",
                            Menu(
                                code = item.code,
                                name = item.name,
                                icon = item.icon
                            )
                        )
                        Router.getInstance(requireContext(), bundle)
                            .upTo(ApplicationConfiguration.getActivityFromCode(item.code))
                        return@setOnClickListener
                    }

                    if (menuConfig.featureMerchants.contains(item.code)) {
                        val bundle = Bundle()
                        bundle.putParcelable("menuData", item)
                        Router.getInstance(requireContext(), bundle).route(item.code)
                        return@setOnClickListener
                    }

                    if (item.menuType.startsWith("WV", true)) {
                        Router.getInstance(requireContext()).route(item)
                        return@setOnClickListener
                    }
                    item.run {
                        // "MG" does not navigate directly; the search result decides later whether
                        // a merchant, a merchant list or routeMenu is opened.
                        if (menuType == "MG") {
                            openedMenu = this
                            filterMerchantVm.searchMerchants(item.code)
                        }
                        else if (activity is FragmentNavigatorInterface) {
                            if (item.menuType.startsWith("M", true)) {
                                Router.getInstance(requireContext()).route(item)
                            } else if (item.menuType.startsWith("WV_DEEP_LINK", true)) {
                                Router.getInstance(requireContext()).route(item)
                            } else {
                                (activity as FragmentNavigatorInterface).navigateWith(item.code)
                            }
                        } else {
                            // A menu with no type is routed by its code string instead of as a
                            // Menu object.
                            if (item.menuType.isNotEmpty())
                                Router.getInstance(requireContext()).route(this)
                            else {
                                Router.getInstance(requireContext()).route(this.code)
                            }
                        }
                    }
                }
            }

        // The column count comes from configuration, and collapseQuickLinks reads it back from
        // this manager to count rows.
        val layoutManager = GridLayoutManager(requireContext(), ApplicationConfiguration.gridMenuSpanCount)
        mBinding.dhBdQkLksRecyclerView.adapter = adapter
        mBinding.dhBdQkLksRecyclerView.layoutManager = layoutManager

        if (ApplicationConfiguration.isVisibleEditMenuButtonDefaultInQuickLinks) {
            mBinding.dhBdQkLksEditButton.visibility = View.VISIBLE
        }
        titleVisibility()
        if (!ApplicationConfiguration.enableQuickLinksToggleBtn) mBinding.dhBdQkLksToggleButton.visibility = View.GONE
    }

    override fun setupEventListeners() {
        mBinding.dhBdQkLksEditButton.setOnClickListener {
            Router.getInstance(requireContext())
                .route("DASHBOARD_QUICK_LINKS_EDIT")
        }

        mBinding.dhBdQkLksToggleButton.setOnClickListener {
            // A full adapter means the grid is expanded, so the tap collapses it; any shorter list
            // expands it.
            if (adapter.itemCount == allQuickMenus.size) collapseQuickLinks()
            else expandQuickLinks()
        }

        mBinding.menuContainerIconMore.setOnClickListener {
            Router.getInstance(requireContext()).route("ACCOUNT_MORE")
        }
    }

    override fun setupObservers() {
        quickLinksVm.quickLinksMenus.observe(viewLifecycleOwner) { menus ->
            if (menus.isEmpty()) {
                // An empty result hides the whole section and returns early, so the earlier lists
                // and adapter contents are left as they were.
                mBinding.dhBdQkLksConstraintLayout.visibility = View.GONE
                return@observe
            } else  {
                mBinding.dhBdQkLksConstraintLayout.visibility = View.VISIBLE
            }

            allQuickMenus.clear()
            allQuickMenus.addAll(menus)

            // If the adapter currently holds exactly quickLinksVisibleCount items, it takes the
            // whole new list. Otherwise it takes the first quickLinksViewVisibleCount, capped by
            // the list size; for example, 5 menus with a count of 8 keeps all 5.
            if (quickMenus.size == ApplicationConfiguration.quickLinksVisibleCount) {
                quickMenus.clear()
                quickMenus.addAll(menus)
            } else {
                quickMenus.clear()
                quickMenus.addAll(
                    allQuickMenus.subList(
                        0,
                        minOf(allQuickMenus.size, ApplicationConfiguration.quickLinksViewVisibleCount)
                    )
                )
            }

            // When configuration asks for it, the grid opens fully on each update, and
            // expandQuickLinks notifies the adapter itself.
            if (config.shouldExpandDashboardQuickLinks) {
                expandQuickLinks()
            } else {
                adapter.notifyDataSetChanged()
            }

        }

        filterMerchantVm.apply {
            loading.observe(this@QuickLinksFragment, loadingObs)
            openMerchant.observe(this@QuickLinksFragment) {
                // Each observer acts only when contentIfNotHandled yields a value, and does
                // nothing otherwise.
                it?.contentIfNotHandled?.let { merchant ->
                    if (menuConfig.featureMerchants.contains(merchant.code)) {
                        Router.getInstance(requireContext()).route(merchant.code)
                        return@observe
                    }
                    val data = HashMap<String, Any>().apply {
                        put("accountNumber", "")
                        put("merchant", merchant)
                    }
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                        ).putExtra("data", data)
                    )
                }
            }
            openMerchantList.observe(this@QuickLinksFragment) {
                it?.contentIfNotHandled?.let { merchantGroup ->

                    Router.getInstance(requireContext())
                        .openMerchantList(
                            merchantGroup.name, merchantGroup.merchants
                        )
                }
            }
            merchantNotFound.observe(this@QuickLinksFragment) {
                // Only a true flag falls back to routeMenu, which routes the remembered
                // openedMenu.
                it?.contentIfNotHandled?.takeIf { nf -> nf }
                    ?.let { _ -> routeMenu() }
            }
        }

        // Requested after the observer above is attached, so the result is delivered to it.
        quickLinksVm.getQuickLinks()

        paymentVm.apply {
            loading.observe(this@QuickLinksFragment, loadingObs)
            // The web view opens with the path URL returned by the token call, not with the one
            // sent in onCategoryClicked.
            fonepayUserTokenSuccess.observe(this@QuickLinksFragment) { api ->
                Router.getInstance(requireContext()).openInWebViewMerchantAfterLogin(
                    api.pathUrl,
                    getString(R.string.cr_fe_pay_title_fonepay_payment)
                )
            }
            fonepayUserTokenFailure.observe(this@QuickLinksFragment) { errorModel ->
                errorModel.run {
                    NotificationUtils.errorDialog(requireContext(), message)
                }
            }
        }
    }

    private fun collapseQuickLinks() {
        // The first collapse pins the current height as the expanded height and sets the collapsed
        // height to one row. Later collapses reuse both values.
        if (originalGridHeight == 0) {
            targetGridHeight = mBinding.dhBdQkLksRecyclerView.height

            // Set the RecyclerView height to its target height
            val layoutParams = mBinding.dhBdQkLksRecyclerView.layoutParams
            layoutParams.height = targetGridHeight
            mBinding.dhBdQkLksRecyclerView.layoutParams = layoutParams

            // Calculate the number of rows
            val itemCount = mBinding.dhBdQkLksRecyclerView.adapter!!.itemCount
            val spanCount = (mBinding.dhBdQkLksRecyclerView.layoutManager as GridLayoutManager).spanCount
            // Rounded up so a partial last row counts: 10 items over 4 spans gives 3 rows, and
            // fewer items than spans gives 1 row.
            val rowCount = (itemCount + spanCount - 1) / spanCount

            // Calculate the height of each grid row
            val gridHeight = mBinding.dhBdQkLksRecyclerView.height / rowCount
            // The collapsed height is one row, for example 600 px over 3 rows gives 200 px.
            originalGridHeight = gridHeight

            startCollapseLayoutAnimation()
        } else {
            startCollapseLayoutAnimation()
        }
    }

    private fun startCollapseLayoutAnimation() {
        val collapseAnimator = collapseLayout()
        collapseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The list is trimmed only after the animation ends, so the items stay visible
                // while the grid shrinks. Fewer menus than quickLinksViewVisibleCount are all
                // kept.
                quickMenus.clear()
                if (allQuickMenus.isNotEmpty())
                    if (allQuickMenus.size < ApplicationConfiguration.quickLinksViewVisibleCount)
                        quickMenus.addAll(allQuickMenus)
                    else
                        quickMenus.addAll(allQuickMenus.subList(0, ApplicationConfiguration.quickLinksViewVisibleCount))
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun collapseLayout(): ValueAnimator {
        // Height runs from expanded to collapsed while the toggle turns from 180 back to 0
        // degrees.
        val heightValue = PropertyValuesHolder.ofInt(HEIGHT_PROPERTY, targetGridHeight, originalGridHeight)
        val angleValue = PropertyValuesHolder.ofInt(ANGLE_PROPERTY, 180, 0)

        val valueAnimator = getAnimator(heightValue, angleValue)
        valueAnimator.start()
        mBinding.dhBdQkLksEditButton.visibility = if (ApplicationConfiguration.isVisibleEditMenuButtonDefaultInQuickLinks) View.VISIBLE else View.GONE
        return valueAnimator
    }

    private fun expandQuickLinks() {
        // On the first expansion the current height becomes the collapsed height and is pinned, so
        // the grid does not jump before the animation starts.
        if (targetGridHeight == 0) {
            originalGridHeight = mBinding.dhBdQkLksRecyclerView.height

            val layoutParams = mBinding.dhBdQkLksRecyclerView.layoutParams

            layoutParams.height = originalGridHeight

            mBinding.dhBdQkLksRecyclerView.layoutParams = layoutParams

            mBinding.dhBdQkLksRecyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Measure the full content height at the current width
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(mBinding.dhBdQkLksRecyclerView.width, View.MeasureSpec.EXACTLY)
                    // An UNSPECIFIED height lets the RecyclerView report its full content height.
                    // Because the list is refilled below before the next frame draws, this
                    // measurement covers every menu.
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    mBinding.dhBdQkLksRecyclerView.measure(widthSpec, heightSpec)

                    targetGridHeight = mBinding.dhBdQkLksRecyclerView.measuredHeight
                    // The listener is removed after the first measurement and the animation
                    // started, even when the measured height equals the starting height.
                    mBinding.dhBdQkLksRecyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                    expandLayout()
                    return true
                }
            })
        } else {
            expandLayout()
        }
        // The list is filled right away, so during expansion all items are present while the
        // height grows toward the target.
        quickMenus.clear()
        quickMenus.addAll(allQuickMenus)
        adapter.notifyDataSetChanged()
    }

    private fun expandLayout() {
        // This mirrors collapseLayout: height grows from the collapsed value to the expanded
        // value, and the toggle turns from 0 to 180 degrees.
        val heightValue = PropertyValuesHolder.ofInt(HEIGHT_PROPERTY, originalGridHeight, targetGridHeight)
        val angleValue = PropertyValuesHolder.ofInt(ANGLE_PROPERTY, 0, 180)

        val valueAnimator = getAnimator(heightValue, angleValue)
        valueAnimator.start()
        mBinding.dhBdQkLksEditButton.visibility =
            if (ApplicationConfiguration.isVisibleEditMenuButtonDefaultInQuickLinks) View.VISIBLE else View.GONE

    }

    private fun getAnimator(vararg values: PropertyValuesHolder): ValueAnimator {
        val valueAnimator = ValueAnimator.ofPropertyValuesHolder(*values)

        valueAnimator.apply {
            duration = 250L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Each frame writes the animated height into the layout params and reassigns them, which
        // requests a new layout at that height.
        valueAnimator.addUpdateListener { animator ->
            val height = animator.getAnimatedValue(HEIGHT_PROPERTY) as Int
            val angle = animator.getAnimatedValue(ANGLE_PROPERTY) as Int

            val layoutParams = mBinding.dhBdQkLksRecyclerView.layoutParams
            layoutParams.height = height
            mBinding.dhBdQkLksRecyclerView.layoutParams = layoutParams
            mBinding.dhBdQkLksToggleButton.rotation = angle.toFloat()
        }

        return valueAnimator
    }

    private fun onCategoryClicked(menu: Menu) {
        val fonepayCategory = FonepayCategory()
            .copy(
                _name = menu.name,
                code = menu.code,
                pathUrl = menu.navLink.ifEmpty { menu.pathUrl },
                serviceCode = menu.serviceCode ?: menu.code,
                menuType = menu.menuType
            )
        paymentVm.getFonepayUserToken(fonepayCategory)
    }

    /**
     * Empty hook that subclasses may override; setupViews calls it after the grid and edit button
     * are set up.
     */
    protected open fun titleVisibility() {}

    private fun routeMenu() {
        openedMenu.run {
            // Uses the same rule as the click fallback: a typed menu is routed as an object, and
            // an untyped one by its code.
            if (menuType.isNotEmpty()) {
                Router.getInstance(requireContext()).route(this)
            } else {
                Router.getInstance(requireContext()).route(this.code)
            }
        }

    }

    companion object {
        /**
         * Always builds the base QuickLinksFragment, so subclasses that override titleVisibility
         * must be created another way.
         */
        fun getInstance() = QuickLinksFragment()
    }
}
