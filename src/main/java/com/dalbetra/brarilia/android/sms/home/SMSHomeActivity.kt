/*
 * Shows the SMS banking home: a two-column grid of menu entries from the injected menu config,
 * each routed by its code, plus a toolbar button that leads back to the login screen. When
 * launched with an smsBody extra, onCreate also opens a messaging app addressed to the configured
 * short code with that body prefilled. The menu and button wiring happens in setupViews and
 * setupEventListeners, which onCreate does not call itself.
 */
package com.dalbetra.brarilia.android.sms.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.smsVerificationNewDevice
import com.dalbetra.banksmart.android.core.vm.menu.RowMenuVm
import com.dalbetra.brarilia.android.sms.R
import com.dalbetra.brarilia.android.sms.databinding.ActivitySmsHomeBinding
import com.dalbetra.brarilia.android.sms.databinding.RowSmsMenuItemBinding
import org.koin.android.ext.android.inject

open class SMSHomeActivity :
        BaseActivity<ActivitySmsHomeBinding>() {

        override fun getLayoutId(): Int = R.layout.activity_sms_home

        private val menuConfig by inject<BaseMenuConfig>()

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)

                // Only a launch intent carrying smsBody triggers the compose step; otherwise the
                // screen just shows the menu.
                if(intent.hasExtra("smsBody")){

                        val uri = Uri.parse("smsto:${ApplicationConfiguration.shortCode}")
                        // The local val named intent shadows the activity's own intent, so the
                        // incoming extra is read through getIntent() inside this block.
                        val intent = Intent(Intent.ACTION_SENDTO, uri).also {
                                // When smsVerificationNewDevice() returns true the body goes into
                                // Intent.EXTRA_TEXT, otherwise into the "sms_body" extra.
                                if (smsVerificationNewDevice()) it.putExtra(
                                        Intent.EXTRA_TEXT,
                                        getIntent().getStringExtra("smsBody")
                                )
                                else it.putExtra("sms_body", getIntent().getStringExtra("smsBody"))
                        }
                        startActivity(intent)

                }
        }

        override fun setupViews() {
                mBinding.rvSMSMenu.apply {
                        setHasFixedSize(true)
                        // Menu items are laid out in two columns; setHasFixedSize means item
                        // changes do not resize the list view itself.
                        layoutManager = GridLayoutManager(this@SMSHomeActivity, 2)
                        adapter = GenericRecyclerAdapter(menuConfig.smsMenus,
                                R.layout.row_sms_menu_item) { binding: RowSmsMenuItemBinding, menu: Menu, _ ->
                                binding.vm = RowMenuVm(menu)
                                binding.ivMenu.loadMenu(menu)
                                // A tap on a row routes by that menu's code through the Router
                                // instance for this activity.
                                binding.menu.setOnClickListener {
                                        Router.getInstance(this@SMSHomeActivity).route(menu.code)
                                }
                        }
                }
        }

        override fun setupEventListeners() {
                mBinding.smsToolbar.btnGPRS.setOnClickListener {
                        onGprsButtonClicked()
                }
        }

        override fun setupObservers() {

        }

        /**
         * Open so subclasses can change the GPRS button's target; by default it goes up to the
         * activity registered under the "LOGIN" code.
         */
        protected open fun onGprsButtonClicked(){
                Router.getInstance(this).upTo(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }

}
