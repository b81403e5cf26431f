/*
 * Binds a layout whose root is itself a RecyclerView. With no ID table or includes, mapBindings
 * returns a single slot, and that view goes to RecyclerListBinding as recyclerView. The binding
 * observes nothing: invalidateAll sets dirtyFlags to 0x1 and schedules a rebind, and
 * executeBindings only clears the flags, so hasPendingBindings is true only in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentListBinding extends RecyclerListBinding {
  private static final IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1;

  static {
    includes = null;
    viewsWithIds = null;
  }

  public FragmentListBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The count of 1 covers the root RecyclerView, which is the only bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private FragmentListBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A local field count of 0 means no observable fields are registered.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[0]
    );
    // Clears the binding tag on the root view, which the superclass now holds as recyclerView.
    this.recyclerView.setTag(null);
    setRootTag(root);
    // With dirtyFlags at 0x1, the view stays pending until the scheduled executeBindings runs.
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
