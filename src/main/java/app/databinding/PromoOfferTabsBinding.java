/*
 * Base binding for a tab layout and a view pager, plus a slot for a PromoProductOfferVm that
 * subclasses fill.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm;
import com.google.android.material.tabs.TabLayout;

public abstract class PromoOfferTabsBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigned by the subclass's setVm; starts as null.
   */
  protected PromoProductOfferVm vm;

  protected PromoOfferTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
