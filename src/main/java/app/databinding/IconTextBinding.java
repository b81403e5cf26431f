/*
 * Base binding that keeps an icon image and a title text view, both given by the subclass
 * constructor and fixed once set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * The fields are assigned only here, in the order given.
   */
  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
}
