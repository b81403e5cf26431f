/*
 * Binds a one-view layout whose root is a MaterialCardView, kept privately in cardView, since
 * SimpleViewBinding exposes no view fields. Nothing is bound or observed, so the flags go from
 * invalidateAll's 0x1 back to 0 in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class DemoRowPaymentItemBinding extends SimpleViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because only the root is needed; with a count of 1, mapBindings returns just slot 0.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final MaterialCardView cardView;

  public DemoRowPaymentItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DemoRowPaymentItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // The card is the root view at slot 0.
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
        setRootTag(root);
    // Sets 0x1 over the all-ones initial value and asks for the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True while 0x1 is set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Always returns true; the value is ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * No fields are observed, so this is always false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Clears the flags; the card gets no bound values.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
