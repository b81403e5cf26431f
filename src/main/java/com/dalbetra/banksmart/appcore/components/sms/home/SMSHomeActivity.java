/*
 * Shows the SMS banking menu as a two-column grid. When the activity is launched with an smsBody
 * extra, it also opens a messaging app addressed to the bank's short code. Rows come from
 * MenuViewModel.getSmsMenus(); each is bound through RowMenuVm, given an icon, and routed by its
 * menu code on tap. Back, from either the system or the toolbar button, goes up to the activity
 * registered under LOGIN.
 */
package com.dalbetra.banksmart.appcore.components.sms.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.vm.menu.RowMenuVm;
import com.dalbetra.banksmart.common.BankConfig;
import com.dalbetra.banksmart.databinding.ActivitySmsHomeBinding;
import com.dalbetra.banksmart.databinding.RowSmsMenuItemBinding;
import com.dalbetra.banksmart.viewmodel.MenuViewModel;
import com.dalbetra.manjushreefinance.R;

import java.util.List;

public class SMSHomeActivity extends BaseActivity<ActivitySmsHomeBinding> {

    MenuViewModel smsMenuRepository = o.a.e.a.a(MenuViewModel.class);

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_home;
    }

    @Override
    public void onBackPressed() {
        new Router(this).upTo(ApplicationConfiguration.getInstance().getActivityFromCode("LOGIN"));
    }

    @Override
    public void setupObservers() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ACTION_SENDTO with an smsto: URI is answered by messaging apps. The sms_body extra
        // pre-fills the message text, and sending is left to that app.
        if (getIntent().hasExtra("smsBody")) {
            Uri uri = Uri.parse("smsto:" + BankConfig.getConfig().getShortCode());
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            smsIntent.putExtra("sms_body", getIntent().getStringExtra("smsBody"));
            startActivity(smsIntent);
        }
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbar.backButton.setOnClickListener(view -> onBackPressed());

    }

    @Override
    public void setupViews() {
        mBinding.recyclerView.setHasFixedSize(true);
        // The second argument sets the grid to two columns.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2  ));
        mBinding.recyclerView.setAdapter(new GenericRecyclerAdapter<>(smsMenuRepository.getSmsMenus(), R.layout.row_sms_menu_item, (RowSmsMenuItemBinding rowBinding, Menu menu, List<Menu> menus) -> {
            rowBinding.setVm(new RowMenuVm(menu));
            // Icon choice falls through three cases. A non-empty icon URL is loaded with Glide;
            // otherwise a non-zero iconId is drawn straight from resources; if both are missing, a
            // fixed remote placeholder image is loaded.
            if (menu.getIcon() != null && !TextUtils.isEmpty(menu.getIcon())) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.a(menu.getIconId());
                Glide.with(rowBinding.menuIcon)
                        .a(requestOptions)
                        .load(menu.getIcon())
                        .into(rowBinding.menuIcon);
            } else if (menu.getIconId() != 0) {
                rowBinding.menuIcon.setImageDrawable(getResources().getDrawable(menu.getIconId()));
            } else {
                Glide.with(rowBinding.menuIcon)
                        .load("https://vignette.wikia.nocookie.net/battlebears/images/9/98/Team-icon-placeholder.png/revision/latest?cb=20130901213905")
                        .into(rowBinding.menuIcon);
            }

            // The listener is set inside the binding callback, so it captures the menu of this
            // particular binding and routes with that menu's code.
            rowBinding.rowContainer.setOnClickListener(v -> new Router(this).route(menu.getCode()));
        }));
    }
}
