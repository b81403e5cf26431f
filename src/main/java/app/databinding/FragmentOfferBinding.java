/*
 * Binds a layout whose root is a FrameLayout with no mapped children or includes. mapBindings
 * returns one slot, and the constructor keeps it privately as frameLayout, since BaseFrameBinding
 * takes no views. dirtyFlags moves between 0x1 after invalidateAll and 0 after executeBindings,
 * and hasPendingBindings reports which. No variable or field updates any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentOfferBinding extends BaseFrameBinding {
  private static final IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1;

  @NonNull
  private final FrameLayout frameLayout;

  static {
    includes = null;
    viewsWithIds = null;
  }

  public FragmentOfferBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The count of 1 is for the root FrameLayout in slot 0; nothing else is bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private FragmentOfferBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The superclass takes only the component, root and a local field count of 0.
    super(bindingComponent, root, 0
    );
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    // Removes the tag that identified this view to mapBindings.
    this.frameLayout.setTag(null);
    setRootTag(root);
    // The first rebind is scheduled here; until it runs, hasPendingBindings returns true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
