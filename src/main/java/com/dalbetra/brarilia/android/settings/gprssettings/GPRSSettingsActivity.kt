/*
 * Shows a settings list whose rows come from the "SCT" submenu, plus a security-questions entry
 * when the customer has not enabled that feature. onCreate prepares the RecyclerView and then
 * either asks CustomerInfoVm to load the security-question status or sets it to true directly. The
 * securityQuestionEnabled observer builds the rows and attaches a new adapter each time the value
 * arrives. Tapping a row routes by that row's code.
 */
package com.dalbetra.brarilia.android.settings.gprssettings

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.databinding.ActivityListBinding
import com.dalbetra.banksmart.android.core.databinding.RowListItemBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.list.RowListVm
import com.dalbetra.brarilia.android.settings.R
import org.koin.android.ext.android.inject

class GPRSSettingsActivity : BaseActivity<ActivityListBinding>() {

    private val customerInfoVm: CustomerInfoVm by inject()
    private val menuConfig: BaseMenuConfig by inject()

    override fun getLayoutId(): Int = R.layout.activity_list

    override fun setupViews() {
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
        customerInfoVm.loading.observe(this, loadingObs)
        // Each emission rebuilds the whole list and replaces the adapter. For example, three SCT
        // items with the flag false gives four rows, and with the flag true gives three.
        customerInfoVm.securityQuestionEnabled.observe(this) {
            val customItems = menuConfig.getSubMenu(this, "SCT").toMutableList()
            if (it.not()) {
                customItems.add(menuConfig.getMenu("securityQuestionsSettings"))
            }
            mBinding.rvList.adapter =
                GenericRecyclerAdapter(customItems,
                    R.layout.row_list_item) { binding: RowListItemBinding, model, _ ->
                    binding.vm = RowListVm(model)
                    binding.crRowItemCard.setOnClickListener {
                        // Navigation is driven only by the menu item's code, so any menu entry
                        // shown here must have a code the Router can handle.
                        Router.getInstance(this).route(model.code)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(customerInfoVm)

        mBinding.rvList.setHasFixedSize(true)
        mBinding.rvList.layoutManager = LinearLayoutManager(this)

        mBinding.toolbar.pageTitle.text = getString(R.string.title_Settings)

        // With the feature turned off in configuration, no request is made and the value is forced
        // to true, so the observer shows only the SCT submenu rows.
        if (ApplicationConfiguration.isEnableSecurityQuestion) customerInfoVm.securityQuestionEnabled()
        else customerInfoVm.securityQuestionEnabled.value = true
    }
}
