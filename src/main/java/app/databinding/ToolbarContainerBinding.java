/*
 * Base binding that keeps a FrameLayout, a ConstraintLayout and the binding of an included
 * ToolbarAlternateBinding layout. The protected constructor takes all three once and stores them
 * in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * A nested binding, not a view.
   */
  @NonNull
  public final ToolbarAlternateBinding includedBinding;

  protected ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ConstraintLayout constraintContainer,
      ToolbarAlternateBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.constraintContainer = constraintContainer;
    this.includedBinding = includedBinding;
  }
}
