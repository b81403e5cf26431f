/*
 * Builds a settings list from the SCT submenu, appending the securityQuestionsSettings entry only
 * when the securityQuestionEnabled value is false. onCreate either asks CustomerInfoVm to check
 * the status, when the bank config enables security questions, or passes true to
 * securityQuestionEnabled.b. The observer rebuilds the list and its adapter on each emitted value,
 * and each row routes by its menu code.
 */
package com.dalbetra.banksmart.appcore.components.settings.gprssettings;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm;
import com.dalbetra.banksmart.android.core.vm.list.RowListVm;
import com.dalbetra.banksmart.config.BankConfig;
import com.dalbetra.banksmart.databinding.ActivityListBinding;
import com.dalbetra.banksmart.vm.MenuViewModel;
import com.dalbetra.manjushreefinance.R;

import java.util.List;

public class GPRSSettingsActivity extends BaseActivity<ActivityListBinding> {

    CustomerInfoVm customerInfoVm = o.a.e.a.a(CustomerInfoVm.class);
    MenuViewModel menuVm = o.a.e.a.a(MenuViewModel.class);

    /**
     * Each emission fetches the SCT submenu again and sets a new adapter, instead of editing the
     * current one.
     */
    private Observer<Boolean> securityQuestionObserver = isEnabled -> {
        List<Menu> subMenu = menuVm.getSubMenu(this, "SCT");

        if (!isEnabled)
            subMenu.add(menuVm.getMenu("securityQuestionsSettings"));
        mBinding.recyclerView.setAdapter(new GenericRecyclerAdapter<>(subMenu, R.layout.row_list_item, (binder, listItem, list) -> {
            binder.setVm(new RowListVm(listItem));
            // A tap on a row routes by the code of that row's menu item.
            binder.layoutRow.setOnClickListener(v ->
                new Router(this).route(listItem.getCode())
            );
        }));
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setLifecycleOwner(this);
        getLifecycle().a(customerInfoVm);

        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.toolbar.pageTitle.setText(getString(R.string.title_Settings));
        // When the bank config turns security questions off, true is passed to
        // securityQuestionEnabled.b instead of querying CustomerInfoVm.
        if(BankConfig.getInstance().isEnableSecurityQuestion())
            customerInfoVm.securityQuestionEnabled();
        else{
            customerInfoVm.securityQuestionEnabled.b(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setupObservers() {
        customerInfoVm.loading.a(this,loadingObs);
        customerInfoVm.securityQuestionEnabled.a(this, securityQuestionObserver);

    }

    @Override
    public void setupViews() {
        BackgroundUtils backgroundUtils = new BackgroundUtils(this);
        backgroundUtils.setBackgroundDrawable(mBinding.layoutBackground);
    }
}
