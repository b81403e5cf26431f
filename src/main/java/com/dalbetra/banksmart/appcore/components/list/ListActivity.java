/*
 * Shows a list of menu entries passed in the launching intent and routes to the tapped entry. The
 * intent's "data" map supplies the title (directly or through a menu code), the menu list and an
 * optional account number, which is forwarded with every route. Without that extra the screen
 * closes at once. The remembered menu code also changes back navigation for two codes. Fields are
 * protected so subclasses such as MerchantListActivity can read and set them.
 */
package com.dalbetra.banksmart.appcore.components.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.vm.list.RowListVm;
import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.banksmart.databinding.ActivityListBinding;
import com.dalbetra.banksmart.databinding.RowListItemBinding;
import com.dalbetra.banksmart.menu.MenuViewModel;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class ListActivity extends BaseActivity<ActivityListBinding> {

  protected MenuViewModel menuVm = o.a.e.a.a(MenuViewModel.class);
  protected AppConfig appConfig = o.a.e.a.a(AppConfig.class);
  /**
   * Both fields default to empty strings, so the equalsIgnoreCase check in onBackPressed and the
   * routed "accountNumber" never see null when the intent omits them.
   */
  protected String accountNumber = "", menuCode = "";

  @Override
  public void onBackPressed() {
    // The comparison ignores case, so a menuCode of "sms_nt_topup" also routes to "SMS_PAY"
    // instead of leaving the screen. Every other code, including the empty default, uses normal
    // back behaviour.
    if (menuCode.equalsIgnoreCase("SMS_NT_TOPUP") || menuCode.equalsIgnoreCase("SMS_LOAD_WALLETS")) {
      new Router(this).route("SMS_PAY");
    } else {
      super.onBackPressed();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding.recyclerView.setHasFixedSize(true);
    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    if (getIntent().hasExtra("data")) {
      Map<String, Object> data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
      // An explicit "pageTitle" takes precedence. In that case menuCode is never set, so the
      // special back routing cannot apply even if "code" is also present.
      if (data.containsKey("pageTitle")) {
        mBinding.toolbarMain.pageTitle.setText(data.get("pageTitle").toString());
      } else {

        if (data.containsKey("code")) {
          menuCode = String.valueOf(data.get("code"));
          Menu menu = menuVm.getMenu(data.get("code").toString());
          mBinding.toolbarMain.pageTitle.setText(menu.getName());
        }
      }
      // This is an unchecked cast: the map must hold a List of Menu under "menuList" for the
      // adapter to bind rows.
      List<Menu> menuList = (List<Menu>) data.get("menuList");
      if (data.containsKey("accountNumber")) {
        accountNumber = String.valueOf(data.get("accountNumber"));
      }

      mBinding.recyclerView.setAdapter(
          new GenericRecyclerAdapter<>(menuList, R.layout.row_list_item,
              (RowListItemBinding holder, Menu menu, List<Menu> items) -> {
                RowListVm rowVm = new RowListVm(menu);
                holder.bind(rowVm);
                // An icon is shown only when the app config enables menu icons and the icon is a
                // non-empty, valid URL. ic_payments is displayed while Glide loads it.
                if (appConfig.isMenuIconEnabled() && menu.getIcon() != null && !TextUtils
                    .isEmpty(menu.getIcon()) && URLUtil.isValidUrl(menu.getIcon())) {
                  holder.icon.setVisibility(View.VISIBLE);
                  Glide.with(holder.icon).load(menu.getIcon()).placeholder(R.drawable.ic_payments)
                      .into(holder.icon);
                }
                holder.rowContainer.setOnClickListener(view -> {
                  // A new map is built per click, so every route carries the accountNumber current
                  // at tap time, possibly the empty string.
                  Map<String, Object> data1 = new HashMap<>();
                  data1.put("accountNumber", accountNumber);
                  // Entries with a menu type are routed as whole Menu objects. Entries without one
                  // are routed by their code string only.
                  if (menu.getMenuType() != null) {
                    new Router(this, data1).route(menu);
                  } else {
                    new Router(this, data1).route(menu.getCode());
                  }
                });
              }));
    } else {
      finish();
    }
  }

  @Override
  public void setupEventListeners() {
    mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
  }

  @Override
  public void setupViews() {
    new BackgroundUtils(this).setBackgroundDrawable(mBinding.background);
  }

  @Override
  public void setupObservers() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_list;
  }
}
