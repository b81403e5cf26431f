/*
 * Shows the quick-link menus in a grid that can be collapsed to a shorter list or expanded to the
 * full list, and sends each tapped item to a route, a merchant search or a merchant payment
 * screen. The list from QuickLinksVm is kept whole in allQuickMenus, while quickMenus, the list
 * given to the adapter, holds the items currently shown. Collapse and expand refill quickMenus and
 * notify the adapter. Both directions pin the RecyclerView height and animate it between two
 * heights that are measured on first use, while the toggle button rotates. Merchant-group taps
 * remember the menu in openedMenu and ask FilterMerchantVm to search; its observed results route,
 * open a merchant list or payment activity, or fall back to routing openedMenu.
 */
package com.dalbetra.brarilia.android.dashboard.home.quick_links.quicklinksTwo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.QuickLinksVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickLinksTwoBinding
import com.dalbetra.brarilia.android.dashboard.databinding.ItemQuickLinksTwoBinding
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import org.koin.android.ext.android.inject

/**
 * adapter is lateinit and is read by the toggle listener and the menu observer, so setupViews must
 * have run before either of them fires.
 */
class QuickLinksTwoFragment : BaseFragment<FragmentQuickLinksTwoBinding>() {

    private val quickLinksVm: QuickLinksVm by inject()
    /**
     * Collapsed grid height in pixels; 0 means not yet measured. Whichever of the first collapse
     * or the first expand runs first sets it.
     */
    private var originalGridHeight = 0
    /**
     * Fully expanded grid height in pixels; 0 means not yet measured, so the first expand measures
     * the content in a pre-draw pass.
     */
    private var targetGridHeight = 0

    private lateinit var adapter: GenericRecyclerAdapter<Menu, ItemQuickLinksTwoBinding>
    /**
     * Items currently handed to the adapter; changed in place, then followed by
     * notifyDataSetChanged.
     */
    private val quickMenus by lazy { mutableListOf<Menu>() }
    /**
     * Full list from the last non-empty emission, and the source that quickMenus is cut from.
     */
    private val allQuickMenus by lazy { mutableListOf<Menu>() }

    /**
     * Keys under which the animator stores the interpolated height and toggle angle; getAnimator
     * reads the values back by these names.
     */
    private val HEIGHT_PROPERTY = "HEIGHT_PROPERTY"
    private val ANGLE_PROPERTY = "ANGLE_PROPERTY"

    private val filterMerchantVm by inject<FilterMerchantVm>()
    private val menuConfig by inject<BaseMenuConfig>()

    /**
     * Set only when an MG item is tapped and read by routeMenu when the merchant search finds
     * nothing, so reading it before any MG tap throws.
     */
    private lateinit var openedMenu: Menu

