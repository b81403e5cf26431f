/*
 * Abstract data binding holder that exposes the views of an action message screen as public final
 * fields, including a nested binding for the included curved-edge toolbar. A generated subclass
 * maps the inflated view tree and passes each view to the protected constructor, which only stores
 * them after the base ViewDataBinding setup.
 */
package app.ccms.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.google.android.material.button.MaterialButton;

public abstract class ActionMessageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * This is a binding of an included layout rather than a view, and the toolbar's views are
   * reached through its own fields.
   */
  @NonNull
  public final InclCurveEdgeToolbarViewBinding curveToolbar;

  protected ActionMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, TextView labelText, Guideline guideTop, Guideline guideBottom,
      ImageView iconImage, TextView subtitleText, InclCurveEdgeToolbarViewBinding curveToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.labelText = labelText;
    this.guideTop = guideTop;
    this.guideBottom = guideBottom;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.curveToolbar = curveToolbar;
  }
}
