/*
 * Extends ListActivity for merchant menus. After the parent has parsed the intent and built its
 * list, onCreate repeats the parsing and installs an adapter whose taps depend on the merchant.
 * Featured merchants are routed by their merchant code. Any other merchant opens
 * MerchantPaymentFormActivity with the merchant and the account number. Back handling and the
 * other screen setup are inherited unchanged.
 */
package com.dalbetra.banksmart.appcore.components.list;

import android.content.Intent;
import android.os.Bundle;

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.vm.list.RowListVm;
import com.dalbetra.banksmart.appcore.components.payment.form.MerchantPaymentFormActivity;
import com.dalbetra.banksmart.databinding.RowListItemBinding;
import com.dalbetra.banksmart.menu.MenuViewModel;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class MerchantListActivity extends ListActivity {

  /**
   * This is a separate view model field, used both for the title lookup and for the
   * featured-merchant list checked on each tap.
   */
  protected MenuViewModel menuVm2 = o.a.e.a.a(MenuViewModel.class);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The parent has already set the title, menuCode, accountNumber and its own adapter, or has
    // requested finish when "data" is missing. The adapter set below replaces the parent's one.
    super.onCreate(savedInstanceState);
    if (getIntent().hasExtra("data")) {
      Map<String, Object> data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
      if (data.containsKey("pageTitle")) {
        mBinding.toolbarMain.pageTitle.setText(data.get("pageTitle").toString());
      } else {

        if (data.containsKey("code")) {
          menuCode = String.valueOf(data.get("code"));
          Menu menu = menuVm2.getMenu(data.get("code").toString());
          mBinding.toolbarMain.pageTitle.setText(menu.getName());
        }
      }
      List<Menu> menuList = (List<Menu>) data.get("menuList");
      if (data.containsKey("accountNumber")) {
        accountNumber = String.valueOf(data.get("accountNumber"));
      }

      // These rows bind only the RowListVm; unlike the parent, no icon is loaded.
      mBinding.recyclerView.setAdapter(
          new GenericRecyclerAdapter<>(menuList, R.layout.row_list_item,
              (RowListItemBinding holder, Menu menu, List<Menu> items) -> {
                RowListVm rowVm = new RowListVm(menu);
                holder.bind(rowVm);
                holder.rowContainer.setOnClickListener(view -> {

                  // getMerchant() must be non-null for every entry, since its code is read on each
                  // tap. Featured merchants are routed by that code without the accountNumber map.
                  if (menuVm2.getFeatureMerchants()
                      .contains(menu.getMerchant().getCode())) {
                    new Router(this).route(menu.getMerchant().getCode());
                  } else {
                    // Non-featured merchants go straight to the payment form. The Merchant object
                    // and account number are passed through a Parcels-wrapped "data" map, the same
                    // extra key this screen reads.
                    Map<String, Object> data1 = new HashMap<>();
                    data1.put("accountNumber", accountNumber);
                    data1.put("merchant", menu.getMerchant());
                    Intent intent = new Intent(this, MerchantPaymentFormActivity.class);
                    intent.putExtra("data", Parcels.wrap(data1));
                    startActivity(intent);
                  }
                });
              }));

    } else {
      finish();
    }
  }
}
