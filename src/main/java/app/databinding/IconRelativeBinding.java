/*
 * Holds an action button, an icon, a title and their RelativeLayout container for subclasses,
 * which pass the views to the protected constructor; it stores each one in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconRelativeBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * DashboardToolbarBinding passes its root view here.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  protected IconRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, ImageView iconImage, RelativeLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
  }
}
