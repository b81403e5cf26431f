package com.dalbetra.banksmart.android.core.extensions

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout

/**
 * Styles the hosting screen's app bar for this fragment: background colour (when given), lift on
 * scroll and lifted state, the app bar's visibility and its toolbar's, and whether the fragment's
 * container scrolls under the app bar (AppBarLayout.ScrollingViewBehavior).
 */
fun Fragment.applyAppBarLiftOnScrollStyle(
    @ColorInt backgroundColor: Int? = null,
    liftOnScroll: Boolean = true,
    lifted: Boolean = false,
    useScrollViewBehaviour: Boolean = true,
    visibility: Int = View.VISIBLE,
    shouldShowToolbar: Boolean = true
) {
    val root = activity?.window?.decorView as? ViewGroup ?: return
    val appBar = findFirst(root, AppBarLayout::class.java) ?: return
    backgroundColor?.let { appBar.setBackgroundColor(it) }
    appBar.isLiftOnScroll = liftOnScroll
    appBar.setLifted(lifted)
    appBar.visibility = visibility
    findFirst(appBar, Toolbar::class.java)?.visibility =
        if (shouldShowToolbar) View.VISIBLE else View.GONE
    val container = view?.parent as? View ?: return
    (container.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
        it.behavior = if (useScrollViewBehaviour) AppBarLayout.ScrollingViewBehavior() else null
        container.requestLayout()
    }
}

private fun <T : View> findFirst(view: View, type: Class<T>): T? {
    if (type.isInstance(view)) return type.cast(view)
    if (view is ViewGroup) {
        view.children.forEach { child -> findFirst(child, type)?.let { return it } }
    }
    return null
}
