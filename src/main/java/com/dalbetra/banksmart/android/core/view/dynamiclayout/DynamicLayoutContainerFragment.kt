/*
 * Builds a screen from a configured list of layout entries. onViewCreated drops old child
 * fragments and asks DynamicLayoutVm for the entries of the subclass's dynamicLayoutType. The
 * observer turns each entry into a child fragment inside its own new holder in
 * llFragmentContainer, so children appear in list order. MODSIGN entries load a ZensatorFragment
 * page, and other entries load the fragment AndroidUtils.getFragment resolves for their menuCode.
 * Subclasses supply dynamicLayoutType and may override addAdditionalView to append more views.
 */
package com.dalbetra.banksmart.android.core.view.dynamiclayout

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.zensator.modsign.core.components.ZensatorFragment
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentDynamicLayoutContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import org.koin.android.ext.android.inject

abstract class DynamicLayoutContainerFragment :
    BaseFragment<FragmentDynamicLayoutContainerBinding>() {

    /**
     * Only layoutCodesSuccess is observed here, so failure and loading events from this view model
     * are not handled by this fragment.
     */
    private val dynamicLayoutVm: DynamicLayoutVm by inject()

    /**
     * Passed to getLayoutCodes; it selects which list under ApplicationConfiguration.layoutCodes
     * fills this screen.
     */
    abstract val dynamicLayoutType: String

    override fun getLayoutId(): Int = R.layout.fragment_dynamic_layout_container

    override fun setupViews() {
    }

    override fun setupObservers() {
        dynamicLayoutVm.layoutCodesSuccess.observe(viewLifecycleOwner, Observer {
            val layouts = it?.peekContent()
            layouts?.let { dynamicLayout ->
                dynamicLayout.forEach { dynamicLayout ->
                    if (dynamicLayout.layoutType == "MODSIGN") {
                        // A MODSIGN entry with an empty layoutUrl adds nothing.
                        if (dynamicLayout.layoutUrl.isNotEmpty()) {
                            loadModSignPage(dynamicLayout.layoutUrl)
                        }
                    } else {
                        // An entry whose menuCode is not in fragmentMap gets no holder, though the
                        // menu code check below still runs for it.
                        if (ApplicationConfiguration.fragmentMap.containsKey(dynamicLayout.menuCode)) {
                            val layout = LinearLayout(requireContext())

                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )

                            layout.orientation = LinearLayout.VERTICAL

                            layout.layoutParams = params

                            // The unique id lets the transaction target this holder; commit runs
                            // later, and by then addView below has attached the holder to the
                            // hierarchy.
                            layout.id = View.generateViewId()

                            val fragment = AndroidUtils.getFragment(
                                requireContext(),
                                childFragmentManager,
                                dynamicLayout.menuCode!!
                            )

                            val arg = Bundle()
                            arg.putParcelable("DYNAMIC_LAYOUT", dynamicLayout)
                            fragment.arguments = arg

                            childFragmentManager.beginTransaction()
                                .add(layout.id, fragment, null)
                                .commit()

                            mBinding.llFragmentContainer.addView(layout)
                        }
                        // This check is separate from the fragmentMap check, so this menu code
                        // gets a ModSign page after its fragment, or alone if it is unmapped.
                        if (dynamicLayout.menuCode == "DASHBOARD_FOR_YOU_MENU") {
                            loadModSignPage("/dashboard/world_cup_2022.json")
                        }
                    }
                }
            }
            // Runs on every emission, even a null list, so subclass views come after the dynamic
            // ones added here.
            addAdditionalView()
        })
    }

    /**
     * Uses the same holder steps as the mapped-fragment branch, but the child is a
     * ZensatorFragment that loads modSignUrl joined with the given relative url.
     */
    private fun loadModSignPage(url: String) {
        val layout = LinearLayout(requireContext())

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        layout.orientation = LinearLayout.VERTICAL

        layout.layoutParams = params

        layout.id = View.generateViewId()

        val fragment = ZensatorFragment.getInstance(ApplicationConfiguration.modSignUrl + url)

        childFragmentManager.beginTransaction()
            .add(layout.id, fragment, null)
            .commit()

        mBinding.llFragmentContainer.addView(layout)
    }

    override fun setupEventListeners() {
        mBinding.swipeRefresh.setOnRefreshListener {
            // The refresh gesture reloads nothing; it only clears the spinner on the next
            // main-loop pass.
            Handler(Looper.getMainLooper()).postDelayed(
                { mBinding.swipeRefresh.isRefreshing = false },
                0
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Container-hosted children from an earlier view are dropped; the observer adds them again.
        val staleChildren = childFragmentManager.fragments.filter { it.id != 0 }
        // commitNow removes them synchronously, before the observer can add fresh children into
        // new holders.
        if (staleChildren.isNotEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            staleChildren.forEach { transaction.remove(it) }
            transaction.commitNow()
        }
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so each new view is rebuilt from the current
        // configuration.
        dynamicLayoutVm.getLayoutCodes(dynamicLayoutType)
    }

    open fun addAdditionalView() {
    }
}
