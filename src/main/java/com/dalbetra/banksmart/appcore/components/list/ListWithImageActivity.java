/*
 * Shows menu entries from the intent's data map as rows with optional icons and names, and routes
 * a tapped entry with the account number attached. The title comes from "pageTitle" or, failing
 * that, from the menu looked up by "code". Without a "data" extra the screen finishes. When a
 * Firebase Remote Config boolean flag is on, a clickable promo image is added under the note view
 * and routes to "FTM". setMenuAdapter is protected so subclasses can rebind the list with other
 * entries.
 */
package com.dalbetra.banksmart.appcore.components.list;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.helper.FormHelper;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.vm.list.RowListWithImageVm;
import com.dalbetra.banksmart.config.AppConfig;
import com.dalbetra.banksmart.databinding.ActivityListWithImageBinding;
import com.dalbetra.banksmart.databinding.RowListWithImageBinding;
import com.dalbetra.banksmart.menu.MenuViewModel;
import com.dalbetra.manjushreefinance.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class ListWithImageActivity extends BaseActivity<ActivityListWithImageBinding> {

  protected MenuViewModel menuVm = o.a.e.a.a(MenuViewModel.class);
  protected String accountNumber = "";

  public ListWithImageActivity() {
    // the resolved config instance is not kept
    o.a.e.a.a(AppConfig.class);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding.recyclerView.setHasFixedSize(true);
    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    if (getIntent().hasExtra("data")) {
      Map<String, Object> data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
      if (data.containsKey("pageTitle")) {
        mBinding.toolbarMain.pageTitle.setText(data.get("pageTitle").toString());
      } else {
        if (data.containsKey("code")) {
          String menuCode = String.valueOf(data.get("code"));
          Menu menu = menuVm.getMenu(data.get("code").toString());
          mBinding.toolbarMain.pageTitle.setText(menu.getName());
        }
      }
      // This is an unchecked cast; the map is expected to hold a List of Menu under "menuList".
      List<Menu> menuList = (List<Menu>) data.get("menuList");
      if (data.containsKey("accountNumber")) {
        accountNumber = String.valueOf(data.get("accountNumber"));
      }
      // The adapter is built only when the intent carries data. In the else branch finish() is
      // requested but onCreate still continues to the promo check below.
      setMenuAdapter(menuList);
    } else {
      finish();
    }
    // The flag is read from the current Remote Config values, so the image appears only if that
    // boolean is true at the time onCreate runs.
    if (FirebaseRemoteConfig.getInstance().getBoolean("fonepay_promo_enabled")) {
      ImageView imageView = new ImageView(this);

      // The promo is positioned with a RelativeLayout rule below R.id.tvNote, so it expects the
      // container to be a RelativeLayout holding that view.
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      lp.addRule(RelativeLayout.BELOW, R.id.tvNote);
      // 16 dp is converted to pixels for the current screen density and used as an equal margin on
      // all four sides.
      int padding = FormHelper.dpToPx(this, 16);
      lp.setMargins(padding, padding, padding, padding);
      imageView.setLayoutParams(lp);
      Glide.with(this).load(R.drawable.fonepay_promo).into(imageView);
      // Tapping the promo routes to "FTM" without the account number map used by list rows.
      imageView.setOnClickListener(v -> new Router(this).route("FTM"));
      mBinding.container.addView(imageView);
    }
  }

  @Override
  public void setupEventListeners() {
    mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> onBackPressed());
  }

  @Override
  public void setupViews() {
    // This sets the background on the container itself, not on a separate background view as
    // ListActivity does.
    new BackgroundUtils(this).setBackgroundDrawable(mBinding.container);
  }

  @Override
  public void setupObservers() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_list_with_image;
  }

  /**
   * Replaces any existing adapter with one bound to menuList. Each row gets its own
   * RowListWithImageVm built from its Menu.
   */
  protected void setMenuAdapter(List<Menu> menuList) {
    mBinding.recyclerView.setAdapter(
        new GenericRecyclerAdapter<>(menuList, R.layout.row_list_with_image,
            (RowListWithImageBinding holder, Menu menu, List<Menu> items) -> {
              RowListWithImageVm listWithImageVm = new RowListWithImageVm(menu);
              holder.bind(listWithImageVm);
              // The icon and name views are only switched to VISIBLE here, and only for non-null,
              // non-empty values. Glide loads the icon string directly, with no URL check or
              // placeholder.
              if (menu.getIcon() != null && !menu.getIcon().isEmpty()) {
                holder.icon.setVisibility(View.VISIBLE);
                Glide.with(holder.icon).load(menu.getIcon()).into(holder.icon);
              }
              if (menu.getMenuName() != null && !menu.getMenuName().isEmpty()) {
                holder.menuName.setVisibility(View.VISIBLE);
              }
              // Routing follows the same rule as ListActivity: a Menu with a menu type is routed
              // whole, otherwise its code is routed, always with the current accountNumber.
              holder.rowContainer.setOnClickListener(view -> {
                Map<String, Object> data = new HashMap<>();
                data.put("accountNumber", accountNumber);
                if (menu.getMenuType() != null) {
                  new Router(this, data).route(menu);
                } else {
                  new Router(this, data).route(menu.getCode());
                }
              });
            }));
  }
}