    companion object {
        fun getInstance(): QuickLinksTwoFragment {
            return QuickLinksTwoFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_quick_links_two
    }

    protected fun titleVisibility() {

    }

    override fun setupEventListeners() {
        mBinding.dhBdQkLksEditButton.setOnClickListener {
            Router.getInstance(requireContext()).route("DASHBOARD_QUICK_LINKS_EDIT")
        }
        mBinding.dhBdQkLksToggleButton.setOnClickListener {
            // Showing the full list counts as expanded. Example: with 12 menus and 12 adapter
            // items a tap collapses; with 8 items shown it expands.
            if (adapter.itemCount == allQuickMenus.size) {
                // Collapse Quick Links Menu
                collapseQuickLinks()
            } else {
                // Expand Quick Links Menu
                expandQuickLinks()
            }
        }
        mBinding.menuContainerIconMore.setOnClickListener {
            Router.getInstance(requireContext()).route("ACCOUNT_MORE")
        }
    }

    override fun setupObservers() {
        quickLinksVm.quickLinksMenus.observe(viewLifecycleOwner) { menus ->
            if (menus.isEmpty()) {
                // An empty list hides the whole section and leaves both lists and the adapter as
                // they were.
                mBinding.dhBdQkLksConstraintLayout.visibility = View.GONE
            } else {
                mBinding.dhBdQkLksConstraintLayout.visibility = View.VISIBLE
                allQuickMenus.clear()
                allQuickMenus.addAll(menus)

                // When the shown list's size equals quickLinksVisibleCount, the new list is shown
                // in full; otherwise it is cut to quickLinksViewVisibleCount items, with minOf
                // keeping subList in range. Example: 10 menus with a count of 8 show 8, while 5
                // menus show all 5.
                if ((quickMenus.size) == ApplicationConfiguration.quickLinksVisibleCount) {
                    // Expand
                    quickMenus.clear()
                    quickMenus.addAll(menus)
                } else {
                    // Collapse
                    quickMenus.clear()
                    quickMenus.addAll(
                        allQuickMenus.subList(
                            0,
                            minOf(allQuickMenus.size, ApplicationConfiguration.quickLinksViewVisibleCount)
                        )
                    )
                }
                // expandQuickLinks refills quickMenus with the full list and notifies the adapter
                // itself, so only the other branch needs its own notify.
                if (config.shouldExpandDashboardQuickLinks) {
                    expandQuickLinks()
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        filterMerchantVm.loading.observe(this, getLoadingObs())
        // The content is acted on only when getContentIfNotHandled returns non-null. Merchants
        // whose code is in the feature list are routed by code; the rest open the activity mapped
        // to MERCHANT_PAYMENT, with the merchant in a HashMap extra under "data".
        filterMerchantVm.openMerchant.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let { merchant ->
                if (menuConfig.getFeatureMerchants().contains(merchant.code)) {
                    Router.getInstance(requireContext()).route(merchant.code)
                } else {
                    val data = HashMap<String, Any>()
                    data["accountNumber"] = ""
                    data["merchant"] = merchant
                    val intent =
                        Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT"))
                    intent.putExtra("data", data)
                    requireContext().startActivity(intent)
                }

            }
        })
        filterMerchantVm.openMerchantList.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let { group ->
                Router.getInstance(requireContext())
                    .openMerchantList(group.name, group.merchants)
            }
        })
        // Routing openedMenu is the fallback when the search for a tapped MG item reports that no
        // merchant was found; a false value does nothing.
        filterMerchantVm.merchantNotFound.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                if (it) routeMenu()
            }
        })

        // The load is requested only after every observer is registered.
        quickLinksVm.getQuickLinks()
    }

    override fun setupViews() {
        adapter = GenericRecyclerAdapter(
            quickMenus,
            R.layout.item_quick_links_two
        ) { bnd, item, _ ->
            bnd.dhBdItmQkLksIcon.loadMenu(item)
            bnd.dhBdItmQkLksIcon.tintMenuCompat(item) {
                it.tintMenu(item, R.attr.menuIconColor)
            }
            bnd.dhBdItmQkLksName.text = item.name

            // Checks run in order, so a code in the feature-merchant list wins over any menuType.
            // WV and M are compared ignoring case, but MG is compared exactly. MG starts a
            // merchant search instead of routing; any other non-empty type routes the Menu object,
            // and an empty type routes by code. Example: type "mg" with an unlisted code falls to
            // the non-empty branch and routes the menu.
            bnd.dhBdItmQkLksCard.setOnClickListener {
                if (menuConfig.getFeatureMerchants().contains(item.code)) {
                    Router.getInstance(requireContext()).route(item.code)
                } else if (item.menuType.equals("WV", true)) {
                    Router.getInstance(requireContext()).route(item)
                } else if (item.menuType == "MG") {
                    openedMenu = item
                    filterMerchantVm.searchMerchants(item.code)
                } else if (item.menuType.equals("M", true)) {
                    Router.getInstance(requireContext()).route(item)
                } else if (item.menuType.isNotEmpty()) {
                    Router.getInstance(requireContext()).route(item)
                } else {
                    Router.getInstance(requireContext()).route(item.code)
                }
            }
        }

        with(mBinding.dhBdQkLksRecyclerView) {
            adapter = this@QuickLinksTwoFragment.adapter
            // The span count set here is read back in collapseQuickLinks to count rows.
            layoutManager = GridLayoutManager(requireContext(), ApplicationConfiguration.gridMenuSpanCount)
        }

        // Otherwise the edit button keeps the visibility the layout gives it until an expand shows
        // it.
        if (ApplicationConfiguration.isVisibleEditMenuButtonDefaultInQuickLinks) mBinding.dhBdQkLksEditButton.visibility = View.VISIBLE

        titleVisibility()

        if (!ApplicationConfiguration.enableQuickLinksToggleBtn) {
            mBinding.dhBdQkLksToggleButton.visibility = View.GONE
        }

    }

    private fun collapseQuickLinks() {
        if (originalGridHeight == 0) {
            // On the first collapse, the current full height becomes the expanded height and is
            // pinned, so the animation starts from it.
            targetGridHeight = mBinding.dhBdQkLksRecyclerView.height
            // Update RecyclerView height
            mBinding.dhBdQkLksRecyclerView.layoutParams =
                mBinding.dhBdQkLksRecyclerView.layoutParams.apply {
                    height = targetGridHeight
                }

            val totalItems = mBinding.dhBdQkLksRecyclerView.adapter!!.itemCount
            val spanCount =
                (mBinding.dhBdQkLksRecyclerView.layoutManager as GridLayoutManager).spanCount
            // Rounds up so that a partly filled last row counts as a full row.
            val rows = (totalItems + spanCount - 1) / spanCount
            // Divides the measured height by the row count to get the height of one row, which
            // becomes the collapsed height. Example: 8 items in 4 spans give 2 rows, so a 400px
            // grid collapses to 200px. A partly filled last row counts as a row.
            originalGridHeight = mBinding.dhBdQkLksRecyclerView.height / rows
            startCollapseLayoutAnimation()
        } else {
            startCollapseLayoutAnimation()
        }
    }

    private fun expandQuickLinks() {
        if (targetGridHeight == 0) {
            // On the first expand, the current height is taken as the collapsed height and pinned,
            // so the grid does not jump to full size when the list grows below.
            originalGridHeight = mBinding.dhBdQkLksRecyclerView.height
            // Update RecyclerView height
            mBinding.dhBdQkLksRecyclerView.layoutParams =
                mBinding.dhBdQkLksRecyclerView.layoutParams.apply {
                    height = originalGridHeight
                }

            // The listener runs on the next pre-draw, after quickMenus has been refilled and the
            // adapter notified at the end of this method, so the measurement covers the full list.
            mBinding.dhBdQkLksRecyclerView.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Measuring at the exact current width with an unspecified height gives the
                    // height the grid needs for all its rows, regardless of the pinned layout
                    // height.
                    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        mBinding.dhBdQkLksRecyclerView.width,
                        View.MeasureSpec.EXACTLY
                    )
                    val heightMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                    mBinding.dhBdQkLksRecyclerView.measure(widthMeasureSpec, heightMeasureSpec)
                    targetGridHeight = mBinding.dhBdQkLksRecyclerView.measuredHeight

                    // The listener is removed after the first measurement and the animation
                    // started, even when the measured height equals the pinned one.
                    mBinding.dhBdQkLksRecyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                    expandLayout()
                    return true
                }
            })
        } else {
            // With both heights known, the animation starts at once; the pinned height keeps the
            // added rows clipped until the animation grows it.
            expandLayout()
        }
        // Expand puts the full list in the adapter at its start, while collapse trims the list
        // only after its animation ends.
        quickMenus.clear()
        quickMenus.addAll(allQuickMenus)
        adapter.notifyDataSetChanged()
    }

    private fun expandLayout() {
        // The height rises from the collapsed to the expanded value while the toggle turns from 0
        // to 180 degrees.
        val heightValuesHolder =
            PropertyValuesHolder.ofInt(HEIGHT_PROPERTY, originalGridHeight, targetGridHeight)
        val angleValuesHolder =
            PropertyValuesHolder.ofInt(ANGLE_PROPERTY, 0, 180)
        getAnimator(heightValuesHolder, angleValuesHolder).start()
        // The edit button is shown on every expand.
        mBinding.dhBdQkLksEditButton.visibility = View.VISIBLE
    }

    /**
     * Returns the started animator so that startCollapseLayoutAnimation can attach its end
     * listener.
     */
    private fun collapseLayout(): ValueAnimator {
        val heightValuesHolder =
            PropertyValuesHolder.ofInt(HEIGHT_PROPERTY, targetGridHeight, originalGridHeight)
        val angleValuesHolder =
            PropertyValuesHolder.ofInt(ANGLE_PROPERTY, 180, 0)
        val valueAnimator = getAnimator(heightValuesHolder, angleValuesHolder)
        valueAnimator.start()
        // Collapsing returns the edit button to the visibility the configuration gives it by
        // default.
        mBinding.dhBdQkLksEditButton.visibility = if (ApplicationConfiguration.isVisibleEditMenuButtonDefaultInQuickLinks) View.VISIBLE else View.GONE
        return valueAnimator
    }

    private fun startCollapseLayoutAnimation() {
        collapseLayout().addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Trimming waits for the animation to end so the items stay in place while the
                // grid shrinks. Example: 12 menus with a view count of 8 leave the first 8, while
                // 5 menus leave all 5.
                quickMenus.clear()
                if (allQuickMenus.isNotEmpty()) {
                    if (allQuickMenus.size < ApplicationConfiguration.quickLinksViewVisibleCount)
                        quickMenus.addAll(allQuickMenus)
                    else
                        quickMenus.addAll(
                            allQuickMenus.subList(
                                0,
                                ApplicationConfiguration.quickLinksViewVisibleCount
                            )
                        )
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Every frame reads both HEIGHT_PROPERTY and ANGLE_PROPERTY as Int, so each caller must pass
     * an ofInt holder for each name; the animation runs for 250 ms.
     */
    private fun getAnimator(vararg values: PropertyValuesHolder): ValueAnimator {
        return ValueAnimator.ofPropertyValuesHolder(*values).apply {
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()
            // Each frame writes the height through layoutParams and the angle to the toggle's
            // rotation, so the grid and the arrow move together.
            addUpdateListener { animator ->
                val height: Int = animator.getAnimatedValue(HEIGHT_PROPERTY) as Int
                val angle: Int = animator.getAnimatedValue(ANGLE_PROPERTY) as Int
                // Update RecyclerView height
                mBinding.dhBdQkLksRecyclerView.layoutParams = mBinding.dhBdQkLksRecyclerView.layoutParams
                    .apply {
                        this.height = height
                    }
                mBinding.dhBdQkLksToggleButton.rotation = angle.toFloat()
            }
        }
    }

    private fun routeMenu() {
        // Sends the remembered menu to the router as a Menu object when it has a type, and by its
        // code otherwise.
        if (openedMenu.menuType.isNotEmpty()) {
            Router.getInstance(requireContext()).route(openedMenu)
        } else {
            Router.getInstance(requireContext()).route(openedMenu.code)
        }

    }
}
