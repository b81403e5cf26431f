/*
 * Abstract base that exposes one ConstraintLayout. Subclasses pass that view up from their
 * mapBindings result, and it is assigned once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  protected ConstraintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
  }
}
