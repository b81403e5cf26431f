package com.dalbetra.banksmart.android.core.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.utils.Logger

abstract class BaseDynamicLayoutContainerActivity<B : ViewDataBinding> : BaseActivity<B>() {
    var activeFragment: Fragment? = null
    private val fragmentMap: LinkedHashMap<String, Fragment?> = LinkedHashMap<String, Fragment?>()

    fun loadDynamicFragment(
        itemId: String,
        fragmentToLoad: Fragment,
        dynamicLayoutContainerId: Int,
        viewInflated: (success: Boolean) -> Unit
    ) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The current fragment is hidden in the same transaction, so at most one is visible in
        // the container.
        activeFragment?.let {
            fragmentTransaction.hide(it)
        }

        // A known itemId reuses the fragment found by tag, and fragmentToLoad is ignored. If the
        // manager has no fragment under that tag, this logs and returns without committing, so the
        // hide above never runs.
        if (fragmentMap.containsKey(itemId)) {
            val keyFragment = supportFragmentManager.findFragmentByTag(itemId)
            if (keyFragment == null) {
                Logger.error(getString(R.string.cr_fragment_is_null_error_message))
                return
            }
            fragmentTransaction
                .show(keyFragment)
                .commit()
            activeFragment = keyFragment
        } else {
            fragmentTransaction
                .add(dynamicLayoutContainerId, fragmentToLoad, itemId)
                .commit()
            // Recording the id makes later calls with the same itemId take the reuse branch.
            fragmentMap[itemId] = fragmentToLoad
            activeFragment = fragmentToLoad
        }
        // The callback runs once, on the first ON_START, and always receives true. The observer
        // then detaches itself.
        val loadedFragment = activeFragment!!
        loadedFragment.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun viewLoaded() {
                viewInflated.invoke(true)
                loadedFragment.lifecycle.removeObserver(this)
            }
        })
    }
}
