package com.dalbetra.banksmart.android.core.view.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger

/**
 * A page of the logged-in home (the account page, the home page of the bottom navigation, the
 * mobile-registered user's home): a curved toolbar background of adjustable height with a fragment
 * container over it. The page's screens are loaded by their menu code (ApplicationConfiguration's
 * fragment map); each is added under its code as tag, so callers find it again with
 * `childFragmentManager.findFragmentByTag(code)`. Requests made before the view exists wait and
 * run once it does; [pageLoaded] fires once the container is ready.
 */
class ContainerFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getInstance(): ContainerFragment = ContainerFragment()
    }

    private class Request(val code: String, val menu: Menu?, val keepOthers: Boolean, val reuse: Boolean)

    private val pending = ArrayList<Request>()
    private var containerView: FrameLayout? = null
    private var curveView: View? = null
    private var curveHeightDp: Int = 56
    private var activeFragment: Fragment? = null

    private val _pageLoaded = MutableLiveData<Event<Boolean>>()

    /** Fires once the container is ready to show screens. */
    val pageLoaded: LiveData<Event<Boolean>>
        get() = _pageLoaded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        curveView = View(context).apply {
            setBackgroundResource(R.drawable.cr_bg_curve_edge_toolbar)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(curveHeightDp))
        }
        containerView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        root.addView(curveView)
        root.addView(containerView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requests = ArrayList(pending)
        pending.clear()
        requests.forEach { load(it) }
        _pageLoaded.value = Event(true)
    }

    override fun onDestroyView() {
        containerView = null
        curveView = null
        super.onDestroyView()
    }

    /**
     * Shows the screen registered for [menuCode]. [keepOthers]: the screen shown before is hidden
     * (kept with its state) instead of removed; [reuse]: a screen already added for this code is
     * shown again instead of a new one.
     */
    fun loadFragment(menuCode: String, keepOthers: Boolean, reuse: Boolean) {
        load(Request(menuCode, null, keepOthers, reuse))
    }

    /** As [loadFragment] with the menu's code; the menu goes to the screen as argument "MENU". */
    fun loadFragment(menu: Menu, keepOthers: Boolean, reuse: Boolean) {
        load(Request(menu.code, menu, keepOthers, reuse))
    }

    /** The height of the curved toolbar background, in dp. */
    fun setCurvedToolBarSize(heightDp: Int) {
        curveHeightDp = heightDp
        curveView?.let { v ->
            v.layoutParams = v.layoutParams.apply { height = dpToPx(heightDp) }
        }
    }

    private fun load(request: Request) {
        val container = containerView
        if (container == null || !isAdded) {
            pending.add(request)
            return
        }
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        val existing = fm.findFragmentByTag(request.code)
        activeFragment?.takeIf { it !== existing }?.let {
            if (request.keepOthers) transaction.hide(it) else transaction.remove(it)
        }
        val fragment: Fragment
        if (existing != null && request.reuse) {
            fragment = existing
            transaction.show(existing)
        } else {
            if (existing != null) transaction.remove(existing)
            fragment = try {
                AndroidUtils.getFragment(requireContext(), fm, request.code)
            } catch (e: Exception) {
                Logger.error(e)
                null
            } ?: run {
                Logger.error(IllegalArgumentException("no fragment registered for ${request.code}"))
                return
            }
            request.menu?.let { menu ->
                fragment.arguments = (fragment.arguments ?: Bundle()).apply { putParcelable("MENU", menu) }
            }
            transaction.add(container.id, fragment, request.code)
        }
        transaction.commitNowAllowingStateLoss()
        activeFragment = fragment
    }

    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
}
