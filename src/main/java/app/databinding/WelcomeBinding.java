/*
 * Base binding that holds a submit button, a divider, an icon and four row layouts in public final
 * fields, all supplied by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class WelcomeBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Typed as a plain View, so any view class can fill it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout rowOneLayout;

  @NonNull
  public final LinearLayout rowTwoLayout;

  @NonNull
  public final LinearLayout rowThreeLayout;

  @NonNull
  public final LinearLayout rowFourLayout;

  /**
   * Parameters are stored in the order given; FragmentRegistrationCompleteBinding maps its slots
   * into this order.
   */
  protected WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, View divider, ImageView iconImage, LinearLayout rowOneLayout,
      LinearLayout rowTwoLayout, LinearLayout rowThreeLayout, LinearLayout rowFourLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.divider = divider;
    this.iconImage = iconImage;
    this.rowOneLayout = rowOneLayout;
    this.rowTwoLayout = rowTwoLayout;
    this.rowThreeLayout = rowThreeLayout;
    this.rowFourLayout = rowFourLayout;
  }
}
