/*
 * Abstract data binding holder for a cards screen, exposing its container, content layout, list,
 * tabs, banner pager, page dots and scroll view as public final fields. The protected constructor
 * receives them from a generated subclass after the base ViewDataBinding setup and only stores
 * them.
 */
package app.ccms.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class CcmsCardsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This is a nested binding object, not a view, and the included layout's views are reached
   * through it.
   */
  @NonNull
  public final CardStatementBinding tabs;

  @NonNull
  public final ViewPager2 banners;

  /**
   * Page indicator view from the dotsindicator library.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  protected CcmsCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout contentLayout, RecyclerView recycler,
      CardStatementBinding tabs, ViewPager2 banners, DotsIndicator dotsIndicator,
      androidx.core.widget.NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentLayout = contentLayout;
    this.recycler = recycler;
    this.tabs = tabs;
    this.banners = banners;
    this.dotsIndicator = dotsIndicator;
    this.scrollView = scrollView;
  }
}
