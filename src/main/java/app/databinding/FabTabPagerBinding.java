/*
 * Abstract base exposing the views of a tabbed pager screen: a bottom navigation, a floating
 * action button, a coordinator layout, tabs, a pager and a divider. Each is final and assigned
 * once from the arguments that a subclass casts from its mapBindings array. The parameter order
 * here does not follow slot order, so subclasses must map each slot to the right position.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalbetra.banksmart.android.core.view.common.FabBottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FabTabPagerBinding extends ViewDataBinding {
  @NonNull
  public final FabBottomNavigationView fabBottomNavigation;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View divider;

  /**
   * Arguments are stored unchanged, so a wrong cast or order in a subclass shows up as a
   * mismatched field, not as an error here.
   */
  protected FabTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FabBottomNavigationView fabBottomNavigation, FloatingActionButton fab,
      CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ViewPager viewPager, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabBottomNavigation = fabBottomNavigation;
    this.fab = fab;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.divider = divider;
  }
}
