/*
 * Abstract data binding holder for a screen with a frame container and two included toolbars,
 * exposing the container and both nested toolbar bindings as public final fields. The protected
 * constructor stores them after the base ViewDataBinding setup.
 */
package app.ccms.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * This is a nested binding, not a view, and the toolbar's views are reached through its fields.
   */
  @NonNull
  public final InclCurveEdgeToolbarViewBinding curveToolbar;

  @NonNull
  public final ToolbarMainBinding toolbar;

  protected ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, InclCurveEdgeToolbarViewBinding curveToolbar,
      ToolbarMainBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.curveToolbar = curveToolbar;
    this.toolbar = toolbar;
  }
}
