/*
 * Base binding that keeps two LinearLayouts, set once by the subclass through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLinearLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * DashboardHeaderNavBinding passes slots 1 and 2 here.
   */
  protected TwoLinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }
}
